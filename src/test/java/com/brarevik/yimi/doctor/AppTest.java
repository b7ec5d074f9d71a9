package com.brarevik.yimi.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import stubserver.StubServer;
import unnamed.NetworkClient;

/** Base of the app's tests: a fresh stand-in server per test, the app pointed at it. */
@RunWith(AppTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0, Db.load(Paths.get("stubs/server/data")));
        NetworkClient.baseUrl = server.baseUrl();
        // static session fields (AppConstants) outlive a test in the sandbox: start signed out
        NetworkClient.logout();
    }

    @After
    public void stopServer() {
        // the app's working threads post to the main looper: their replies land in this test,
        // not in the next one's setup (sleeping countdowns are not waited for)
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getState() == Thread.State.RUNNABLE
                        && (t.getClass().getName().startsWith("unnamed.")
                        || t.getClass().getName().startsWith("com.brarevik."))));
        waitFor(() -> true);
        server.stop();
    }

    /** Runs the main looper (and lets worker threads run) until the condition holds or 10 s pass. */
    protected static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Waits until a toast with this text shows. */
    protected static boolean waitForToast(String text) {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The doctor account of stubs/server/data/login.json. */
    public static final String USER = "doctor01";
    public static final String PASSWORD = "abc123";

    /**
     * Signs in as the app does: the launcher's login screen, name and password typed, login tapped.
     * Returns the screen the app opens next (MainActivity), created and resumed.
     */
    protected android.app.Activity signIn() {
        com.brarevik.yimi.doctor.ui.login.LoginActivity login =
                org.robolectric.Robolectric.buildActivity(com.brarevik.yimi.doctor.ui.login.LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.login_account_input)).setText(USER);
        ((android.widget.EditText) login.findViewById(R.id.login_password_input)).setText(PASSWORD);
        login.findViewById(R.id.button_login).performClick();
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(login);
        android.content.Intent[] next = new android.content.Intent[1];
        waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        if (next[0] == null) {
            throw new AssertionError("login did not open the next screen");
        }
        return startActivity(next[0]);
    }

    /** Creates and resumes the activity that an intent names, as the system would. */
    protected static android.app.Activity startActivity(android.content.Intent intent) {
        return startActivity(intent, false);
    }

    /** As above; recreated: then re-created from its saved state, as on a rotation. */
    @SuppressWarnings("unchecked")
    protected static android.app.Activity startActivity(android.content.Intent intent, boolean recreated) {
        try {
            Class<? extends android.app.Activity> cls =
                    (Class<? extends android.app.Activity>) Class.forName(intent.getComponent().getClassName());
            org.robolectric.android.controller.ActivityController<? extends android.app.Activity> c =
                    org.robolectric.Robolectric.buildActivity(cls, intent).setup();
            android.app.Activity a = recreated ? c.recreate().get() : c.get();
            shadowOf(Looper.getMainLooper()).idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity that this one started, created and resumed (null when none within 10 s). */
    protected static android.app.Activity nextActivity(android.app.Activity from) {
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(from);
        android.content.Intent[] next = new android.content.Intent[1];
        waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        return next[0] == null ? null : startActivity(next[0]);
    }
}
