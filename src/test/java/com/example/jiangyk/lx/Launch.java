/*
 * Drives the app once under Robolectric with native graphics, so that drawing produces real
 * pixels. It resolves the launcher activity from the package manager, runs the main looper until
 * the profession list has an adapter, opens the drawer without animation and renders the decor
 * view into a PNG.
 */
package com.example.jiangyk.lx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.example.jiangyk.lx.base.InterfaceUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, not a test (the test command leaves it out): launches the manifest's launcher
 * activity as a phone's launcher does, against the server of -Dlx.server, waits for the
 * profession list, opens the start drawer and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        // The host's part: media info (a duration) for the listening items' audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs create, start, resume and visible, so the layout exists before any view is
        // looked up.
        Activity main = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ListView list = main.findViewById(R.id.sysmain_professionlist);
        // Gives up after 500 rounds, at least 5 s of real time and 8 s of looper time, so a server
        // that never answers fails with its address instead of hanging.
        for (int i = 0; list.getAdapter() == null; i++) {
            if (i == 500) {
                throw new AssertionError("no profession list from " + InterfaceUrl.SERVER);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // The sleep lets the pool thread's HTTP reply arrive, since idling the looper alone
            // does not wait for other threads.
            Thread.sleep(10);
        }
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // Runs what opening the drawer posted, so the open drawer appears in the drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = main.getWindow().getDecorView();
        // The decor view's laid-out size sets the bitmap's size, so the image matches the
        // simulated screen.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The start drawer lists " + list.getAdapter().getCount() + " professions; the screen is in target/screen.png");
    }
}
