/*
 * Checks the listening flow against the in-process server. tap logs a user in, optionally grants a
 * membership and taps the KJ list's first item. The member test then feeds the started-service
 * intents to a real KjjtService by hand and follows the seek bar through play, pause, resume and
 * stop. The non-member test sees a toast and no service start.
 */
package com.example.jiangyk.lx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.example.jiangyk.lx.base.InterfaceUrl;
import com.example.jiangyk.lx.services.KjjtService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import stub.LxServer;

@RunWith(RobolectricTestRunner.class)
public class ListeningTest {
    /** Logs in a user, a member of profession 1 when member, and taps the KJ page's first item. */
    private static MainActivity1 tap(boolean member) throws Exception {
        MainActivity1 main = Lx.start();
        LxServer.User user = Lx.register("pw");
        if (member) {
            // A membership entry for profession 1 whose window covers today.
            user.auths.add(new String[] {"1", "2026-01-01", "2099-01-01"});
        }
        Lx.loggedIn(main, user);
        // Finds the KjFragment among the activity's fragments; its root view is the item list, and
        // get fails if no such fragment exists.
        ListView items = (ListView) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof KjFragment).findFirst().map(Fragment::getView).get();
        // The two items arrive from the server on a pool thread, so the test waits for them.
        Lx.waitFor(() -> items.getAdapter().getCount() == 2);
        items.performItemClick(null, 0, 0);
        return main;
    }

    @Test
    public void aMemberPlaysPausesResumesAndStops() throws Exception {
        String url = InterfaceUrl.SERVER + "/audio/1.wav";
        // Registers a 60 s duration for the audio URL so that ShadowMediaPlayer can prepare it;
        // the seek bar's max of 60000 comes from here.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity1 main = tap(true);
        // Robolectric records startService instead of running it, so the test builds the service
        // from that intent and delivers the command itself.
        Intent play = shadowOf(main).getNextStartedService();
        assertEquals(url, play.getStringExtra("url"));
        ServiceController<KjjtService> service = Robolectric.buildService(KjjtService.class, play).create().startCommand(0, 1);
        SeekBar seekBar = main.findViewById(R.id.seekBar);
        // 2.5 s of looper time lets prepare, start and the ticker run; the ticks at about 0, 1 and
        // 2 s leave the progress near 2000 ms, within 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(60000, seekBar.getMax());
        assertEquals(2000, seekBar.getProgress(), 100);
        assertEquals(View.VISIBLE, main.findViewById(R.id.jtfabl3).getVisibility());
        Lx.click(main, R.id.jtfabl3);
        // The first jtfabm click pauses and the second resumes, so the progress stays put for 2 s
        // after the first and moves after the second.
        for (int pause = 0; pause < 2; pause++) {
            int at = seekBar.getProgress();
            Lx.click(main, R.id.jtfabm);
            // Each click starts the service with a new command; handing it to onStartCommand with
            // a rising startId plays the system's part.
            service.get().onStartCommand(shadowOf(main).getNextStartedService(), 0, 2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            assertEquals(pause == 0, seekBar.getProgress() == at);
        }
        Lx.click(main, R.id.jtfabr);
        service.get().onStartCommand(shadowOf(main).getNextStartedService(), 0, 3);
        // Command 25 makes the service stop itself, which Robolectric records instead of
        // destroying the service.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(View.GONE, main.findViewById(R.id.jtfabm).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.jtfabl1).getVisibility());
    }

    @Test
    public void aNonMemberIsToldAndNothingPlays() throws Exception {
        MainActivity1 main = tap(false);
        // A non-member gets only the toast, and no service start is recorded.
        assertEquals("开通本专业VIP会员后方可精听", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedService());
    }
}
