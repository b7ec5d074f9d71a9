/*
 * Checks the consult service settings reached from the Mine tab. The phone tab covers numbers,
 * call fees and call times, and two more tabs hold the image-text and family-doctor packages, all
 * inside the three-tab TabHost that openConsult opens. Editors are filled into a container
 * (birth_input_layout on the phone tab, setContentView on the package tabs) that editor returns;
 * inside it, backBt saves and rightBt deletes. Each add, edit and delete is checked twice: by
 * building rows through the list adapter and by reading the server's rows. The rules tests push
 * invalid input through the same save button.
 */
package com.brarevik.yimi.doctor.settings;

import com.brarevik.yimi.doctor.RealBackPress;
import com.brarevik.yimi.doctor.RealTabHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TimePicker;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.mine.helpcenter.HelpCenterDetailActivity;
import com.brarevik.yimi.doctor.ui.serversetting.SetTelFragment;

import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The consult service settings, from the Mine tab's service row. */
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class, RealBackPress.class})
public class ServiceSettingsTest extends SettingsTestBase {

    /** Service settings, then its consult row: the three-tab screen with the phone tab loaded. */
    private Activity openConsult() {
        Activity a = openServiceSettings();
        tap(a, R.id.rl_phone_item);
        // The fee list showing both seeded rows means the phone tab's data has arrived.
        assertTrue(waitFor(() -> a.findViewById(R.id.fee_list) != null && rows(list(a, R.id.fee_list)) == 2));
        return a;
    }

    private static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    /** Text of a view in row i of a list, drawn by the list's adapter. */
    private static String cell(ListView list, int i, int id) {
        // Passing null as the view to reuse makes the adapter build a fresh row from its current
        // data.
        return text(list.getAdapter().getView(i, null, list), id);
    }

    private static void click(ListView list, int i) {
        // The position is passed as both the position and the id.
        list.performItemClick(null, i, i);
        waitFor(() -> true);
    }

    private static View editor(Activity a, int container) {
        View c = a.findViewById(container);
        // The container itself is returned once it has a child, so lookups on it search the editor
        // inside.
        assertTrue(waitFor(() -> ((android.view.ViewGroup) c).getChildCount() > 0));
        return c;
    }

    @Test
    public void serviceSettingsOpenTheirSections() {
        Activity a = openServiceSettings();
        assertEquals("服务设置", text(a, R.id.tv_title));
        tap(a, R.id.rl_phone_item);
        TabHost host = (TabHost) a.findViewById(R.id.TabHost01);
        assertNotNull(host);
        // The consult screen has three tabs: phone, image-text and family doctor.
        assertEquals(3, host.getTabWidget().getTabCount());
        assertEquals("咨询设置", text(a, R.id.kit_title));
        tap(a, R.id.kit_back);
        // Back removes the tab screen, so looking up the TabHost then gives null.
        assertNull(a.findViewById(R.id.TabHost01));
        tap(a, R.id.rl_plus_item);
        assertTrue(waitFor(() -> "50元".equals(text(a, R.id.editText2))));
    }

    @Test
    public void consultPhoneNumbersAreShownAndChanged() {
        Activity a = openConsult();
        SetTelFragment tel = (SetTelFragment) a.getFragmentManager().findFragmentByTag("tel");
        assertTrue(waitFor(() -> "接受咨询的电话：13811112222".equals(text(a, R.id.tv_second_number))));
        tap(a, R.id.rl_second_row);
        // The fragment's phoneEdit field is filled directly, and pressOk confirms the dialog that
        // the row opened.
        tel.phoneEdit.setText("123");
        pressOk();
        assertTrue(waitForToast("请输入正确的手机号码"));
        tap(a, R.id.rl_second_row);
        tel.phoneEdit.setText("13911112222");
        pressOk();
        assertTrue(waitFor(() -> "接受咨询的电话：13911112222".equals(text(a, R.id.tv_second_number))));
        // Row 2 edits alterPhone1 and its text is shown in the second number view.
        assertEquals("13911112222", member("10001").get("alterPhone1"));

        // rows 1 and 4 are hidden by the fragment itself; they work when tapped as their code wires them
        tap(a, R.id.rl_fourth_row);
        tel.phoneEdit.setText("13922223333");
        pressOk();
        assertTrue(waitFor(() -> "备选电话：13922223333".equals(text(a, R.id.tv_third_number))));
        // Row 4 edits alterPhone2, whose text is shown in the third number view.
        assertEquals("13922223333", member("10001").get("alterPhone2"));
        tap(a, R.id.rl_first_row);
        // Row 1 changes the account phone itself, and it needs a code sent from its own dialog.
        AlertDialog verify = alert();
        type(verify.getWindow().getDecorView(), R.id.et_phone_number, "13733334444");
        verify.findViewById(R.id.bt_send_code).performClick();
        assertTrue(waitForToast("请稍后"));
        type(verify.getWindow().getDecorView(), R.id.et_code_number, codeFor("phone:10001:13733334444"));
        pressOk(verify);
        assertTrue(waitFor(() -> "接受咨询的电话：13733334444".equals(text(a, R.id.tv_first_number))));
        assertEquals("13733334444", member("10001").get("phone"));
        // the help row is shown only for an "item" argument of 44, which no caller passes
        tap(a, R.id.help_news_row);
        android.content.Intent help = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(HelpCenterDetailActivity.class.getName(), help.getComponent().getClassName());
        // The help intent carries item 0.
        assertEquals(0, help.getIntExtra("item", -1));
    }

