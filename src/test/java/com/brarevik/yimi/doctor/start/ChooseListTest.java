/*
 * Tests the registration form's hospital and department choosers, reached from the login screen.
 * openRegister must run first, because it sets the register field that open and pick use. open
 * taps a form field and takes the request it started for result, and startActivity turns that
 * request into the chooser. search types into the search box, presses search and waits until the
 * list has the expected rows. pick clicks a row, checks that the chooser finished, and delivers
 * the chooser's result intent back to the form. Expected row counts are read from the stub
 * server's db, so they follow the seed data.
 */
package com.brarevik.yimi.doctor.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.login.LoginActivity;
import com.brarevik.yimi.doctor.ui.login.RegisterActivity;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The registration's hospital and department chooser, from the login screen. */
public class ChooseListTest extends StartTestBase {

    /**
     * The form under test; it is null until openRegister runs, so each test calls that first.
     */
    private RegisterActivity register;

    /** Taps a field of the registration; returns the chooser it opens and its request. */
    private ShadowActivity.IntentForResult open(int field) {
        register.findViewById(field).performClick();
        // The shadow hands out each started-for-result request only once, so every call returns
        // the start made by this tap.
        return shadowOf(register).getNextStartedActivityForResult();
    }

    /** Searches the chooser for text (empty: all rows) and waits for rowCount rows. */
    private static ListView search(Activity chooser, String text, int rowCount) {
        ((EditText) chooser.findViewById(R.id.choose_list_search_edit)).setText(text);
        chooser.findViewById(R.id.choose_list_search_btn).performClick();
        ListView list = (ListView) chooser.findViewById(R.id.choose_list_listview);
        // The list fills after a server reply, so the count is polled; an exact count also rejects
        // rows left over from an earlier search.
        assertTrue(waitFor(() -> list.getCount() == rowCount));
        return list;
    }

    /** Picks row i and hands the chooser's result back to the registration. */
    @SuppressWarnings("unchecked")
    private void pick(ShadowActivity.IntentForResult request, Activity chooser, ListView list, int i) {
        list.performItemClick(null, i, i);
        assertTrue(chooser.isFinishing());
        // The chooser's own result intent is delivered under the form's original request, in the
        // same way the system would call onActivityResult.
        shadowOf(register).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
    }

    /** The launcher's login screen -> 注册: the registration form. */
    private void openRegister() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.button_register).performClick();
        register = (RegisterActivity) nextActivity(login);
    }

    @Test
    public void picksHospitalThenDepartment() {
        openRegister();
        ShadowActivity.IntentForResult request = open(R.id.hospital_input);
        assertEquals(10003, request.requestCode);
        // The chooser is built from the very intent the form sent, so any extras the form added
        // reach it.
        Activity chooser = startActivity(request.intent);
        assertEquals("选择医院", title(chooser));
        // An empty search must list every row of the hospitals table; the narrowed search that
        // follows must leave exactly one.
        search(chooser, "", server.db.table("hospitals").size());
        ListView list = search(chooser, "协和", 1);
        assertEquals("北京协和医院", ((HashMap<String, Object>) list.getItemAtPosition(0)).get("hosName"));
        pick(request, chooser, list, 0);
        assertEquals("北京协和医院", ((TextView) register.findViewById(R.id.hospital_input)).getText().toString());

        request = open(R.id.department_input);
        // The department request carries the picked hospital's id as "hosID"; in the seed data the
        // chosen hospital has id "101".
        assertEquals("101", request.intent.getStringExtra("hosID"));
        chooser = startActivity(request.intent);
        assertEquals("选择科室", title(chooser));
        // Only departments of that hospital are expected, so the list must be filtered by hosID.
        int departments = server.db.where("departments", d -> "101".equals(d.get("hosID"))).size();
        search(chooser, "", departments);
        list = search(chooser, "神经", 1);
        pick(request, chooser, list, 0);
        assertEquals("神经内科", ((TextView) register.findViewById(R.id.department_input)).getText().toString());
    }

    @Test
    public void recreatedChooserKeepsItsTitleAndPicks() {
        openRegister();
        ShadowActivity.IntentForResult request = open(R.id.hospital_input);
        // The only difference from the first test is the extra argument to startActivity; the
        // chooser must still show its title and still deliver a pick.
        Activity chooser = startActivity(request.intent, true);
        assertEquals("选择医院", title(chooser));
        pick(request, chooser, search(chooser, "协和", 1), 0);
        assertEquals("北京协和医院", ((TextView) register.findViewById(R.id.hospital_input)).getText().toString());
    }

    @Test
    public void departmentsNeedAHospital() {
        openRegister();
        // No hospital was picked, so the request has no hosID; searching then shows a toast naming
        // the missing parameter instead of filling the list.
        Activity chooser = startActivity(open(R.id.department_input).intent);
        chooser.findViewById(R.id.choose_list_search_btn).performClick();
        assertTrue(waitForToast("缺少参数hosID"));
    }
}
