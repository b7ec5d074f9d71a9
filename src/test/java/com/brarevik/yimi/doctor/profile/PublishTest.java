/*
 * Drives the announcement and paper screens of InfoReleaseActivity against the stub server with
 * real taps, drags and dialogs, then checks both the rows on screen and the server's tables. Every
 * test starts from openInfoRelease, which signs in and opens the screen from the home grid;
 * openPapers switches to the paper tab, and openWriter goes through the title bar's add dialog to
 * a writer screen. Lists are read through list, rows and rowText, which skip the header rows the
 * pull-to-refresh ListView carries, while pullUp and swipeLeft feed hand-built MotionEvent
 * sequences. The assertions rely on the stub server's seeded data for member "10001", including
 * notices 801 and 802 and article 901.
 */
package com.brarevik.yimi.doctor.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.inforelease.InfoReleaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;

/** Announcements and papers, reached from the home tab's menu grid. */
public class PublishTest extends ProfileTestBase {

    /** Home tab, menu item 2 -> InfoReleaseActivity with the announcement list loaded. */
    private InfoReleaseActivity openInfoRelease() {
        Activity main = signIn();
        GridView menu = main.findViewById(R.id.gridView1);
        // The grid fills its children after layout, so the wait makes sure the item at index 2
        // exists before it is clicked.
        waitFor(() -> menu.getChildCount() > 2);
        // Position and id are both 2; the grid's item listener receives exactly these values, as a
        // real tap on the third cell would give.
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        // The cast fails the test if the tap opened any screen other than InfoReleaseActivity.
        InfoReleaseActivity a = (InfoReleaseActivity) nextActivity(main);
        // Waiting for at least one item row means every test starts with the first page already
        // loaded, not with an empty or missing adapter.
        assertTrue(waitFor(() -> rows(list(a, R.id.my_announcement_pull_to_refresh)) > 0));
        return a;
    }

    /** The item rows of a list (its header and footer rows not counted). */
    private static int rows(ListView l) {
        // A ListView with headers or footers wraps its adapter, so getCount includes them; with
        // one refresh header and two notices the count is 3, giving 2. A null adapter counts as 0,
        // so waitFor can poll before the data arrives.
        return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /**
     * The pull-to-refresh frame wraps the actual ListView; getRefreshableView returns that inner
     * list, which holds the adapter and the rows.
     */
    private static ListView list(Activity a, int pullId) {
        PullToRefreshBase<?> ptr = a.findViewById(pullId);
        return (ListView) ptr.getRefreshableView();
    }

    /** Drags the list's pull-to-refresh frame upwards past the threshold (load the next page). */
    private static void pullUp(Activity a, int pullId) {
        // The events go to the frame rather than the inner list, so the frame's own drag handling
        // sees them.
        View ptr = a.findViewById(pullId);
        long t = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f;
        // Starting 10 px above the bottom edge places the touch inside the list, near its last
        // rows.
        float y = ptr.getHeight() - 10f;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A short first move followed by a long one gives the frame a drag to recognise before the
        // finger travels 300 px upward; the UP event then releases it.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 30, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 300, 0));
        // Lets the main looper run the load that the release starts.
        waitFor(() -> true);
    }

    /** Drags a row of the list to the left (the slide row opens its delete area). */
    private static void swipeLeft(ListView list, View row) {
        long t = SystemClock.uptimeMillis();
        // The vertical centre of the row, in the list's coordinates, kept for every event so the
        // drag is purely horizontal.
        float y = row.getTop() + row.getHeight() / 2f;
        // x runs from 10 px inside the right edge to 20 px from the left, with two intermediate
        // points, then lifts at 20 px; the five entries line up one-to-one with actions.
        float[] xs = {list.getWidth() - 10f, list.getWidth() - 40f, list.getWidth() / 2f, 20f, 20f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], xs[i], y, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        // A full second of looper time lets the row's slide settle, so the caller can read its
        // final scroll offset.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
    }

    private static String rowText(ListView list, int row, int id) {
        // Builds a fresh row view from the adapter with no recycled view, so the text can be read
        // without waiting for layout; the adapter position is shifted by the header count because
        // the wrapped adapter counts headers first.
        return text(list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list), id);
    }

