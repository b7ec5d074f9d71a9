/*
 * Tests the doctor's home page opened from the Mine tab: the profile display, honors, the work and
 * education lists, and the forms that open as fragments in the page's container. openHomePage
 * returns only once the hospital, introduction and both lists are filled, so every test starts
 * from a loaded page. Forms are reached through top, which returns the view of the fragment in
 * R.id.container. After saving or deleting, tests check the toast, the stub server's tables and
 * the page's lists. The refusal tests delete server rows while the page is open and expect the
 * server's message.
 */
package com.brarevik.yimi.doctor.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.doctormainpage.DoctorMainPageActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;

/** The doctor's home page, reached from the Mine tab's row. */
public class HomePageTest extends ProfileTestBase {

    /** Mine tab -> "my home page" row -> DoctorMainPageActivity, filled from the server. */
    private DoctorMainPageActivity openHomePage() {
        Activity main = openTab(R.id.tab_me);
        main.findViewById(R.id.relativelayout_roder).performClick();
        DoctorMainPageActivity page = (DoctorMainPageActivity) nextActivity(main);
        // All four conditions must hold so that no field read later in a test is still empty.
        assertTrue(waitFor(() -> text(page.getWindow().getDecorView(), R.id.hospital_text).length() > 0
                && ((ListView) page.findViewById(R.id.work_list)).getCount() > 0
                && ((ListView) page.findViewById(R.id.edu_list)).getCount() > 0
                && text(page.getWindow().getDecorView(), R.id.name_text).length() > 0));
        return page;
    }

    /** The fragment on top of the page's container. */
    private static View top(DoctorMainPageActivity page) {
        // A fragment added by a click is committed later, so the pause comes first;
        // findFragmentById then returns the fragment currently in container, and a missing
        // fragment throws.
        waitFor(() -> true);
        Fragment f = page.getFragmentManager().findFragmentById(R.id.container);
        return f.getView();
    }

    /** The title line of row i of a home-page list, as its adapter draws it. */
    private static String row(ListView list, int i) {
        // Adds no header offset, so i is an adapter position.
        return text(list.getAdapter().getView(i, null, list), R.id.item_intro_info_title);
    }

