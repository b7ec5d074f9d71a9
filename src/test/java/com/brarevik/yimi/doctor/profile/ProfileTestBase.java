package com.brarevik.yimi.doctor.profile;

import com.brarevik.yimi.doctor.RealBackPress;
import com.brarevik.yimi.doctor.GalleryProvider;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.AppTest;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Steps that the profile / publishing / case-history tests share. */
@Config(shadows = RealBackPress.class)
public abstract class ProfileTestBase extends AppTest {

    /** Signs in, opens the tab with this radio-button id, and returns MainActivity. */
    protected Activity openTab(int tabId) {
        Activity main = signIn();
        main.findViewById(tabId).performClick();
        waitFor(() -> true);
        return main;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(View root, int id, String s) {
        ((TextView) root.findViewById(id)).setText(s);
    }

    /** Taps a date field and sets the date in the picker that opens. */
    protected static void pickDate(View root, int id, int year, int month, int day) {
        root.findViewById(id).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month - 1, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** The view of row `row` as the list shows it (after any header rows). */
    protected static View rowView(AdapterView<?> list, int row) {
        int h = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        waitFor(() -> {
            // let the next frame lay the list out
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return list.getChildAt(row + h - list.getFirstVisiblePosition()) != null;
        });
        return list.getChildAt(row + h - list.getFirstVisiblePosition());
    }

    /** Taps row `row` of a list as the user would: the list reports its own position of that row. */
    protected static void tapRow(AdapterView<?> list, int row) {
        View v = rowView(list, row);
        int pos = list.getPositionForView(v);
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        waitFor(() -> true);
    }

    /** Long-presses row `row` (the list's own listener, with the list's position of that row). */
    protected static void longPressRow(AdapterView<?> list, int row) {
        View v = rowView(list, row);
        int pos = list.getPositionForView(v);
        list.getOnItemLongClickListener().onItemLongClick(list, v, pos, list.getItemIdAtPosition(pos));
        waitFor(() -> true);
    }

    /** Answers the picker that `a` started with a picked image file; returns the file. */
    protected static File answerPick(Activity a, int requestCode) throws Exception {
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        if (!Intent.ACTION_PICK.equals(started.getAction())) {
            throw new AssertionError("no picker: " + started);
        }
        File f = File.createTempFile("picked", ".png");
        Files.write(f.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        GalleryProvider.path = f.getPath();
        Robolectric.setupContentProvider(GalleryProvider.class, GalleryProvider.AUTHORITY);
        shadowOf(a).receiveResult(started, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + GalleryProvider.AUTHORITY + "/1")));
        return f;
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The rows of a stub-server table that belong to a member. */
    protected List<Map<String, Object>> rows(String table, String memberID) {
        return server.db.where(table, r -> memberID.equals(stubserver.Db.s(r.get("memberID"))));
    }
}
