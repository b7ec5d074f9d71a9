package com.brarevik.yimi.doctor.settings;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.AppTest;
import com.brarevik.yimi.doctor.R;

import java.util.Map;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Steps the settings-area tests share. */
public abstract class SettingsTestBase extends AppTest {

    /** Mine tab, then the gear of its title bar: the settings screen. */
    protected Activity openSettings() {
        Activity main = signIn();
        main.findViewById(R.id.tab_me).performClick();
        waitFor(() -> true);
        main.findViewById(R.id.id_btn_title_add).performClick();
        Activity settings = nextActivity(main);
        assertNotNull("settings screen", settings);
        waitFor(() -> settings.findViewById(R.id.versionText) != null);
        return settings;
    }

    /** Settings, then its "安全设置" row: the account security screen with the server's values. */
    protected Activity openSecurity() {
        return openSecurity(openSettings());
    }

    /** The settings list's "安全设置" row tapped (again). */
    protected Activity openSecurity(Activity settings) {
        tap(settings, R.id.refreshLayout);
        Activity security = nextActivity(settings);
        assertNotNull("security screen", security);
        return security;
    }

    /** Mine tab, then its service-settings row. */
    protected Activity openServiceSettings() {
        Activity main = signIn();
        main.findViewById(R.id.tab_me).performClick();
        waitFor(() -> main.findViewById(R.id.relativelayout_thanksletter) != null);
        main.findViewById(R.id.relativelayout_thanksletter).performClick();
        Activity a = nextActivity(main);
        assertNotNull("service settings screen", a);
        return a;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(View root, int id, String s) {
        ((TextView) root.findViewById(id)).setText(s);
    }

    protected static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** The AlertDialog shown last. */
    protected static AlertDialog alert() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Presses a button of the AlertDialog shown last. */
    protected static void press(int which) {
        alert().getButton(which).performClick();
        waitFor(() -> true);
    }

    protected static void pressOk() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Presses "保存"/OK of the given AlertDialog. */
    protected static void pressOk(AlertDialog d) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** Measures and lays out a window's views at a phone's size (dialogs are not laid out here by themselves). */
    protected static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** Forgets the toasts shown so far, so that the next one can be waited for. */
    protected static void clearToasts() {
        org.robolectric.shadows.ShadowToast.reset();
    }

    /** Lets the main looper run for a while (layout passes included). */
    protected static void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    /** The dialog shown last (TitledConfirmDialog included). */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected Map<String, Object> member(String id) {
        return server.db.find("members", "memberID", id);
    }

    protected Map<String, Object> row(String table, String key, Object value) {
        return server.db.find(table, key, value);
    }

    /** Rows of a list (header and footer views not counted). */
    protected static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The code the stand-in server "sent" for a target. */
    protected String codeFor(String target) {
        waitFor(() -> server.db.find("verifyCodes", "target", target) != null);
        return String.valueOf(server.db.find("verifyCodes", "target", target).get("code"));
    }

    protected static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