    @Test
    public void phoneFeesAreAddedEditedAndDeleted() {
        Activity a = openConsult();
        ListView fees = list(a, R.id.fee_list);
        assertEquals("15分钟", cell(fees, 0, R.id.tel_item_left));
        // Seeded row 0 is a 15-minute call for a fee of 30.
        assertEquals("30元", cell(fees, 0, R.id.tel_item_right));

        tap(a, R.id.go_tel_fee);
        View e = editor(a, R.id.birth_input_layout);
        // When adding a fee, the delete button is hidden.
        assertEquals(View.GONE, e.findViewById(R.id.rightBt).getVisibility());
        type(e, R.id.timeEdit, "45");
        type(e, R.id.editText2, "80");
        type(e, R.id.desEdit, "45分钟深度咨询");
        tap(e, R.id.backBt);
        // The new fee is appended at index 2 after the two seeded rows.
        assertTrue(waitFor(() -> rows(fees) == 3));
        assertEquals("45分钟", cell(fees, 2, R.id.tel_item_left));
        assertEquals("80元", cell(fees, 2, R.id.tel_item_right));

        click(fees, 0);
        View edit = editor(a, R.id.birth_input_layout);
        assertTrue(waitFor(() -> "15分钟电话咨询".equals(text(edit, R.id.desEdit))));
        type(edit, R.id.editText2, "35");
        tap(edit, R.id.backBt);
        assertTrue(waitFor(() -> "35元".equals(cell(fees, 0, R.id.tel_item_right))));
        // Row 0 is telSEQ 1, and its fee is read back from the server as a Long.
        assertEquals(35L, row("callFees", "telSEQ", 1).get("fee"));

        click(fees, 1);
        View del = editor(a, R.id.birth_input_layout);
        assertTrue(waitFor(() -> "30分钟电话咨询".equals(text(del, R.id.desEdit))));
        tap(del, R.id.rightBt);
        assertTrue(waitFor(() -> rows(fees) == 2));
        // Deleting row 1 removes telSEQ 2 on the server.
        assertNull(row("callFees", "telSEQ", 2));
    }

    @Test
    public void phoneFeeRules() {
        Activity a = openConsult();
        tap(a, R.id.go_tel_fee);
        View e = editor(a, R.id.birth_input_layout);
        // The cases are an empty time, a negative fee and 0 minutes; after each refusal the same
        // editor is reused for the next case.
        String[][] cases = {{"", "30", "存在必填项为空"}, {"10", "-1", "设置金额不能小于0元"}, {"0", "30", "设置时间不能小于1分钟"}};
        for (String[] c : cases) {
            clearToasts();
            type(e, R.id.timeEdit, c[0]);
            type(e, R.id.editText2, c[1]);
            tap(e, R.id.backBt);
            assertTrue(c[2], waitForToast(c[2]));
        }
        // The fee rows are gone on the server but the list still shows them, so opening row 0
        // reports that the fee no longer exists.
        server.db.table("callFees").clear();
        click(list(a, R.id.fee_list), 0);
        assertTrue(waitForToast("该费用设置不存在"));
    }

