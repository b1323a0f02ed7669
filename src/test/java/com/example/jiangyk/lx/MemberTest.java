/*
 * Robolectric tests of the account features: editing name and avatar, the membership lists, the
 * about page, buying VIP with points, and buying points through Billing. Users come from
 * Lx.register as LxServer.User objects, and the tests set and read their fields directly. This
 * lets a test arrange server state before the app asks and then check what the app wrote back.
 * Screens are opened by clicking on MainActivity1 and taking the activity Lx.next returns, and
 * Lx.back is called before any main-screen view is checked. Billing's static paid flag is set true
 * only in pointsAreCreditedOnlyOncePaid.
 */
package com.example.jiangyk.lx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.example.jiangyk.lx.base.MyApplication;
import com.example.jiangyk.lx.hyzx.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

import stub.Billing;
import stub.LxServer;

@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    /**
     * The recharge_listview of whichever screen is passed; the membership, VIP and points screens
     * each have one.
     */
    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.recharge_listview);
    }

    @Test
    public void aNewAvatarAndNameAreSavedAndShown() throws Exception {
        MainActivity1 main = Lx.start();
        LxServer.User user = Lx.register("pw");
        Lx.loggedIn(main, user);
        Lx.click(main, R.id.account_bj);
        Activity update = Lx.next(main);
        ((EditText) update.findViewById(R.id.update_name)).setText("");
        // With the name emptied, clicking update_btn must send no request, which is checked by the
        // BaseRequest count staying the same.
        int sent = com.example.jiangyk.lx.network.BaseRequest.getBaseRequests().size();
        Lx.click(update, R.id.update_btn);
        assertEquals(sent, com.example.jiangyk.lx.network.BaseRequest.getBaseRequests().size());
        // Clicking update_yhimg must change the avatar from User's default img "0" to "1" before
        // the new name is saved.
        Lx.click(update, R.id.update_yhimg);
        ((EditText) update.findViewById(R.id.update_name)).setText("小王");
        Lx.click(update, R.id.update_btn);
        Lx.back(main, update);
        // The new name and avatar must reach the main screen, MyApplication.userInfo and the
        // server's user alike.
        assertEquals("小王", Lx.text(main, R.id.account_username));
        assertEquals("1", MyApplication.userInfo.getYh_img());
        assertEquals("小王/1", user.name + "/" + user.img);
    }

    @Test
    public void membershipListsShowTheUsersMembershipsOrSayThereAreNone() throws Exception {
        MainActivity1 main = Lx.start();
        LxServer.User user = Lx.register("pw");
        // An auth of {zy_id, openTime, overTime} for profession 2 must be listed as its name, a
        // newline, and the two dates joined by 至.
        user.auths.add(new String[] {"2", "2026-01-01", "2027-01-01"});
        Lx.loggedIn(main, user);
        // While jts is empty, the institution screen must say there is none.
        Lx.click(main, R.id.recharge_jtname);
        assertEquals("暂无机构会员", Lx.text(Lx.next(main), R.id.recharge_professionName));
        Lx.click(main, R.id.recharge_bdname);
        assertEquals("口腔执业医师\n2026-01-01 至 2027-01-01", list(Lx.next(main)).getAdapter().getItem(0));
        // After institution 7 is added, the test logs out with account_tc and logs in again before
        // the list must show it.
        user.jts.add("7");
        Lx.click(main, R.id.account_tc);
        Lx.loggedIn(main, user);
        Lx.click(main, R.id.recharge_jtname);
        assertEquals("机构 7", list(Lx.next(main)).getAdapter().getItem(0));
    }

    @Test
    public void aboutShowsTheNameAndVersion() throws Exception {
        MainActivity1 main = Lx.start();
        Lx.click(main, R.id.lx_Num);
        assertEquals("执考宝典  版本 1.0", Lx.text(Lx.next(main), R.id.recharge_professionName));
    }

    @Test
    public void vipIsBoughtWithEnoughPointsOnly() throws Exception {
        MainActivity1 main = Lx.start();
        // Before login, bd_recharge must show the "upgrade" dialog, whose OK button leads to
        // Login.
        Lx.click(main, R.id.bd_recharge);
        DialogFragment prompt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("upgrade");
        prompt.getView().findViewById(R.id.dialog_ok).performClick();
        assertTrue(Lx.next(main) instanceof Login);
        LxServer.User user = Lx.register("pw");
        // 299 points must be too few for the first VIP option and 1000 enough; 1000 dropping to
        // 700 means that option costs 300.
        user.jf = 299;
        Lx.loggedIn(main, user);
        ((ListView) main.findViewById(R.id.sysmain_professionlist)).performItemClick(null, 1, 1);
        Lx.click(main, R.id.bd_recharge);
        Activity vip = Lx.next(main);
        assertEquals("口腔执业医师", Lx.text(vip, R.id.recharge_professionName));
        Lx.waitFor(() -> list(vip).getAdapter().getCount() == 2);
        list(vip).performItemClick(null, 0, 0);
        Lx.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // A refused purchase must leave jf untouched.
        assertEquals(299, user.jf);
        user.jf = 1000;
        list(vip).performItemClick(null, 0, 0);
        Lx.back(main, vip);
        assertEquals("700", Lx.text(main, R.id.account_jf));
        // The membership is read from MyApplication.userAuth only after GetAuth reports
        // LOGIN_AUTH, and it must run to today plus 30 days.
        Lx.waitFor(() -> GetAuth.authType == GetAuth.Auth.LOGIN_AUTH);
        assertEquals("2/" + LocalDate.now().plusDays(30), user.auths.get(0)[0] + "/" + MyApplication.userAuth.getMemberAuthList().get(0).getOverTime());
    }

    @Test
    public void vipAddsAMembershipOrExtendsTheCurrentOne() {
        LxServer.User user = Lx.register("pw");
        user.jf = 900;
        // Calls the server's answer directly, without the app; 900 points pay for exactly three of
        // these purchases, and the fourth is refused.
        Map<String, String> buy = Map.of("yh_id", user.id, "zy_id", "1", "vip_id", "1");
        LocalDate today = LocalDate.now();
        Lx.server.answer("buyVip", buy);
        // A second purchase while the first membership is current extends it, so there is still
        // one auth, now ending 60 days from today.
        Lx.server.answer("buyVip", buy);
        assertEquals(1, user.auths.size());
        assertEquals(today.plusDays(60).toString(), user.auths.get(0)[2]);
        // Moving overTime to yesterday makes that auth no longer current, so the next purchase
        // adds a second auth running from today to today plus 30.
        user.auths.get(0)[2] = today.minusDays(1).toString();
        Lx.server.answer("buyVip", buy);
        assertEquals(today + "/" + today.plusDays(30), user.auths.get(1)[1] + "/" + user.auths.get(1)[2]);
        assertTrue(Lx.server.answer("buyVip", buy).contains("积分不足"));
    }

    @Test
    public void pointsAreCreditedOnlyOncePaid() throws Exception {
        MainActivity1 main = Lx.start();
        // Before login, jf_recharge must only add the "upgrade" dialog.
        Lx.click(main, R.id.jf_recharge);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("upgrade").isAdded());
        LxServer.User user = Lx.register("pw");
        Lx.loggedIn(main, user);
        Lx.click(main, R.id.jf_recharge);
        Activity pay = Lx.next(main);
        // Billing answers unpaid here, so row 1 must show a toast, keep the pay screen open and
        // credit nothing.
        list(pay).performItemClick(null, 1, 1);
        assertEquals("支付未完成，未获得积分", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals(0, user.jf);
        // Once payment is answered as paid, the same row must credit 500, shown on the main screen
        // with sysmain_islogin visible.
        Billing.setPaid(true);
        list(pay).performItemClick(null, 1, 1);
        Lx.back(main, pay);
        assertEquals(500, user.jf);
        assertEquals("500", Lx.text(main, R.id.account_jf));
        assertEquals(View.VISIBLE, main.findViewById(R.id.sysmain_islogin).getVisibility());
    }
}