    /** The add dialog of the title bar's right button, then its item (1 notice, 2 paper). */
    private static Activity openWriter(InfoReleaseActivity a, int item) {
        a.findViewById(R.id.rightButton).performClick();
        // The add dialog is a fragment committed through the main looper, so it appears under the
        // tag "addDialog" only after the looper has run.
        waitFor(() -> a.getFragmentManager().findFragmentByTag("addDialog") != null);
        DialogFragment d = (DialogFragment) a.getFragmentManager().findFragmentByTag("addDialog");
        // item is a view id inside the dialog's layout; callers pass add_item1 for a notice and
        // add_item2 for a paper.
        d.getDialog().findViewById(item).performClick();
        return nextActivity(a);
    }

    @Test
    public void browseAnnouncementsAndPage() {
        InfoReleaseActivity a = openInfoRelease();
        assertEquals("信息发布", text(a.getWindow().getDecorView(), R.id.userActionTextView));
        ListView list = list(a, R.id.my_announcement_pull_to_refresh);
        // The seeded first page shows two announcement rows.
        assertEquals(2, rows(list));
        assertEquals("春节期间门诊时间调整，请留意。", rowText(list, 0, R.id.row_note_title));
        assertEquals("2025-11-20 08:00", rowText(list, 0, R.id.row_note_date));
        // The first and second pull-ups expect different messages, so the test pins down both the
        // reply to an empty next page and the state after it.
        pullUp(a, R.id.my_announcement_pull_to_refresh);
        assertTrue(waitForToast("暂无更多公告"));
        pullUp(a, R.id.my_announcement_pull_to_refresh);
        assertTrue(waitForToast("没有更多内容了"));
    }

    @Test
    public void readAnnouncement() {
        InfoReleaseActivity a = openInfoRelease();
        tapRow(list(a, R.id.my_announcement_pull_to_refresh), 0);
        Activity read = nextActivity(a);
        View v = read.getWindow().getDecorView();
        assertEquals("我的公告", text(v, R.id.title));
        assertEquals("春节期间门诊时间调整，请留意。", text(v, R.id.content_edit));
        // A disabled content field and a hidden right button mean the reader screen is read-only.
        assertFalse(v.findViewById(R.id.content_edit).isEnabled());
        assertEquals(View.GONE, v.findViewById(R.id.right_button).getVisibility());
    }

    @Test
    public void publishAnnouncement() {
        InfoReleaseActivity a = openInfoRelease();
        Activity write = openWriter(a, R.id.dialog_inforelease_add_item1);
        View v = write.getWindow().getDecorView();
        assertEquals("编辑公告", text(v, R.id.title));
        type(v, R.id.content_edit, "下周一起恢复周末门诊。");
        // The right button publishes; success shows a toast and finishes the writer.
        v.findViewById(R.id.right_button).performClick();
        assertTrue(waitForToast("发布成功"));
        assertTrue(write.isFinishing());
        List<Map<String, Object>> notes = rows("notices", "10001");
        // The new notice is taken as the last of the member's rows in the stub table.
        assertEquals("下周一起恢复周末门诊。", notes.get(notes.size() - 1).get("notesContent"));
    }

    @Test
    public void deleteAnnouncementByLongPressAndBySlideButton() {
        InfoReleaseActivity a = openInfoRelease();
        ListView list = list(a, R.id.my_announcement_pull_to_refresh);
        longPressRow(list, 0);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The long press must show this confirmation before anything is deleted.
        assertEquals("确认删除", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> rows(list) == 1));
        // The first row is notice 802; deletion marks it with isDeleted "1" rather than removing
        // the row from the table.
        assertEquals("1", Db.s(server.db.find("notices", "notesID", "802").get("isDeleted")));
        assertEquals("本周三下午停诊，周四照常出诊。", rowText(list, 0, R.id.row_note_title));

