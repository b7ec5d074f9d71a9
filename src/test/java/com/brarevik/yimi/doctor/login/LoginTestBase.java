package com.brarevik.yimi.doctor.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevik.yimi.doctor.AppTest;
import com.brarevik.yimi.doctor.ui.login.LoginActivity;

import org.robolectric.Robolectric;

import stubserver.Db;

/** Helpers of the login-area tests: the login screen, typing, the codes the stand-in server "sent". */
public abstract class LoginTestBase extends AppTest {

    /** The launcher's login screen (no stored session). */
    protected static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a view; the toasts shown before are forgotten, so waitForToast waits for the new one. */
    protected static void tap(android.view.View v) {
        org.robolectric.shadows.ShadowToast.reset();
        v.performClick();
    }

    /** Clicks a view and opens the activity it starts. */
    protected static Activity clickOpen(Activity a, int id) {
        tap(a.findViewById(id));
        return nextActivity(a);
    }

    /** The last code the server sent to a phone or email (kept in its verifyCodes table). */
    protected String codeSentTo(String target) {
        waitFor(() -> server.db.find("verifyCodes", "target", target) != null);
        return Db.s(server.db.find("verifyCodes", "target", target).get("code"));
    }

    /** The intent an activity started last (without building it). */
    protected static Intent startedBy(Activity a) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    protected String password(String memberId) {
        return Db.s(server.db.find("members", "memberID", memberId).get("password"));
    }
}