    @Test
    public void homePageShowsTheDoctor() {
        DoctorMainPageActivity page = openHomePage();
        View v = page.getWindow().getDecorView();
        assertEquals("医生简介", text(v, R.id.title_text));
        assertEquals("王医生", text(v, R.id.gender_text));
        assertEquals("主任医师", text(v, R.id.age_text));
        // Hospital and department are joined by a tab character.
        assertEquals("市第一人民医院\t心内科", text(v, R.id.hospital_text));
        assertTrue(text(v, R.id.name_text).contains("冠心病"));
        // Photo slot n is shown only when at least n honors exist: with two honors, slot 2 is
        // visible and slot 3 is gone; viewAndDeleteHonors and uploadHonor check the other counts.
        waitFor(() -> v.findViewById(R.id.photo_view3).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, v.findViewById(R.id.photo_view2).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.photo_view3).getVisibility());
        ListView work = page.findViewById(R.id.work_list);
        assertEquals(2, work.getCount());
        // The title is a start and end date joined by a dash pair, then a newline, then the place.
        assertEquals("2012-07-01――2025-12-31\n市第一人民医院", row(work, 0));
        ListView edu = page.findViewById(R.id.edu_list);
        assertEquals("2000-09-01――2005-06-30\n医科大学", row(edu, 0));
    }

    @Test
    public void editIntroduction() {
        DoctorMainPageActivity page = openHomePage();
        page.findViewById(R.id.edit_profile_button).performClick();
        View edit = top(page);
        assertEquals("个人简介", text(edit, R.id.title_text));
        assertTrue(text(edit, R.id.intro_edit).contains("冠心病"));
        type(edit, R.id.intro_edit, "专注心律失常的诊治。");
        edit.findViewById(R.id.save_button).performClick();
        assertTrue(waitForToast("保存成功"));
        // The new text is read back from member 10001's profile field on the stub.
        assertEquals("专注心律失常的诊治。", server.db.find("members", "memberID", "10001").get("profile"));
        // After saving, the page must show the new introduction again.
        assertTrue(waitFor(() -> page.findViewById(R.id.name_text).isShown()
                && text(page.getWindow().getDecorView(), R.id.name_text).equals("专注心律失常的诊治。")));
    }

    @Test
    public void uploadHonor() throws Exception {
        DoctorMainPageActivity page = openHomePage();
        page.findViewById(R.id.manage_button).performClick();
        // The manage button is expected to start a picker, which the base helper answers.
        answerPick(page, 2);
        assertTrue(waitForToast("上传成功"));
        List<Map<String, Object>> honors = rows("honors", "10001");
        // The upload adds a third honor for 10001, and the stub must hold an 8-byte file under the
        // stored path.
        assertEquals(3, honors.size());
        String path = Db.s(honors.get(2).get("honor"));
        assertTrue(server.db.file(path).length == 8);
        // With three honors the third photo slot becomes visible.
        assertTrue(waitFor(() -> page.findViewById(R.id.photo_view3).getVisibility() == View.VISIBLE));
    }

    @Test
    public void viewAndDeleteHonors() {
        DoctorMainPageActivity page = openHomePage();
        page.findViewById(R.id.honor_layout).performClick();
        View honor = top(page);
        assertEquals("荣誉证书", text(honor, R.id.title_text));
        GridView grid = honor.findViewById(R.id.honor_grid);
        assertTrue(waitFor(() -> grid.getCount() == 2));
        longPressRow(grid, 0);
        latestDialog().findViewById(R.id.dialog_confirm_btn_confirm).performClick();
        assertTrue(waitForToast("删除成功"));
        assertTrue(waitFor(() -> grid.getCount() == 1));
        assertEquals(1, rows("honors", "10001").size());
        // Only honor 501 remains, so the long-pressed first cell held the other honor.
        assertEquals("501", Db.s(rows("honors", "10001").get(0).get("honorID")));
        // With one honor left, the second photo slot is hidden.
        assertTrue(waitFor(() -> page.findViewById(R.id.photo_view2).getVisibility() == View.GONE));
    }

    @Test
    public void addEditDeleteWorkExperience() {
        DoctorMainPageActivity page = openHomePage();
        page.findViewById(R.id.add_work_button).performClick();
        View form = top(page);
        // The add form hides its delete button; the edit form below uses that button.
        assertEquals(View.GONE, form.findViewById(R.id.delete_button).getVisibility());
        pickDate(form, R.id.start_time_text, 2026, 1, 1);
        pickDate(form, R.id.end_time_text, 2026, 12, 31);
        type(form, R.id.company_edit, "省人民医院");
        type(form, R.id.position_edit, "心内科");
        form.findViewById(R.id.save_button).performClick();
        assertTrue(waitForToast("保存成功"));
        ListView work = page.findViewById(R.id.work_list);
        // The added record makes three rows and must appear at row 0.
        assertTrue(waitFor(() -> work.getCount() == 3));
        assertEquals("2026-01-01――2026-12-31\n省人民医院", row(work, 0));

        tapRow(work, 0);
        View edit = top(page);
        assertTrue(waitFor(() -> text(edit, R.id.company_edit).equals("省人民医院")));
        assertEquals("2026-12-31", text(edit, R.id.end_time_text));
        type(edit, R.id.position_edit, "急诊科");
        edit.findViewById(R.id.save_button).performClick();
        // The map is fetched once and polled, so the test relies on the stub updating that stored
        // row in place.
        Map<String, Object> row = server.db.find("workExps", "hospitalName", "省人民医院");
        assertTrue(waitFor(() -> "急诊科".equals(row.get("departmentName"))));

        // Saving closes the form, so the list must be visible again before it is tapped.
        assertTrue(waitFor(() -> work.isShown()));
        tapRow(work, 0);
        View del = top(page);
        assertTrue(waitFor(() -> text(del, R.id.company_edit).equals("省人民医院")));
        del.findViewById(R.id.delete_button).performClick();
        assertTrue(waitForToast("删除成功"));
        // Deleting returns the table to its two fixture rows.
        assertEquals(2, rows("workExps", "10001").size());
        assertTrue(waitFor(() -> work.getCount() == 2));
    }

    @Test
    public void addEditDeleteEducation() {
        DoctorMainPageActivity page = openHomePage();
        page.findViewById(R.id.add_edu_button).performClick();
        View form = top(page);
        pickDate(form, R.id.start_time_text, 2005, 9, 1);
        pickDate(form, R.id.end_time_text, 2008, 6, 30);
        type(form, R.id.school_edit, "协和医学院");
        form.findViewById(R.id.degree_text).performClick();
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = popup.getContentView().findViewById(R.id.listView);
        // The degree popup must list five options; position 2 is chosen and shown as the degree
        // text.
        waitFor(() -> options.getChildCount() == 5);
        options.performItemClick(options.getChildAt(2), 2, 2);
        assertEquals("硕士", text(form, R.id.degree_text));
        form.findViewById(R.id.save_button).performClick();
        assertTrue(waitForToast("保存成功"));
        Map<String, Object> row = server.db.find("eduExps", "eduName", "协和医学院");
        assertEquals("2005-09-01", row.get("eduStartDate"));
        // The chosen option's id is stored alongside the degree's name.
        assertEquals("383", row.get("eduResultID"));
        ListView edu = page.findViewById(R.id.edu_list);
        assertTrue(waitFor(() -> edu.getCount() == 2));

        tapRow(edu, 0);
        View edit = top(page);
        assertTrue(waitFor(() -> text(edit, R.id.school_edit).equals("协和医学院")));
        assertEquals("硕士", text(edit, R.id.degree_text));
        assertEquals("2005-09-01", text(edit, R.id.start_time_text));
        assertEquals("2008-06-30", text(edit, R.id.end_time_text));
        type(edit, R.id.description_edit, "心血管方向");
        edit.findViewById(R.id.save_button).performClick();
        // The same stored row is polled until the edited description arrives.
        assertTrue(waitFor(() -> "心血管方向".equals(row.get("eduIntroduction"))));
        assertEquals("硕士", row.get("eduResult"));

        assertTrue(waitFor(() -> edu.isShown()));
        tapRow(edu, 0);
        View del = top(page);
        assertTrue(waitFor(() -> text(del, R.id.school_edit).equals("协和医学院")));
        del.findViewById(R.id.delete_button).performClick();
        assertTrue(waitForToast("删除成功"));
        assertEquals(1, rows("eduExps", "10001").size());
    }

    /** The form checks of the work and education screens, before anything is sent. */
    @Test
    public void recordFormsRejectMissingFieldsAndReversedDates() {
        DoctorMainPageActivity page = openHomePage();
        page.findViewById(R.id.add_work_button).performClick();
        View work = top(page);
        pickDate(work, R.id.start_time_text, 2020, 5, 1);
        type(work, R.id.company_edit, "省人民医院");
        work.findViewById(R.id.save_button).performClick();
        // These checks happen before sending, so the toast is read at once without waiting: the
        // end date and position are still missing here.
        assertEquals("请输入您的信息", ShadowToast.getTextOfLatestToast());
        pickDate(work, R.id.end_time_text, 2020, 5, 1);
        type(work, R.id.position_edit, "内科");
        work.findViewById(R.id.save_button).performClick();
        // With start and end on the same day the dates are rejected, so the end must be strictly
        // later.
        assertEquals("您选择的时间不满足条件", ShadowToast.getTextOfLatestToast());
        // Back removes the work form before the education form opens.
        page.onBackPressed();

        page.findViewById(R.id.add_edu_button).performClick();
        View edu = top(page);
        pickDate(edu, R.id.start_time_text, 2001, 1, 1);
        pickDate(edu, R.id.end_time_text, 2004, 1, 1);
        type(edu, R.id.school_edit, "医科大学");
        // School and dates are set but no degree was chosen, and this still counts as missing
        // information.
        edu.findViewById(R.id.save_button).performClick();
        assertEquals("请输入您的信息", ShadowToast.getTextOfLatestToast());
        // The tables keep their fixture counts, so no rejected form reached the server.
        assertEquals(2, rows("workExps", "10001").size());
        assertEquals(1, rows("eduExps", "10001").size());
    }

    /** retCode 0 replies show their message: a record gone from the server, a lost honor. */
    @Test
    public void serverRefusalsShowTheirMessage() {
        DoctorMainPageActivity page = openHomePage();
        // Record 602 is deleted while the list still shows it; tapping row 0 must bring the
        // not-found message, so row 0 is that record.
        server.db.delete("workExps", "expID", "602");
        tapRow((ListView) page.findViewById(R.id.work_list), 0);
        assertTrue(waitForToast("工作经历不存在"));
        page.onBackPressed();

        page.findViewById(R.id.honor_layout).performClick();
        View honor = top(page);
        GridView grid = honor.findViewById(R.id.honor_grid);
        assertTrue(waitFor(() -> grid.getCount() == 2));
        // Honor 502 is deleted after the grid has loaded, so the delete confirmed on cell 0 is
        // refused by the server.
        server.db.delete("honors", "honorID", "502");
        longPressRow(grid, 0);
        latestDialog().findViewById(R.id.dialog_confirm_btn_confirm).performClick();
        assertTrue(waitForToast("荣誉证书不存在"));
        // The refusal removes nothing, so honor rows remain.
        assertFalse(rows("honors", "10001").isEmpty());
    }
}