        // After the first delete, row 0 is notice 801.
        View row = rowView(list, 0);
        swipeLeft(list, row);
        // A positive horizontal scroll shows the swipe opened the row's hidden delete area.
        assertTrue(row.getScrollX() > 0);
        row.findViewById(R.id.actionContainer).performClick();
        assertTrue(waitFor(() -> rows(list) == 0));
        assertEquals("1", Db.s(server.db.find("notices", "notesID", "801").get("isDeleted")));
    }

    /** The paper tab of the same screen. */
    private static ListView openPapers(InfoReleaseActivity a) {
        a.findViewById(R.id.paperTab).performClick();
        // The paper list's view may not exist until the tab has been switched, so the null check
        // guards the rows call.
        assertTrue(waitFor(() -> a.findViewById(R.id.my_paper_pull_to_refresh) != null
                && rows(list(a, R.id.my_paper_pull_to_refresh)) > 0));
        return list(a, R.id.my_paper_pull_to_refresh);
    }

    @Test
    public void browsePapers() {
        InfoReleaseActivity a = openInfoRelease();
        ListView list = openPapers(a);
        assertEquals("高血压患者的日常饮食", rowText(list, 0, R.id.articleTitle));
        assertEquals("2025-11-10 14:00", rowText(list, 0, R.id.timeText));
        pullUp(a, R.id.my_paper_pull_to_refresh);
        // With one paper on the server, a single pull-up already reaches the end of the list.
        assertTrue(waitForToast(a.getString(R.string.load_done)));
    }

    @Test
    public void readPaper() {
        InfoReleaseActivity a = openInfoRelease();
        tapRow(openPapers(a), 0);
        Activity read = nextActivity(a);
        View v = read.getWindow().getDecorView();
        assertEquals("我的文章", text(v, R.id.title));
        // Title and content arrive after the reader loads the paper, so both are polled; the
        // content is checked only by its opening sentence.
        assertTrue(waitFor(() -> text(v, R.id.title_edit).equals("高血压患者的日常饮食")));
        assertTrue(waitFor(() -> text(v, R.id.content_edit).startsWith("少盐少油，多吃蔬菜。")));
        assertFalse(v.findViewById(R.id.content_edit).isEnabled());
        assertEquals(View.GONE, v.findViewById(R.id.right_button).getVisibility());
    }

    @Test
    public void writePaperWithAndWithoutCover() throws Exception {
        InfoReleaseActivity a = openInfoRelease();
        Activity write = openWriter(a, R.id.dialog_inforelease_add_item2);
        View v = write.getWindow().getDecorView();
        assertEquals("编辑文章", text(v, R.id.title));
        type(v, R.id.title_edit, "冬季心血管保健");
        type(v, R.id.content_edit, "注意保暖，按时服药。");
        v.findViewById(R.id.right_button).performClick();
        assertTrue(waitForToast("发布成功"));
        assertTrue(write.isFinishing());
        Map<String, Object> plain = server.db.find("articles", "articleName", "冬季心血管保健");
        assertEquals("注意保暖，按时服药。", plain.get("articleInfo"));
        // A paper published without a cover is stored with an empty preView.
        assertEquals("", plain.get("preView"));

        Activity write2 = openWriter(a, R.id.dialog_inforelease_add_item2);
        View v2 = write2.getWindow().getDecorView();
        type(v2, R.id.title_edit, "运动与血压");
        type(v2, R.id.content_edit, "每天快走三十分钟。");
        v2.findViewById(R.id.image_view).performClick();
        // The image tap opens a choice dialog; this button leads to the gallery picker that
        // answerPick answers.
        latestDialog().findViewById(R.id.btn_male).performClick();
        answerPick(write2, 10008);
        v2.findViewById(R.id.right_button).performClick();
        assertTrue(waitFor(() -> write2.isFinishing()));
        Map<String, Object> withCover = server.db.find("articles", "articleName", "运动与血压");
        String cover = Db.s(withCover.get("preView"));
        // With a cover, preView holds the upload path, and the server keeps the uploaded file
        // under it.
        assertTrue(cover.startsWith("/upload/"));
        assertNotNull(server.db.file(cover));
    }

    @Test
    public void deletePaperByLongPressAndBySlideButton() {
        // Copying article 901 into a new map leaves the stored row untouched; the older createTime
        // makes the copy list after 901.
        Map<String, Object> second = new java.util.LinkedHashMap<>(server.db.find("articles", "articleID", "901"));
        second.put("articleID", "902");
        second.put("articleName", "第二篇");
        second.put("createTime", "2025-11-01 10:00:00");
        server.db.insert("articles", null, second);
        InfoReleaseActivity a = openInfoRelease();
        ListView list = openPapers(a);
        assertTrue(waitFor(() -> rows(list) == 2));
        longPressRow(list, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> rows(list) == 1));
        // Deleting a paper removes its row from the table entirely, unlike notices.
        assertEquals(null, server.db.find("articles", "articleID", "901"));

        // The remaining row's delete area is clicked directly, without a swipe first.
        rowView(list, 0).findViewById(R.id.delete_container).performClick();
        assertTrue(waitFor(() -> server.db.find("articles", "articleID", "902") == null));
        assertTrue(waitFor(() -> rows(list) == 0));
    }

    /** Empty texts are refused on the device; nothing reaches the server. */
    @Test
    public void writersRefuseEmptyTexts() {
        InfoReleaseActivity a = openInfoRelease();
        Activity notice = openWriter(a, R.id.dialog_inforelease_add_item1);
        notice.getWindow().getDecorView().findViewById(R.id.right_button).performClick();
        assertEquals("公告内容不能为空", ShadowToast.getTextOfLatestToast());
        StringBuilder longText = new StringBuilder();
        // 30 repeats of an 8-character string give 240 characters.
        for (int i = 0; i < 30; i++) {
            longText.append("一二三四五六七八");
        }
        type(notice.getWindow().getDecorView(), R.id.content_edit, longText.toString());
        // The content field keeps only 200 of the 240 characters, so it enforces a length limit
        // even on setText.
        assertEquals(200, text(notice.getWindow().getDecorView(), R.id.content_edit).length());

        Activity paper = openWriter(a, R.id.dialog_inforelease_add_item2);
        type(paper.getWindow().getDecorView(), R.id.title_edit, "只有标题");
        paper.getWindow().getDecorView().findViewById(R.id.right_button).performClick();
        assertEquals("标题或内容不能为空", ShadowToast.getTextOfLatestToast());
        // The member's table counts are still the seeded ones, so neither refused submission
        // reached the server.
        assertEquals(3, rows("notices", "10001").size());
        assertEquals(1, rows("articles", "10001").size());
    }

    /** A cover over 2 MB only brings up the notice; a cover file gone shows "图片不存在了". */
    @Test
    public void coverTooLargeOrGone() throws Exception {
        InfoReleaseActivity a = openInfoRelease();
        Activity write = openWriter(a, R.id.dialog_inforelease_add_item2);
        View v = write.getWindow().getDecorView();
        type(v, R.id.title_edit, "标题");
        type(v, R.id.content_edit, "内容");
        v.findViewById(R.id.image_view).performClick();
        latestDialog().findViewById(R.id.btn_male).performClick();
        File f = answerPick(write, 10008);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            // Grows the picked file to 3 MB, past the 2 MB cover limit, while its name and leading
            // bytes stay the same.
            raf.setLength(3 * 1024 * 1024);
        }
        v.findViewById(R.id.right_button).performClick();
        waitFor(() -> true);
        assertEquals(write.getString(R.string.base_info_upload_image_too_large),
                text(latestDialog().getWindow().getDecorView(), 0x7f0c0373));
        // With the file gone, the next publish is refused on the device with a toast instead of
        // the size dialog.
        f.delete();
        v.findViewById(R.id.right_button).performClick();
        assertEquals("图片不存在了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("articles", "10001").size());
    }

    /** retCode 0 replies: a notice or paper already gone from the server keeps its row. */
    @Test
    public void deleteOfAnItemGoneFromTheServerShowsTheMessage() {
        InfoReleaseActivity a = openInfoRelease();
        ListView notes = list(a, R.id.my_announcement_pull_to_refresh);
        // The notice is marked deleted only on the server, so the app still lists it when it asks
        // to delete it.
        server.db.find("notices", "notesID", "802").put("isDeleted", 1);
        longPressRow(notes, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitForToast("公告不存在"));
        // The row stays on screen, because the delete failed on the server.
        assertEquals(2, rows(notes));

        ListView papers = openPapers(a);
        // The paper is removed from the server's table while the app still shows it.
        server.db.delete("articles", "articleID", "901");
        longPressRow(papers, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitForToast("文章不存在"));
    }
}
