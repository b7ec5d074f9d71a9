/*
 * Walks from the Work tab into a patient's case history and checks its basic-info,
 * diagnosis-record and case-file tabs against rows in the stub server's tables. openCaseHistory is
 * the shared entry point: it finds order 50012 in the to-execute list, opens its detail, waits for
 * the patient name and an enabled case button, then returns the started CaseHistoryActivity. Tab
 * fragments live in the child fragment manager of the fragment hosted at casehistory_main, so tab
 * and tabList search there and wait until a view exists. The refusal tests delete or reassign
 * server rows before or after opening a screen and expect the reply's message as a toast.
 */
package com.brarevik.yimi.doctor.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.casehistory.CaseHistoryActivity;
import com.brarevik.yimi.doctor.ui.casehistory.caseshoot.viewphoto.GalleryActivity;
import com.brarevik.yimi.doctor.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;
import com.brarevik.yimi.doctor.ui.casehistory.uploadlist.UploadListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * A patient's case history, opened from an order to execute (Work tab) as the
 * order detail's "case history" button opens it.
 */
public class CaseHistoryTest extends ProfileTestBase {

    /** Work tab -> "to execute" -> order 50012 (phone consultation with 张三, 20001) -> case history. */
    private CaseHistoryActivity openCaseHistory() {
        Activity main = openTab(R.id.tab_work);
        // The tab content appears later, so the test waits for it before clicking to avoid a
        // NullPointerException.
        waitFor(() -> main.findViewById(R.id.to_be_execute_tab) != null);
        main.findViewById(R.id.to_be_execute_tab).performClick();
        waitFor(() -> main.findViewById(R.id.order_list_view) != null);
        ListView orders = ((PullToRefreshListView) main.findViewById(R.id.order_list_view)).getRefreshableView();
        // The adapter can be missing or still empty at first, so the lookup is polled until order
        // 50012 appears.
        assertTrue(waitFor(() -> orders.getAdapter() != null && indexOf(orders, "50012") >= 0));
        // indexOf has already removed the header offset, so a data index is passed to tapRow.
        tapRow(orders, indexOf(orders, "50012"));
        Activity detail = nextActivity(main);
        assertTrue(waitFor(() -> "张三".equals(text(detail.getWindow().getDecorView(), R.id.visit_member_nickname_content))
                && detail.findViewById(R.id.button_check_case).isEnabled()));
        detail.findViewById(R.id.button_check_case).performClick();
        return (CaseHistoryActivity) nextActivity(detail);
    }

