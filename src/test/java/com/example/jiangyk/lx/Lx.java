/*
 * Starts one in-process server per JVM in the static initializer and publishes its address as the
 * lx.server system property, which the app reads as its server. It then offers steps for the tests
 * to compose: launch, pump the main looper until a condition holds, click, read text, follow a
 * started activity and return its result, register an account directly on the server, and log in
 * through the screens. The static user state and the account counter are shared across tests.
 */
package com.example.jiangyk.lx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jiangyk.lx.base.MyApplication;
import com.example.jiangyk.lx.hyzx.Login;
import com.example.jiangyk.lx.utils.MD5;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.Billing;
import stub.LxServer;

/** The tests' helpers: the stand-in server, in-process on a free port, and the app's screens. */
public class Lx {
    static final LxServer server;
    private static int accounts;

    static {
        try {
            // Port 0 lets the system pick a free port, read back below, so runs do not collide on
            // a fixed port.
            server = LxServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("lx.server", "http://127.0.0.1:" + server.http.getAddress().getPort());
    }

    /** Starts MainActivity1 from the launcher with no user, and waits for the profession list. */
    static MainActivity1 start() {
        // Clears the static user, membership, auth and billing state, so each start begins logged
        // out and unpaid whatever the previous test left.
        MyApplication.userInfo = null;
        MyApplication.userAuth = null;
        GetAuth.authType = GetAuth.Auth.NO_LOGIN;
        Billing.setPaid(false);
        // An explicit launcher intent, so the activity sees the same action and category as a real
        // start from the home screen.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("com.example.jiangyk.lx", MainActivity1.class.getName());
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class, launch).setup().get();
        // The adapter is set only once the server's profession reply has been handled.
        waitFor(() -> main.<ListView>findViewById(R.id.sysmain_professionlist).getAdapter() != null);
        return main;
    }

    /** Runs the main looper, 16 ms of its clock a step, until done holds (at most 10 s). */
    static void waitFor(BooleanSupplier done) {
        // The 10 s limit is real time; each round advances the looper clock 16 ms and sleeps 5 ms
        // so that pool threads can deliver their replies.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted, so its effects are visible when click returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates the activity that from started last, as the system does. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        // Takes and removes the recorded intent, so the next call sees the activity started after
        // it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The cast is unchecked: if the caller's T does not match the started class, using the
        // result fails with a ClassCastException.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Waits for child to finish and hands its result to from, as the system does. */
    static void back(Activity from, Activity child) {
        waitFor(child::isFinishing);
        // Robolectric does not deliver results on its own; receiveResult calls from's
        // onActivityResult with the child's intent, result code and data.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a new account on the stand-in server; returns its user. */
    static LxServer.User register(String password) {
        // A counter names the accounts user1, user2 and so on, with phones 1381, 1382 and so on,
        // so each call creates a distinct user.
        String account = "user" + ++accounts;
        // The password is sent as its MD5, so the user can later log in through the screens with
        // the plain password.
        server.answer("register", Map.of("user.ACCOUNT", account, "user.PASSWORD", MD5.Md5(password), "user.PHONE_NUM", "138" + accounts));
        // Looks up the user the server has just stored; get fails if the registration was refused.
        return server.users.stream().filter(u -> u.account.equals(account)).findFirst().get();
    }

    /** Opens Login from the account panel and logs in with the agreement box checked. */
    static Login login(MainActivity1 main, String account, String password) throws Exception {
        click(main, R.id.uaccount_login);
        Login login = next(main);
        ((EditText) login.findViewById(R.id.sysmain_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.sysmain_login_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.lin1)).setChecked(true);
        // Only clicks; the caller waits for the outcome, for example with back.
        click(login, R.id.sysmain_login_loginBtn);
        return login;
    }

    /** Logs user in (password "pw") and waits for the memberships. */
    static void loggedIn(MainActivity1 main, LxServer.User user) throws Exception {
        back(main, login(main, user.account, "pw"));
        // Both membership lists are filled by requests made after login, so tests that depend on
        // membership must wait for both.
        waitFor(() -> MyApplication.userAuth.getMemberAuthList() != null && MyApplication.userAuth.getJtAuthList() != null);
    }
}
