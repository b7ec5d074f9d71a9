/*
 * Drives bed-screen parts that no visible control leads to: the action button, the template tab
 * factory in the helper field and fragments added straight into the bed screen's containers. Each
 * test opens the TabHost screen, reaches a form or list, taps through popup lists and save
 * buttons, then checks the toasts and the rows in the server's database. top, row and add wrap
 * fragment lookup, building one adapter row and a back-stack transaction; tap clears old toasts so
 * waitForToast only matches the new one.
 */
package com.brarevik.yimi.doctor.beds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.RealBackPress;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AboutBedManagementMainActivity;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AddSMSTemplateFragment;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.EditRoomMessage;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.PreciseManagementFragment;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.PreciseManagementListFragment;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.ReWriteSMSFragment;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.RoomListFragment;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.RoughManagementFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;

import stubserver.Db;

/**
 * Parts the app builds but does not show, opened as its own code opens them (the
 * hidden action button and its listener, the template tab factory, the fragments the bed screen
 * hosts).
 */
public class HiddenPartsTest extends BedsTestBase {

    private static Fragment top(AboutBedManagementMainActivity a, int container) {
        // The condition is true at once, so this idles the main looper a single time, letting
        // pending fragment transactions commit before the lookup; the result is null when the
        // container is empty.
        waitFor(() -> true);
        return a.getFragmentManager().findFragmentById(container);
    }

    /** A row of a list built by its adapter (its listeners are the app's). */
    private static View row(ListAdapter adapter, int position) {
        // A null convertView makes the adapter build a new row on each call, so the view is
        // detached from any list, while its texts and listeners come straight from getView.
        return adapter.getView(position, null, null);
    }

    private static void add(AboutBedManagementMainActivity a, int container, Fragment f) {
        // These are framework fragments, so the activity's getFragmentManager is used; adding to
        // the back stack lets a back press pop the fragment instead of closing the screen.
        a.getFragmentManager().beginTransaction().add(container, f).addToBackStack(null).commit();
        // Waits until the fragment has created its view, since callers read views from it right
        // away.
        waitFor(() -> f.getView() != null);
    }

    /** The SMS-template tab content of the screen's template factory (field "helper"). */
    private ListView templateTab(AboutBedManagementMainActivity a) {
        TabHost host = a.findViewById(R.id.tab_host);
        // The screen's helper field is the tab content factory; TabHost calls it when the tab is
        // chosen, and the view it returns is the template ListView.
        host.addTab(host.newTabSpec("sms").setIndicator("短信模板").setContent(a.helper));
        host.setCurrentTabByTag("sms");
        ListView list = (ListView) host.getCurrentView();
        // Waits for the two templates the server returns before any row is built.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));
        return list;
    }