    @SuppressWarnings("unchecked")
    private static int indexOf(ListView list, String orderId) {
        // Scans adapter positions after the headers and matches only Map items by the string form
        // of orderID; any other item is skipped. A match at adapter position 3 with one header
        // returns 2; no match returns -1.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Map && orderId.equals(String.valueOf(((Map<String, Object>) item).get("orderID")))) {
                return i - list.getHeaderViewsCount();
            }
        }
        return -1;
    }

    /** The tab's fragment of the case-history screen. */
    private static <T extends Fragment> T tab(CaseHistoryActivity a, Class<T> type) {
        // Assumes the host fragment exists; if it does not, the next line throws a
        // NullPointerException.
        Fragment host = a.getSupportFragmentManager().findFragmentById(R.id.casehistory_main);
        // Returns the first child of the requested class, or null if that tab's fragment has not
        // been added yet.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static ListView tabList(CaseHistoryActivity a, Class<? extends Fragment> type) {
        // The waitFor result is ignored; if the fragment or its view never appears, the next line
        // throws instead.
        waitFor(() -> tab(a, type) != null && tab(a, type).getView() != null);
        PullToRefreshListView ptr = tab(a, type).getView().findViewById(R.id.pull_refresh_list);
        return ptr.getRefreshableView();
    }

    private static int count(ListView l) {
        // Counts data rows only. For example, 13 adapter entries with one header and two footers
        // give 10. No adapter yet counts as 0.
        return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    private static String rowText(ListView list, int row, int id) {
        // Builds the row fresh through getView with a null convertView, shifted past headers as in
        // indexOf.
        return text(list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list), id);
    }

    @Test
    public void basicInfo() {
        CaseHistoryActivity a = openCaseHistory();
        View v = a.getWindow().getDecorView();
        assertEquals("病历", text(v, R.id.id_tv_title));
        // Waiting on the birth date ensures the basic-info reply has been applied before the other
        // fields are read synchronously.
        assertTrue(waitFor(() -> text(v, R.id.baseinfo_birthdate_val).equals("1980-05-12")));
        assertEquals("青霉素过敏", text(v, R.id.baseinfo_allergy_val));
        assertEquals("江苏省南京市", text(v, R.id.baseinfo_native_val));
        assertEquals("山东省济南市", text(v, R.id.baseinfo_fatherarea_val));
        assertEquals("教师", text(v, R.id.baseinfo_job_val));
    }

    @Test
    public void diagnosisRecordsAndNextPage() {
        // Adds ten records for patient 20001 before opening, with IDs 490 to 499. The month cycles
        // through i % 8 + 1, so i = 9 gives month 2.
        for (int i = 0; i < 10; i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("medicalID", "49" + i);
            row.put("memberID", "20001");
            row.put("diagnoseResult", "复查" + i);
            row.put("createTime", "2025-0" + (i % 8 + 1) + "-01 08:00:00");
            server.db.insert("caseMedicals", null, row);
        }
        CaseHistoryActivity a = openCaseHistory();
        ((RadioButton) a.findViewById(R.id.tab_2)).performClick();
        ListView list = tabList(a, DiagnosisRecordFragment.class);
        // With the two fixture records there are 12 in all; the first page shows 10 of them.
        assertTrue(waitFor(() -> count(list) == 10));
        // Row 0 is a fixture record with no diagnosis text, so it shows the inquiry_record_none
        // string rather than one of the inserted rows.
        assertEquals(a.getString(R.string.inquiry_record_none), rowText(list, 0, R.id.diagnose));
        assertEquals("2025-10-15 15:00", rowText(list, 0, R.id.time));
        assertEquals("原发性高血压", rowText(list, 1, R.id.diagnose));
        // Pulling past the end must load the remaining two records: 10 + 2 = 12.
        pullUp(tab(a, DiagnosisRecordFragment.class).getView().findViewById(R.id.pull_refresh_list), list);
        assertTrue(waitFor(() -> count(list) == 12));
    }

    @Test
    public void readDiagnosisRecord() {
        CaseHistoryActivity a = openCaseHistory();
        ((RadioButton) a.findViewById(R.id.tab_2)).performClick();
        ListView list = tabList(a, DiagnosisRecordFragment.class);
        // Only the two fixture records exist in this test.
        assertTrue(waitFor(() -> count(list) == 2));
        tapRow(list, 0);
        Activity record = nextActivity(a);
        View v = record.getWindow().getDecorView();
        assertEquals("诊治录入", text(v, R.id.id_tv_title));
        assertTrue(waitFor(() -> text(v, R.id.diadlab_hospital_val).equals("市第一人民医院")));
        assertEquals("心内科", text(v, R.id.diadlab_department_val));
        assertEquals("2025-10-15", text(v, R.id.diadlab_diagnosedate_val));
        assertTrue(((RadioButton) v.findViewById(R.id.diadlab_operation_yes)).isChecked());
        assertEquals("冠脉支架植入术", text(v, R.id.diadlab_operationname_val));
        assertTrue(((RadioButton) v.findViewById(R.id.diadlab_hospitalized_yes)).isChecked());
        assertTrue(((CheckBox) v.findViewById(R.id.medical_auth_checkbox)).isChecked());
        String diseases = text(v, R.id.diadlab_disease_val);
        // The test checks that both disease names appear but does not check their order or
        // separator.
        assertTrue(diseases, diseases.contains("冠状动脉粥样硬化") && diseases.contains("不稳定型心绞痛"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void caseFilesAndPhotoViewer() {
        CaseHistoryActivity a = openCaseHistory();
        ((RadioButton) a.findViewById(R.id.tab_3)).performClick();
        ListView list = tabList(a, UploadListFragment.class);
        assertTrue(waitFor(() -> count(list) == 2));
        assertEquals("血常规", rowText(list, 0, R.id.item_case_history_1_qa_question_single_content));
        // The row with index 1 opens the file viewer, whose fields are checked below.
        tapRow(list, 1);
        Activity file = nextActivity(a);
        View v = file.getWindow().getDecorView();
        assertEquals(a.getString(R.string.case_info), text(v, R.id.tb_title));
        // Waiting on the first field ensures the reply has arrived before the fields read next.
        assertTrue(waitFor(() -> text(v, 0x7f0c02d0).equals("心电图检查")));
        assertEquals("2025-09-01", text(v, 0x7f0c02d1));
        assertEquals("心内科-高血压", text(v, 0x7f0c02d2));
        assertEquals("窦性心律", text(v, 0x7f0c02d5));
        GridView grid = v.findViewById(R.id.grid_photo);
        // The grid has children only after layout, so the child count is polled until both photos
        // are laid out.
        assertTrue(waitFor(() -> grid.getChildCount() == 2));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        GalleryActivity gallery = (GalleryActivity) nextActivity(file);
        // Clicking position 1 opens the gallery at the second of two photos.
        assertEquals("2/2", text(gallery.getWindow().getDecorView(), R.id.countBtn));
        // The ImgUrl extra is a serialized list of full URLs built on the stub's base URL.
        List<String> urls = (List<String>) gallery.getIntent().getSerializableExtra("ImgUrl");
        assertEquals(server.baseUrl() + "/img/case5001b.png", urls.get(1));
        gallery.findViewById(R.id.backBtn).performClick();
        assertTrue(gallery.isFinishing());
    }

    /** Drags a pull list upwards from its bottom, past the threshold. */
    private static void pullUp(View ptr, ListView list) {
        // Selecting the last row scrolls the list to its end, where an upward drag can start;
        // waitFor with a condition that is already true serves as a pause between steps.
        list.setSelection(list.getAdapter().getCount() - 1);
        waitFor(() -> true);
        long t = SystemClock.uptimeMillis();
        // Four events 10 ms apart at x 100 (down at 600, moves to 540 and 300, up at 0) make a
        // 600-pixel upward drag.
        float[] ys = {600, 540, 300, 0};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0);
            ptr.dispatchTouchEvent(e);
            // Each obtained event is recycled once it has been dispatched.
            e.recycle();
        }
        waitFor(() -> true);
    }

    /** Without basic info on the server (retCode 0) the form stays blank and says nothing. */
    @Test
    public void basicInfoRefusedLeavesTheFormBlank() {
        server.db.delete("caseBasicInfos", "memberID", "20001");
        CaseHistoryActivity a = openCaseHistory();
        // Waits until no BaseInfoLoadThread is alive, then pauses, so the blank field is checked
        // only after that load has finished.
        assertTrue(waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t instanceof unnamed.BaseInfoLoadThread)));
        waitFor(() -> true);
        assertEquals("", text(a.getWindow().getDecorView(), R.id.baseinfo_birthdate_val));
    }

    /**
     * The server only lets the doctor read the records of a patient he holds the order with:
     * once the order is another doctor's, the lists show the refusal.
     */
    @Test
    public void recordsOfAnOrderNotHeldAreRefused() {
        CaseHistoryActivity a = openCaseHistory();
        // The order is reassigned after the screen opened, so only loads made afterwards see
        // another doctor's order.
        server.db.find("orders", "orderID", "50012").put("doctorID", "10002");
        ((RadioButton) a.findViewById(R.id.tab_2)).performClick();
        assertTrue(waitForToast("无权查看该患者的病历"));
        // Waits until every FirstPageLoadThread has ended and then pauses, so the diagnosis tab's
        // load is finished before the toasts are cleared.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof unnamed.FirstPageLoadThread));
        waitFor(() -> true);
        // Clearing toasts stops the second waitForToast from matching the first refusal.
        org.robolectric.shadows.ShadowToast.reset();
        ((RadioButton) a.findViewById(R.id.tab_3)).performClick();
        ListView files = tabList(a, UploadListFragment.class);
        assertTrue(waitForToast("无权查看该患者的病历"));
        // After the refusal the file list stays with zero data rows.
        assertEquals(0, count(files));
    }

    /** A record or case file gone from the server: the viewers show the refusal. */
    @Test
    public void viewersShowRefusalOfAGoneRecord() {
        CaseHistoryActivity a = openCaseHistory();
        ((RadioButton) a.findViewById(R.id.tab_2)).performClick();
        ListView records = tabList(a, DiagnosisRecordFragment.class);
        assertTrue(waitFor(() -> count(records) == 2));
        // The record is deleted after the list loaded, so the row is still tappable; the viewer's
        // own request must then be refused.
        server.db.delete("caseMedicals", "medicalID", "4002");
        tapRow(records, 0);
        nextActivity(a);
        assertTrue(waitForToast("诊治记录不存在"));

        ((RadioButton) a.findViewById(R.id.tab_3)).performClick();
        ListView files = tabList(a, UploadListFragment.class);
        assertTrue(waitFor(() -> count(files) == 2));
        // The same check for a case file: the list still shows it, but the file viewer's request
        // fails.
        server.db.delete("caseInfos", "infoID", "5002");
        tapRow(files, 0);
        nextActivity(a);
        assertTrue(waitForToast("病历资料不存在"));
    }
}