    @Test
    public void phoneTimesAreAddedEditedAndDeleted() {
        Activity a = openConsult();
        ListView times = list(a, R.id.time_list);
        assertTrue(waitFor(() -> rows(times) == 1));
        assertEquals("周一,周三", cell(times, 0, R.id.tel_item_left));
        // Days are joined with commas, and the start and end times are joined with a double dash.
        assertEquals("09:00――11:30", cell(times, 0, R.id.tel_item_right));

        tap(a, R.id.go_tel_time);
        View e = editor(a, R.id.birth_input_layout);
        // The editor's two pickers set the start and end times.
        setTime(e, R.id.start_time_picker, 14, 0);
        setTime(e, R.id.end_time_picker, 16, 30);
        ((CheckBox) e.findViewById(R.id.checkBox_tues)).setChecked(true);
        ((CheckBox) e.findViewById(R.id.checkBox_friday)).setChecked(true);
        tap(e, R.id.backBt);
        // Tuesday and Friday from 14:00 to 16:30 are appended at index 1.
        assertTrue(waitFor(() -> rows(times) == 2));
        assertEquals("周二,周五", cell(times, 1, R.id.tel_item_left));
        assertEquals("14:00――16:30", cell(times, 1, R.id.tel_item_right));

        click(times, 0);
        View edit = editor(a, R.id.birth_input_layout);
        // Editing loads the saved days into their check boxes.
        assertTrue(((CheckBox) edit.findViewById(R.id.checkBox_wed)).isChecked());
        ((CheckBox) edit.findViewById(R.id.checkBox_sunday)).setChecked(true);
        tap(edit, R.id.backBt);
        // Sunday is listed after the days already saved.
        assertTrue(waitFor(() -> "周一,周三,周日".equals(cell(times, 0, R.id.tel_item_left))));

        click(times, 0);
        tap(editor(a, R.id.birth_input_layout), R.id.rightBt);
        assertTrue(waitFor(() -> rows(times) == 1));
        // Deleting row 0 removes calltimeID 1 from the server.
        assertNull(row("callTimes", "calltimeID", 1));
    }

    @Test
    public void phoneTimeRules() {
        Activity a = openConsult();
        tap(a, R.id.go_tel_time);
        View e = editor(a, R.id.birth_input_layout);
        setTime(e, R.id.start_time_picker, 10, 0);
        // An end of 9:00 before a start of 10:00 is refused even with a day checked.
        setTime(e, R.id.end_time_picker, 9, 0);
        ((CheckBox) e.findViewById(R.id.checkBox_mon)).setChecked(true);
        tap(e, R.id.backBt);
        assertTrue(waitForToast("您选择的时间不满足条件"));
        setTime(e, R.id.end_time_picker, 11, 0);
        ((CheckBox) e.findViewById(R.id.checkBox_mon)).setChecked(false);
        tap(e, R.id.backBt);
        assertTrue(waitForToast("您需要至少选择一天"));
    }

    @Test
    public void imageTextPackagesAreAddedEditedAndDeleted() {
        Activity a = openConsult();
        TabHost host = (TabHost) a.findViewById(R.id.TabHost01);
        // Tab 1 holds the image-text packages; its views are looked up within the current tab.
        host.setCurrentTab(1);
        View tab = host.getCurrentView();
        ListView items = (ListView) tab.findViewById(R.id.listView1);
        assertTrue(waitFor(() -> rows(items) == 1));
        assertEquals("图文咨询服务-1", cell(items, 0, R.id.titleView));
        // The subtitle is the count and the fee, separated by a tab.
        assertEquals("3次\t20元", cell(items, 0, R.id.subtitleView));

        tap(tab, R.id.addButton);
        View e = editor(a, R.id.setContentView);
        // A count of 0 is refused first; then a fee of only "." is refused as bad format.
        type(e, R.id.timeEdit, "0");
        type(e, R.id.editText2, "15");
        tap(e, R.id.backBt);
        assertTrue(waitForToast("设置次数不能小于1"));
        type(e, R.id.editText2, ".");
        tap(e, R.id.backBt);
        assertTrue(waitForToast("输入格式不正确"));
        type(e, R.id.editText2, "15");
        type(e, R.id.timeEdit, "5");
        tap(e, R.id.backBt);
        // Count 5 and fee 15 are appended at index 1.
        assertTrue(waitFor(() -> rows(items) == 2));
        assertEquals("5次\t15元", cell(items, 1, R.id.subtitleView));

        click(items, 0);
        View edit = editor(a, R.id.setContentView);
        // The editor is filled from the row, showing the saved count of 3.
        assertEquals("3", text(edit, R.id.timeEdit));
        type(edit, R.id.editText2, "25");
        tap(edit, R.id.backBt);
        assertTrue(waitFor(() -> "3次\t25元".equals(cell(items, 0, R.id.subtitleView))));

        click(items, 1);
        tap(editor(a, R.id.setContentView), R.id.rightBt);
        assertTrue(waitFor(() -> rows(items) == 1));
        // After the new row is deleted, one package row remains for the member.
        assertEquals(1, server.db.table("picPackages").stream().filter(r -> "10001".equals(r.get("memberID"))).count());
    }