    @Test
    public void browseAndDeleteTemplates() {
        AboutBedManagementMainActivity a = openTabHostScreen();
        ListView list = templateTab(a);
        // Position 1 is the second template, which the delete below removes from the table as
        // template 902, leaving one row in the list.
        View first = row(list.getAdapter(), 1);
        assertEquals("入院提醒", text(first, R.id.id_text_name));
        assertEquals("否", text(first, R.id.id_text_check));
        tap(first.findViewById(R.id.btn_delete));
        assertTrue(waitForToast("删除成功"));
        assertNull(row("smsTemplates", "templateID", "902"));
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 1));
    }

    @Test
    public void createATemplate() {
        AboutBedManagementMainActivity a = openTabHostScreen();
        // With enabled at its default, the action button opens the template form in the main
        // content container.
        click(a, R.id.actionBtn);
        AddSMSTemplateFragment form = (AddSMSTemplateFragment) top(a, R.id.content_layout_aboutbedmanagementmain);
        // The object picker lists selectedNames, so it is opened only after all three names have
        // loaded.
        assertTrue(waitFor(() -> form.selectedNames.size() == 3));
        tap(form.getView().findViewById(R.id.obj_code));
        // Picking position 2 fills the name field with that object's template name, as the wait
        // below shows.
        popupList(R.id.room_options).performItemClick(null, 2, 2);
        assertTrue(waitFor(() -> form.nameEdit.getText().toString().equals("入院提醒")));
        tap(form.getView().findViewById(R.id.is_effective));
        // Position 1 of the same popup list sets the template as not effective, which the stored
        // false confirms.
        popupList(R.id.room_options).performItemClick(null, 1, 1);
        // The name is changed after the pick, so the saved name differs from the default one; the
        // content is never typed, and the stored content is what the pick filled in.
        form.nameEdit.setText("入院提醒（心内）");
        tap(form.getView().findViewById(R.id.intent_sign_save));
        assertTrue(waitForToast("保存成功"));
        Map<String, Object> t = row("smsTemplates", "templateName", "入院提醒（心内）");
        assertEquals("checkInRemind", t.get("objCode"));
        assertEquals(false, t.get("isEffective"));
        assertEquals("您好，请于明日上午到住院部办理入院手续。", t.get("templateContent"));
    }

    /** A save the server refuses keeps the form and what was typed. */
    @Test
    @Config(shadows = RealBackPress.class)
    public void aRefusedTemplateKeepsItsForm() {
        AboutBedManagementMainActivity a = openTabHostScreen();
        click(a, R.id.actionBtn);
        AddSMSTemplateFragment empty = (AddSMSTemplateFragment) top(a, R.id.content_layout_aboutbedmanagementmain);
        // Saving with an empty name is refused with the name prompt toast.
        tap(empty.getView().findViewById(R.id.intent_sign_save));
        assertTrue(waitForToast("请输入模板名称"));
        // assertSame checks that the very same form instance is still on top, not a rebuilt one.
        assertSame(empty, top(a, R.id.content_layout_aboutbedmanagementmain));
        assertFalse(a.isFinishing());
    }

    @Test
    public void editATemplate() {
        AboutBedManagementMainActivity a = openTabHostScreen();
        ListView list = templateTab(a);
        // Row 0 is template 901; its edit button opens the edit form in frame_about_bed, filled
        // with that template's values.
        row(list.getAdapter(), 0).findViewById(R.id.btn_edit).performClick();
        ReWriteSMSFragment form = (ReWriteSMSFragment) top(a, R.id.frame_about_bed);
        assertEquals("约床成功通知", form.nameEdit.getText().toString());
        assertEquals(View.INVISIBLE, form.getView().findViewById(R.id.sms_template_tip1).getVisibility());
        tap(form.getView().findViewById(R.id.is_effective));
        // Position 1 of the effective list again stores false, as the check on template 901 shows.
        popupList(R.id.options_list_view).performItemClick(null, 1, 1);
        form.contentEdit.setText("床位已预约，请按时入院。");
        tap(form.getView().findViewById(R.id.intent_sign_save));
        assertTrue(waitForToast("保存成功"));
        assertEquals("床位已预约，请按时入院。", field("smsTemplates", "templateID", "901", "templateContent"));
        assertEquals(false, row("smsTemplates", "templateID", "901").get("isEffective"));
        // The object code is not changed by an edit of name, content and effectiveness.
        assertEquals("bedApplyAccept", field("smsTemplates", "templateID", "901", "objCode"));
    }

    /** The hidden action button with enabled=false: the room list. */
    private RoomListFragment openRooms(AboutBedManagementMainActivity a) {
        // With enabled false, the same action button opens the room list instead of the template
        // form.
        a.enabled = false;
        click(a, R.id.actionBtn);
        RoomListFragment rooms = (RoomListFragment) top(a, R.id.content_layout_aboutbedmanagement);
        // Waits until all three rooms from the server are in the adapter.
        assertTrue(waitFor(() -> rooms.adapter.getCount() == 3));
        return rooms;
    }

    @Test
    public void listAndDeleteRooms() {
        AboutBedManagementMainActivity a = openTabHostScreen();
        RoomListFragment rooms = openRooms(a);
        View second = row(rooms.adapter, 1);
        assertEquals("102室", text(second, R.id.room_name_view));
        // The second row shows the room type and capacity joined by a tab.
        assertEquals("双人间\t2人", text(second, R.id.leave_view));
        // Room 102 has a patient checked in, so its delete is refused with a toast and nothing is
        // removed.
        tap(second.findViewById(R.id.del_button));
        assertTrue(waitForToast("房间内有患者入住，无法删除"));
        // performClick does not clear toasts, yet the wait still works because the expected text
        // differs from the last toast shown.
        row(rooms.adapter, 0).findViewById(R.id.del_button).performClick();
        assertTrue(waitForToast("删除成功"));
        assertNull(row("rooms", "roomID", "501"));
        assertTrue(waitFor(() -> rooms.adapter.getCount() == 2));
    }

    @Test
    public void addAndEditARoom() {
        AboutBedManagementMainActivity a = openTabHostScreen();
        RoomListFragment rooms = openRooms(a);
        // The room list has its own action button, which opens the room editor in room_container.
        tap(rooms.getView().findViewById(R.id.actionBtn));
        EditRoomMessage edit = (EditRoomMessage) top(a, R.id.room_container);
        assertTrue(waitFor(() -> edit.selectedNames.size() == 3));
        tap(edit.roomTypeView);
        popupList(R.id.room_options).performItemClick(null, 1, 1);
        tap(edit.getView().findViewById(R.id.new_room_effective));
        // The department with code 211 is picked by its index in selectedCodes, so the test does
        // not rely on the order of the list.
        popupList(R.id.room_options).performItemClick(null, edit.selectedCodes.indexOf("211"), 0);
        edit.nameEdit.setText("103室");
        edit.bedCountEdit.setText("150");
        edit.noteEdit.setText("0");
        tap(edit.getView().findViewById(R.id.intent_sign_save));
        // The refusal comes while noteEdit holds 0, so that field is checked as a positive
        // whole-number capacity.
        assertTrue(waitForToast("容纳人数应为正整数"));
        edit.noteEdit.setText("2");
        tap(edit.getView().findViewById(R.id.new_bed_add_bed));
        tap(edit.getView().findViewById(R.id.new_bed_add_bed));
        // Each add-bed tap adds one bed row, so two taps give two rows and two stored beds.
        assertEquals(2, edit.bedAdapter.getCount());
        tap(edit.getView().findViewById(R.id.intent_sign_save));
        assertTrue(waitForToast("保存成功"));
        Map<String, Object> room = row("rooms", "roomName", "103室");
        assertEquals("211", room.get("departmentID"));
        assertEquals("1", room.get("bedTypeID"));
        // Counts the bed rows that carry the new room's roomID.
        assertEquals(2, server.db.where("beds", b -> room.get("roomID").equals(b.get("roomID"))).size());
        assertTrue(waitFor(() -> rooms.adapter.getCount() == 4));

        // Row 0 is room 501; its edit button opens the editor with that room's stored values.
        row(rooms.adapter, 0).findViewById(R.id.edit_button).performClick();
        EditRoomMessage change = (EditRoomMessage) top(a, R.id.room_container);
        assertTrue(waitFor(() -> change.nameEdit.getText().toString().equals("101室")));
        assertEquals("200", change.bedCountEdit.getText().toString());
        // The rename to a name another room already uses is accepted, as the stored name below
        // shows.
        change.nameEdit.setText("102室");
        tap(change.getView().findViewById(R.id.intent_sign_save));
        assertTrue(waitForToast("保存成功"));
        assertEquals("102室", field("rooms", "roomID", "501", "roomName"));
        // The department stays 201 because the editor keeps the room's stored department when it
        // is not picked again.
        assertEquals("201", field("rooms", "roomID", "501", "departmentID"));
    }

    @Test
    public void operateOnABedOfTheShownDay() {
        AboutBedManagementMainActivity a = openTabHostScreen();
        PreciseManagementListFragment beds = new PreciseManagementListFragment();
        // The day fragment gets the list fragment it feeds, so both are built before either is
        // added.
        PreciseManagementFragment day = new PreciseManagementFragment(beds);
        add(a, R.id.content_layout_aboutbedmanagementmain, day);
        // roomCode is set once the day fragment has loaded its room; the three bed names come with
        // it.
        assertTrue(waitFor(() -> "501".equals(day.roomCode)));
        assertEquals(3, day.bedNames.size());
        String today = day.dateView.getText().toString();
        tap(day.getView().findViewById(R.id.apply_date_prev));
        // The date texts are compared as strings, which orders dates only when the text is fixed
        // width with the year first.
        assertTrue(day.dateView.getText().toString().compareTo(today) < 0);

        add(a, R.id.frame_about_bed, beds);
        ListView list = beds.getView().findViewById(R.id.free_bed_list);
        // The free-bed list shows a single bed, bed 601, once it has loaded.
        assertTrue(waitFor(() -> list.getChildCount() == 1));
        View bed = list.getChildAt(0);
        assertEquals("空闲", text(bed, R.id.bed_status));
        // The bed action opens a popup menu; the change-bed entry is hidden for a free bed.
        tap(bed.findViewById(R.id.bed_action));
        View menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, menu.findViewById(R.id.changed_bed_view).getVisibility());
        tap(menu.findViewById(R.id.leave_view));
        // Leaving a free bed is refused, since nobody is checked in.
        assertTrue(waitForToast("该床位没有入住的患者"));
        // The same menu view stays in use, so check-in, leave-tomorrow and leave run in turn and
        // move bed 601 through status 2, 3 and 0.
        tap(menu.findViewById(R.id.check_in_view));
        assertTrue(waitForToast("成功"));
        assertEquals("2", field("beds", "bedID", "601", "status"));
        tap(menu.findViewById(R.id.leave_tomorrow_view));
        assertTrue(waitFor(() -> "3".equals(field("beds", "bedID", "601", "status"))));
        tap(menu.findViewById(R.id.leave_view));
        assertTrue(waitFor(() -> "0".equals(field("beds", "bedID", "601", "status"))));
    }

    @Test
    public void setBookableCounts() {
        AboutBedManagementMainActivity a = openTabHostScreen();
        RoughManagementFragment rough = new RoughManagementFragment();
        // Builds the items the fragment expects by hand: one per disease, keyed by the disease,
        // whose value is the JSON text of that disease's rude beds in department 201.
        Map<String, List<Map<String, Object>>> byDisease = new HashMap<>();
        for (Map<String, Object> r : server.db.where("rudeBeds", r -> "201".equals(r.get("departmentID")))) {
            Map<String, Object> v = new HashMap<>();
            v.put("roomTypeID", Db.s(r.get("roomTypeID")));
            v.put("rudeBedID", Db.s(r.get("rudeBedID")));
            v.put("canOrderNum", Db.s(r.get("canOrderNum")));
            byDisease.computeIfAbsent(Db.s(r.get("disease")), k -> new ArrayList<>()).add(v);
        }
        for (Map.Entry<String, List<Map<String, Object>>> e : byDisease.entrySet()) {
            Map<String, Object> item = new HashMap<>();
            item.put("key", e.getKey());
            // JSONArray turns each map into a JSON object with string fields roomTypeID, rudeBedID
            // and canOrderNum.
            item.put("value", new org.json.JSONArray(e.getValue()).toString());
            rough.items.add(item);
        }
        add(a, R.id.content_layout_aboutbedmanagementmain, rough);
        ListView list = rough.getView().findViewById(R.id.roughbed_listview);
        // Row 0 is the first item added, which shows the disease and a two-room count of 2.
        View r = row(list.getAdapter(), 0);
        assertEquals("冠心病", text(r, R.id.text_disease));
        assertEquals("2", text(r, R.id.et_two_room));
        ((EditText) r.findViewById(R.id.et_two_room)).setText("-1");
        tap(rough.getView().findViewById(R.id.roughbed_confirm));
        // A negative count is refused with a toast before anything is sent.
        assertTrue(waitForToast("可预约数应为不小于0的整数"));
        ((EditText) r.findViewById(R.id.et_two_room)).setText("5");
        ((EditText) r.findViewById(R.id.et_single_room)).setText("3");
        tap(rough.getView().findViewById(R.id.roughbed_confirm));
        assertTrue(waitForToast("成功"));
        // The two-room field saves to rude bed 803 and the single-room field to 801, as their
        // stored counts of 5 and 3 show.
        assertEquals("5", field("rudeBeds", "rudeBedID", "803", "canOrderNum"));
        assertEquals("3", field("rudeBeds", "rudeBedID", "801", "canOrderNum"));
    }
}
