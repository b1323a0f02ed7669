/*
 * Robolectric tests of MainActivity1's main screen. They cover the profession list (three entries
 * expected), the two side drawers and brightness toggle that its buttons drive, the version toast
 * after start, and how a chosen profession is saved and shown on both pager pages. Each test
 * begins with Lx.start and then checks views, shared preferences, toasts and static fields of
 * MainActivity1 and MyApplication. Server records and those statics are shared between tests, so a
 * test that changes them puts them back or reloads them.
 */
package com.example.jiangyk.lx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.jiangyk.lx.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void startListsTheServersProfessions() {
        MainActivity1 main = Lx.start();
        ListView list = main.findViewById(R.id.sysmain_professionlist);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("临床执业医师", list.getAdapter().getItem(0).toString());
        // Counts receivers before a second MainActivity1 is set up and destroyed; the same count
        // afterwards means destroy unregistered every receiver that activity had registered.
        int receivers = shadowOf(main.getApplication()).getRegisteredReceivers().size();
        Robolectric.buildActivity(MainActivity1.class).setup().destroy();
        assertEquals(receivers, shadowOf(main.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void buttonsOpenAndCloseTheDrawersAndDimTheScreen() {
        MainActivity1 main = Lx.start();
        // Each pair is a view to click and the only drawer that must then be open, with 0 meaning
        // both closed: fab must open the start drawer and child_zy close it, fabvip must open the
        // end drawer and header_name or header_name_img close it, and sysmain_login_logout leaves
        // the start drawer open.
        int[][] steps = {{R.id.fab, Gravity.START}, {R.id.child_zy, 0}, {R.id.sysmain_professionname, Gravity.START},
                {R.id.fabvip, Gravity.END}, {R.id.header_name, 0}, {R.id.fabvip, Gravity.END}, {R.id.header_name_img, 0},
                {R.id.fabvip, Gravity.END}, {R.id.sysmain_login_logout, Gravity.START}};
        for (int[] step : steps) {
            Lx.click(main, step[0]);
            settle(main, step[1]);
        }
        // The start drawer is still open here, so back must close it rather than finish the
        // activity.
        main.onBackPressed();
        settle(main, 0);
        assertFalse(main.isFinishing());
        // day_night toggles window brightness: the first click must set 100/255 and the second
        // must restore 1.
        Lx.click(main, R.id.day_night);
        assertEquals(100 / 255f, main.getWindow().getAttributes().screenBrightness, 0.001);
        Lx.click(main, R.id.day_night);
        assertEquals(1f, main.getWindow().getAttributes().screenBrightness, 0.001);
    }

    /** Waits for the drawer of gravity alone to be open (none for 0). */
    private static void settle(MainActivity1 main, int gravity) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Lx.waitFor(() -> {
            // Calling computeScroll on each poll steps the drawer's settling, so its open state
            // can reach its final value; the check passes only when each side's open state equals
            // whether gravity names that side.
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.START) == (gravity == Gravity.START) && drawer.isDrawerOpen(Gravity.END) == (gravity == Gravity.END);
        });
    }

    @Test
    public void aNewerVersionOnTheServerIsAnnouncedAndNoOtherIs() throws Exception {
        Lx.start();
        // The first toast after start must announce version 1.1.
        Lx.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("发现新版本 1.1", ShadowToast.getTextOfLatestToast());
        // Answers to earlier tests' starts land too before the toasts are cleared.
        Thread.sleep(500);
        // Running the queued main-looper tasks lets those late answers post their toasts now, so
        // the reset below clears them before the second start is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        String[] version = Lx.server.data.stream().filter(r -> r[0].equals("version")).findFirst().get();
        // Lowering the version record's code field to 1 means the second start must show no toast;
        // finally puts back 2 because every later start reads the same record.
        version[1] = "1";
        try {
            Lx.start();
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            version[1] = "2";
        }
    }

    @Test
    public void aChosenProfessionIsSavedAndAppliedToBothPages() {
        MainActivity1 main = Lx.start();
        ListView list = main.findViewById(R.id.sysmain_professionlist);
        // For positions 1 and 2, the click must highlight the row, show its name in child_zy and
        // save profession_id as position + 1 (position 1 saves "2"); select_zy then applies it to
        // sysmain_professionName and to both pager pages.
        for (int position : new int[] {1, 2}) {
            list.performItemClick(null, position, position);
            String name = list.getAdapter().getItem(position).toString();
            assertEquals(0xFFBBDEFB, ((ColorDrawable) list.getAdapter().getView(position, null, list).getBackground()).getColor());
            assertEquals(name, MainActivity1.child_zy.getText().toString());
            assertEquals(String.valueOf(position + 1), main.getSharedPreferences("lx", 0).getString("profession_id", null));
            Lx.click(main, R.id.select_zy);
            assertEquals(name, MainActivity1.sysmain_professionName.getText().toString());
            assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
            // pageView gives null until a page has been added, so this waits for both pages and
            // for KjFragment's list to hold its one item.
            Lx.waitFor(() -> main.getSupportFragmentManager().getFragments().size() == 2 && pageView(main, KjFragment.class) != null
                    && ((ListView) pageView(main, KjFragment.class)).getAdapter().getCount() == 1);
            assertEquals(name, ((TextView) pageView(main, QlFragment.class)).getText().toString().split("\n")[0]);
        }
        // After the loop the last choice is position 2, so its KjFragment item is the one checked.
        assertEquals("基础护理学精讲", ((ListView) pageView(main, KjFragment.class)).getAdapter().getItem(0));
        // Clearing the statics and rerunning onCreate must reload id 3 and its name, matching
        // position 2 saved as "3"; a new start must then show that name.
        MyApplication.profession_id = MyApplication.profession_name = null;
        MyApplication.app.onCreate();
        assertEquals("3/护士执业资格", MyApplication.profession_id + "/" + MyApplication.profession_name);
        Lx.start();
        assertEquals("护士执业资格", MainActivity1.sysmain_professionName.getText().toString());
    }

    /**
     * Returns the view of the first attached fragment of that class, or null while none is
     * attached.
     */
    private static android.view.View pageView(MainActivity1 main, Class<? extends Fragment> page) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }
}