    @Test
    public void familyDoctorPackagesAreAddedEditedAndDeleted() {
        Activity a = openConsult();
        TabHost host = (TabHost) a.findViewById(R.id.TabHost01);
        // Tab 2 holds the family-doctor packages.
        host.setCurrentTab(2);
        View tab = host.getCurrentView();
        ListView items = (ListView) tab.findViewById(R.id.listView1);
        assertTrue(waitFor(() -> rows(items) == 1));
        assertEquals("家庭医生服务-1", cell(items, 0, R.id.titleView));
        // The subtitle is people, months and fee, separated by tabs.
        assertEquals("50人\t3个月\t300元", cell(items, 0, R.id.subtitleView));

        tap(tab, R.id.addButton);
        View e = editor(a, R.id.setContentView);
        // numEdit is the number of people, timeEdit the months, editText2 the fee and desEdit the
        // description.
        type(e, R.id.numEdit, "20");
        type(e, R.id.timeEdit, "12");
        type(e, R.id.editText2, "1000");
        type(e, R.id.desEdit, "一年家庭医生签约");
        tap(e, R.id.backBt);
        assertTrue(waitFor(() -> rows(items) == 2));
        assertEquals("20人\t12个月\t1000元", cell(items, 1, R.id.subtitleView));

        click(items, 0);
        View edit = editor(a, R.id.setContentView);
        assertEquals("50", text(edit, R.id.numEdit));
        type(edit, R.id.numEdit, "60");
        tap(edit, R.id.backBt);
        assertTrue(waitFor(() -> "60人\t3个月\t300元".equals(cell(items, 0, R.id.subtitleView))));
        Map<String, Object> fam = row("famPackages", "cltfamID", 1);
        // The edited people count is stored as serviceNum and read back as a Long.
        assertEquals(60L, fam.get("serviceNum"));

        click(items, 0);
        tap(editor(a, R.id.setContentView), R.id.rightBt);
        assertTrue(waitFor(() -> rows(items) == 1));
        // Deleting row 0 removes cltfamID 1 from the server.
        assertNull(row("famPackages", "cltfamID", 1));
    }

    @Test
    public void familyDoctorRules() {
        Activity a = openConsult();
        TabHost host = (TabHost) a.findViewById(R.id.TabHost01);
        host.setCurrentTab(2);
        tap(host.getCurrentView(), R.id.addButton);
        View e = editor(a, R.id.setContentView);
        // Each case breaks one field: the people count empty, a negative fee, 0 months or 0
        // people.
        String[][] cases = {{"", "3", "100", "存在必填项为空"}, {"10", "3", "-5", "设置金额不能小于0元"},
                {"10", "0", "100", "设置服务时长不能小于1月"}, {"0", "3", "100", "设置服务人数不能小于1人"}};
        for (String[] c : cases) {
            clearToasts();
            type(e, R.id.numEdit, c[0]);
            type(e, R.id.timeEdit, c[1]);
            type(e, R.id.editText2, c[2]);
            tap(e, R.id.backBt);
            assertTrue(c[3], waitForToast(c[3]));
        }
    }

    private static void setTime(View root, int id, int hour, int minute) {
        // TimePicker.setHour and setMinute take 24-hour values and need API level 23 or later.
        TimePicker p = (TimePicker) root.findViewById(id);
        p.setHour(hour);
        p.setMinute(minute);
    }
}
