/*
 * Exercises login, auto-login, agreements, logout, points refresh, membership checks, platform
 * sign-in, registration and password recovery against the in-process server, through the helpers
 * in Lx. Most tests start with Lx.start, which clears the static user, membership and auth state
 * that these tests then read. The tests drive screens by clicking views and pass activity results
 * back by hand.
 */
package com.example.jiangyk.lx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.example.jiangyk.lx.base.MyApplication;
import com.example.jiangyk.lx.bean.MemberAuthBean;
import com.example.jiangyk.lx.bean.MemberBean;
import com.example.jiangyk.lx.bean.Profession_Bean;
import com.example.jiangyk.lx.bean.UserBean;
import com.example.jiangyk.lx.hyzx.Login;
import com.example.jiangyk.lx.hyzx.Password_Back;
import com.example.jiangyk.lx.hyzx.Register;
import com.example.jiangyk.lx.network.BaseRequest;
import com.example.jiangyk.lx.utils.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import stub.LxServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void loginFillsTheAccountPanelAndRefusesWhatItMust() throws Exception {
        MainActivity1 main = Lx.start();
        LxServer.User user = Lx.register("pw");
        // Counts the recorded requests first, so a later check can prove that the refused click
        // sent nothing.
        int sent = BaseRequest.getBaseRequests().size();
        Login login = Lx.login(main, user.account, "");
        ((android.widget.CheckBox) login.findViewById(R.id.lin1)).setChecked(false);
        ((EditText) login.findViewById(R.id.sysmain_login_password)).setText("pw");
        Lx.click(login, R.id.sysmain_login_loginBtn);
        // With the agreement unchecked, login is refused with a toast before any request is made.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请阅读并同意"));
        assertEquals(sent, BaseRequest.getBaseRequests().size());
        ((android.widget.CheckBox) login.findViewById(R.id.lin1)).setChecked(true);
        ((EditText) login.findViewById(R.id.sysmain_login_password)).setText("wrong");
        Lx.click(login, R.id.sysmain_login_loginBtn);
        // The server answers the wrong password asynchronously, so the test waits for the toast,
        // and Login must stay open.
        Lx.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        ((EditText) login.findViewById(R.id.sysmain_login_password)).setText("pw");
        Lx.click(login, R.id.sysmain_login_loginBtn);
        // Login finishes on success; back hands its result to MainActivity1, which then fills the
        // account panel.
        Lx.back(main, login);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.sysmain_islogin).getVisibility());
        assertEquals(user.account, Lx.text(main, R.id.account_username));
        // A new user has 0 points, and the avatar shown is yhimg0; the drawables are compared by
        // the resource each was created from.
        assertEquals("0", Lx.text(main, R.id.account_jf));
        assertEquals(shadowOf(main.getDrawable(R.drawable.yhimg0)).getCreatedFromResId(),
                shadowOf(main.findViewById(R.id.yhimg_icon).getBackground()).getCreatedFromResId());
        SharedPreferences prefs = main.getSharedPreferences("lx", 0);
        // A successful login saves the account, the plain password and auto_login "1" in the
        // preferences file "lx"; joining the three values checks them in one assertion.
        assertEquals(user.account + "/pw/1", prefs.getString("exam_account", "") + "/" + prefs.getString("exam_password", "") + "/" + prefs.getString("auto_login", ""));
        // Loading the memberships ends in LOGIN_NO_AUTH, because a new user holds none.
        Lx.waitFor(() -> GetAuth.authType == GetAuth.Auth.LOGIN_NO_AUTH);
    }

    @Test
    public void aStartWithAutoLoginLogsInWithTheSavedAccount() throws Exception {
        LxServer.User user = Lx.register("pw");
        // The account is saved before the launch, so MainActivity1 finds it on start.
        SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication().getSharedPreferences("lx", 0).edit();
        prefs.putString("exam_account", user.account).putString("exam_password", "pw").putString("auto_login", "0").commit();
        MainActivity1 main = Lx.start();
        // With auto_login "0", the launch opens no other screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        prefs.putString("auto_login", "1").commit();
        main = Lx.start();
        // With auto_login "1", the launch opens another activity, which logs in with the saved
        // account and returns its result.
        Lx.back(main, Lx.next(main));
        assertEquals(user.account, Lx.text(main, R.id.account_username));
        assertEquals(View.GONE, main.findViewById(R.id.sysmain_unlogin).getVisibility());
    }

    @Test
    public void agreementsShowTheirPageAndEitherButtonCloses() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Each row pairs an agreement link with the dialog button that should close it, so that
        // both ok and cancel are covered.
        int[][] links = {{R.id.lin3, R.id.dialog_ok}, {R.id.lin5, R.id.dialog_cancel}, {R.id.lin6, R.id.dialog_ok}};
        String[][] pages = {{"示例学习用户服务协议", "yonghuxieyi"}, {"隐私政策", "yingshizhengche"}, {"中国移动认证服务协议", "zgydrzxieyi"}};
        for (int i = 0; i < 3; i++) {
            Lx.click(login, links[i][0]);
            // The dialog is found by its fragment tag "2" once the click has shown it.
            View view = ((DialogFragment) login.getSupportFragmentManager().findFragmentByTag("2")).getView();
            assertEquals(pages[i][0], ((TextView) view.findViewById(R.id.dialog_title)).getText().toString());
            // The web view's last loaded URL is built from the page name in the row's second
            // column.
            assertEquals("http://www.vendor.example/" + pages[i][1] + ".html", shadowOf((WebView) view.findViewById(R.id.dialog_webview)).getLastLoadedUrl());
            view.findViewById(links[i][1]).performClick();
            // Dismissal is posted, so the loop waits for the fragment to go before trying the next
            // link.
            Lx.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("2") == null);
        }
    }

    @Test
    public void logoutForgetsTheUser() throws Exception {
        MainActivity1 main = Lx.start();
        Lx.loggedIn(main, Lx.register("pw"));
        Lx.click(main, R.id.account_tc);
        // Logout turns auto-login off and clears the user, so a later auth check must report
        // NO_LOGIN.
        assertEquals("0", main.getSharedPreferences("lx", 0).getString("auto_login", ""));
        assertNull(MyApplication.userInfo);
        // getAuth recomputes authType from the static user state, so calling it shows what logout
        // left behind.
        GetAuth.getAuth("1");
        assertEquals(GetAuth.Auth.NO_LOGIN, GetAuth.authType);
        assertEquals(View.VISIBLE, main.findViewById(R.id.sysmain_unlogin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.sysmain_islogin).getVisibility());
    }

    @Test
    public void upLoginRefreshesThePointsThatUpJfuiShows() throws Exception {
        MainActivity1 main = Lx.start();
        LxServer.User user = Lx.register("pw");
        Lx.loggedIn(main, user);
        // Changes the points on the server only: upLogin must fetch them into userInfo, and upJfui
        // must then copy them to the panel.
        user.jf = 42;
        Login.upLogin(user.id);
        // upLogin's request runs on a pool thread, so the test waits for userInfo to change.
        Lx.waitFor(() -> "42".equals(MyApplication.userInfo.getYh_jf()));
        MainActivity1.upJfui();
        assertEquals("42", Lx.text(main, R.id.account_jf));
    }

    @Test
    public void onlyACurrentMembershipOfTheProfessionIsAuth() {
        MyApplication.userInfo = null;
        // With no user, getAuth reports NO_LOGIN before it looks at any membership.
        GetAuth.getAuth("1");
        assertEquals(GetAuth.Auth.NO_LOGIN, GetAuth.authType);
        MyApplication.userInfo = new UserBean();
        MyApplication.userAuth = new MemberBean();
        LocalDate today = LocalDate.now();
        // Each row gives the profession, the start and end as day offsets from today, and the
        // expected auth: one that ended yesterday, one for another profession, and one ending
        // today that still counts, so the end day is inclusive.
        String[][] cases = {{"1", "-9", "-1", "LOGIN_NO_AUTH"}, {"2", "-1", "1", "LOGIN_NO_AUTH"}, {"1", "-1", "0", "LOGIN_AUTH"}};
        for (String[] c : cases) {
            MemberAuthBean auth = new MemberAuthBean();
            auth.setProfession(new Profession_Bean());
            auth.getProfession().setZY_ID(c[0]);
            auth.setOpenTime(today.plusDays(Long.parseLong(c[1])).toString());
            auth.setOverTime(today.plusDays(Long.parseLong(c[2])).toString());
            // Each case installs a one-entry list, so it is judged on its own.
            MyApplication.userAuth.setMemberAuthList(List.of(auth));
            GetAuth.getAuth("1");
            assertEquals(c[3], GetAuth.authType.name());
        }
        // Resets the static user so that later tests start logged out.
        MyApplication.userInfo = null;
    }

    @Test
    public void eachPlatformSignsInAsItsOwnUser() throws Exception {
        MainActivity1 main = Lx.start();
        // Counts the server's users before any sign-in.
        int users = Lx.server.users.size();
        // The first platform is used twice: its second sign-in must reuse the user created by the
        // first, so only two users are added.
        for (int id : new int[] {R.id.sysmain_login_qq, R.id.sysmain_login_qq, R.id.sysmain_login_wx}) {
            Lx.click(main, R.id.uaccount_login);
            Login login = Lx.next(main);
            Lx.click(login, id);
            Lx.back(main, login);
        }
        assertEquals(users + 2, Lx.server.users.size());
        // The last sign-in, with the other platform, shows that platform's own user name.
        assertEquals("WeChat用户", Lx.text(main, R.id.account_username));
        assertEquals(View.VISIBLE, main.findViewById(R.id.sysmain_islogin).getVisibility());
    }

    @Test
    public void registerFillsLoginAndRefusesATakenAccount() throws Exception {
        MainActivity1 main = Lx.start();
        Login login = Lx.login(main, "", "");
        // A time-based name keeps this account from clashing with accounts already on the server.
        String account = "new" + System.nanoTime();
        // The same details are submitted twice: the first registration succeeds and returns to
        // Login, and the second is refused while Register stays open.
        for (String expected : new String[] {"注册成功", "账号已存在"}) {
            Lx.click(login, R.id.sysmain_register);
            Register register = Lx.next(login);
            fill(register, account, "secret", "13900000000");
            Lx.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
            if (expected.equals("注册成功")) {
                Lx.back(login, register);
            } else {
                assertFalse(register.isFinishing());
            }
        }
        // Register's result fills Login's fields with the new account and password, so a login
        // click can use them.
        assertEquals(account, Lx.text(login, R.id.sysmain_login_account));
        assertEquals("secret", Lx.text(login, R.id.sysmain_login_password));
        Lx.click(login, R.id.sysmain_login_loginBtn);
        Lx.back(main, login);
        assertEquals(account, Lx.text(main, R.id.account_username));
    }

    @Test
    public void passwordBackNeedsTheRegisteredPhone() throws Exception {
        MainActivity1 main = Lx.start();
        LxServer.User user = Lx.register("old");
        Login login = Lx.login(main, "", "");
        // The wrong phone is tried first and refused; the registered phone then resets the
        // password and returns to Login.
        for (String phone : new String[] {"0", user.phone}) {
            Lx.click(login, R.id.password_back);
            Password_Back back = Lx.next(login);
            fill(back, user.account, "new", phone);
            if (phone.equals("0")) {
                Lx.waitFor(() -> "账号与手机号不符".equals(ShadowToast.getTextOfLatestToast()));
            } else {
                Lx.back(login, back);
            }
        }
        assertEquals("new", Lx.text(login, R.id.sysmain_login_password));
        // Asking the server directly proves that the old password no longer works, independently
        // of the app.
        assertEquals("密码错误", new org.json.JSONObject(Lx.server.answer("login", Map.of("user.ACCOUNT", user.account, "user.PASSWORD", MD5.Md5("old")))).getString("message"));
        Lx.click(login, R.id.sysmain_login_loginBtn);
        Lx.back(main, login);
        assertEquals(user.account, Lx.text(main, R.id.account_username));
    }

    /**
     * Password_Back is passed here too, so it is a Register and shares these field ids.
     */
    private static void fill(Register register, String account, String password, String phone) {
        ((EditText) register.findViewById(R.id.register_account)).setText(account);
        ((EditText) register.findViewById(R.id.register_password)).setText(password);
        ((EditText) register.findViewById(R.id.register_phone)).setText(phone);
        Lx.click(register, R.id.register_btn);
    }
}
