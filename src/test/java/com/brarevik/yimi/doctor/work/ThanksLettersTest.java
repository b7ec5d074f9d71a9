/*
 * Covers the thank-you letter sub-tab, index 2 of openWork: paging the list, switching a letter
 * between published and withdrawn, deleting it, reading it, and the failures when a letter was
 * first removed from the server. Letters are found by messageID through the shared indexOf, and
 * their stored msgState is read back as a string to check each change.
 */
package com.brarevik.yimi.doctor.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.work.thanksletter.ThanksLetterDetailActivity;

import org.junit.Test;

/** Work tab, sub-tab "thank-you letters": its jobs and their error paths. */
public class ThanksLettersTest extends WorkTestBase {

    /**
     * The first page is expected to hold five letters.
     */
    private ListView letters(Activity main) {
        ListView l = list(main, R.id.letter_list);
        assertTrue(waitRows(l, 5));
        return l;
    }

    /**
     * String.valueOf turns the stored msgState, whatever its boxed type, into text such as "0" or
     * "1"; for a deleted letter find gives null and this call throws.
     */
    private String letterState(String id) {
        return String.valueOf(server.db.find("thanksLetters", "messageID", id).get("msgState"));
    }

    @Test
    public void browsesLettersAndLoadsTheNextPage() {
        Activity main = openWork(2);
        ListView l = letters(main);
        assertEquals("再次感谢", rowText(l, 0, R.id.tv_msg_title));
        assertEquals("2026-12-12 16:20", rowText(l, 0, R.id.tv_msg_time));
        // The button shows the action available: withdraw for a published letter, publish for one
        // that is not.
        assertEquals("取消发布", rowText(l, 0, R.id.btn_msg_publish));
        assertEquals("发布", rowText(l, 1, R.id.btn_msg_publish));
        pull(main, R.id.letter_list, false);
        assertTrue(waitRows(l, 6));
        assertEquals("妙手回春", rowText(l, 5, R.id.tv_msg_title));
    }

    @Test
    public void publishesAndWithdrawsALetter() {
        Activity main = openWork(2);
        ListView l = letters(main);
        // Publishing sets msgState to "1" and relabels the button; the same button on an already
        // published letter withdraws it to "0".
        row(l, indexOf(l, "60005")).findViewById(R.id.btn_msg_publish).performClick();
        assertTrue(waitForToast("操作成功"));
        assertEquals("1", letterState("60005"));
        assertTrue(waitFor(() -> "取消发布".equals(rowText(l, indexOf(l, "60005"), R.id.btn_msg_publish))));
        row(l, indexOf(l, "60006")).findViewById(R.id.btn_msg_publish).performClick();
        // No toast is awaited here, so the stored state is polled until the reply has been
        // handled.
        assertTrue(waitFor(() -> "0".equals(letterState("60006"))));
        assertTrue(waitFor(() -> "发布".equals(rowText(l, indexOf(l, "60006"), R.id.btn_msg_publish))));
    }

    @Test
    public void aLetterGoneFromTheServerCannotBePublished() {
        Activity main = openWork(2);
        ListView l = letters(main);
        // Deleting the row from the server while the list still shows it makes the publish request
        // name a letter the server no longer has.
        server.db.delete("thanksLetters", "messageID", "60004");
        row(l, indexOf(l, "60004")).findViewById(R.id.btn_msg_publish).performClick();
        assertTrue(waitForToast("感谢信不存在"));
    }

    @Test
    public void deletesALetter() {
        Activity main = openWork(2);
        ListView l = letters(main);
        row(l, indexOf(l, "60003")).findViewById(R.id.btn_msg_delete).performClick();
        assertEquals("确定删除这封感谢信吗？", dialogText(R.id.dialog_message_text));
        tapDialog(R.id.btn_confirm);
        assertTrue(waitForToast("操作成功"));
        assertNull(server.db.find("thanksLetters", "messageID", "60003"));
        // Five rows remain, not four, so the list is fetched again after the delete rather than
        // only losing the row.
        assertTrue(waitFor(() -> indexOf(l, "60003") == -1 && rows(l) == 5));
        // a second tap on a stale row: the server refuses, the app says "操作失败"
        server.db.delete("thanksLetters", "messageID", "60002");
        row(l, indexOf(l, "60002")).findViewById(R.id.btn_msg_delete).performClick();
        tapDialog(R.id.btn_confirm);
        assertTrue(waitForToast("操作失败"));
    }

    @Test
    public void readsALetter() {
        Activity main = openWork(2);
        ListView l = letters(main);
        // tapRow adds one for the loading header before clicking.
        tapRow(l, indexOf(l, "60006"));
        Activity detail = nextActivity(main);
        assertTrue(detail instanceof ThanksLetterDetailActivity);
        assertTrue(waitFor(() -> "再次感谢".equals(text(detail, R.id.thanks_letter_title_TextView))));
        assertEquals("感谢：王医生", text(detail, R.id.consultation_doctorname_textView));
        assertEquals("张三", text(detail, R.id.consultation_diagnosis_content_textView));
        assertEquals("您开的药效果很好，血压稳定了。", text(detail, R.id.thanks_letter_content_TextView));
    }
}
