/*
 * Robolectric tests that drive the chat screen against the stub server's chats table. Each test
 * opens the friends tab and waits until the patients sub-tab lists two rows. It then taps row 0's
 * message icon and waits for the first page of 20 messages. openChat sets the chat and list fields
 * that rows, pickImage and every row lookup read, so it must run first in each test. Picture tests
 * hand a temporary file back to the chat as the result of its gallery pick.
 */
package com.brarevik.yimi.doctor.friend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.chat.ChatActivity;
import com.brarevik.yimi.doctor.ui.friend.FriendFragment;
import com.brarevik.yimi.doctor.ui.friend.PatientFragment;
import com.brarevik.yimi.doctor.util.imageshower.ImageShowerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Db;

/** The chat with patient 张三, opened from the patient list's message icon. */
public class ChatTest extends FriendTestBase {
    /**
     * Null until openChat assigns it; list below follows the same rule.
     */
    private ChatActivity chat;
    private ListView list;

    private void openChat() {
        FriendFragment friends = openFriends();
        PatientFragment[] p = new PatientFragment[1];
        // The one-slot array lets the lambda hand out the fragment it found; waitFor polls until
        // sub-tab SubTag0 exists and holds both patients, so the click below lands on a loaded
        // row.
        assertTrue(waitFor(() -> (p[0] = (PatientFragment) friends.getChildFragmentManager().findFragmentByTag("SubTag0")) != null
                && p[0].items.size() == 2));
        // Row 0's message icon starts the chat; nextActivity takes the activity that main started.
        row(PatientFragment.getListView(p[0]), 0).findViewById(R.id.contact_msg_status_imgview).performClick();
        chat = (ChatActivity) nextActivity(main);
        list = ChatActivity.getRefreshListView(chat).getRefreshableView();
        // Waiting for the full first page of 20 keeps every later row index fixed.
        assertTrue(waitFor(() -> ChatActivity.getMessageList(chat).size() == 20));
    }

    private int rows() {
        return ChatActivity.getMessageList(chat).size();
    }

    private List<Map<String, Object>> chatsWith20001() {
        // Messages the server stores as addressed to member 20001; callers take the last element
        // as the newest one.
        return server.db.where("chats", c -> "20001".equals(Db.s(c.get("receiveMemberID"))));
    }

    /** Picks a file in the gallery that the chat's "picture" panel entry opens. */
    private void pickImage(File file) {
        // The expand button reveals the panel, and the panel must be visible before its picture
        // entry is tapped.
        chat.findViewById(R.id.btn_chat_expand).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layout_chat_panel).getVisibility());
        chat.findViewById(R.id.layout_chat_pickimg).performClick();
        // The pick request is read from the shadow and answered with RESULT_OK and a file Uri, as
        // a gallery would answer.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private File png() throws Exception {
        File file = File.createTempFile("chat", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 30 bitmap at quality 100 makes a small, real PNG, far below the 11 MB
            // file the refusal test uses.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void readsTheNewestPageThenOlderOnes() {
        openChat();
        assertEquals("张三", text(chat.getWindow().getDecorView(), R.id.id_tv_title));
        View first = row(list, 0);
        // Row 0 is message 3: the newest page starts there, so messages 1 and 2 are still
        // unloaded.
        assertEquals("您好，请按时服药（第3条）", text(first, R.id.chat_message_list_item_message));
        assertEquals("王医生", text(first, R.id.chat_message_list_item_user_name));
        assertEquals("2026-12-01 08:20:00", text(first, R.id.chat_message_list_item_time));
        assertEquals("张三", text(row(list, 1), R.id.chat_message_list_item_user_name));
        assertEquals(View.VISIBLE, row(list, 19).findViewById(R.id.chat_message_list_image_message).getVisibility());

        // Scrolling to the top and waiting until the first visible row is past the headers makes
        // the pull below start from the top.
        list.setSelection(0);
        assertTrue(waitFor(() -> list.getFirstVisiblePosition() == list.getHeaderViewsCount()));
        pull(ChatActivity.getRefreshListView(chat), true);
        // 22 is the 20 loaded messages plus the two older ones.
        assertTrue(waitFor(() -> rows() == 22));
        assertEquals("您好，请按时服药（第1条）", text(row(list, 0), R.id.chat_message_list_item_message));

        // A second pull finds nothing older: the toast shows and the count stays at 22.
        pull(ChatActivity.getRefreshListView(chat), true);
        assertTrue(waitForToast("无更多聊天内容"));
        assertEquals(22, rows());
    }

    @Test
    public void sendsAText() {
        openChat();
        EditText input = chat.findViewById(R.id.et_chat_input);
        input.setText("明天上午九点复查");
        // Typing swaps the expand button for the send button.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.btn_chat_send).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.btn_chat_expand).getVisibility());
        chat.findViewById(R.id.btn_chat_send).performClick();
        assertTrue(waitFor(() -> rows() == 21));
        assertEquals("明天上午九点复查", text(row(list, 20), R.id.chat_message_list_item_message));
        // After a send, the input is emptied.
        assertEquals("", input.getText().toString());
        // The last chat to 20001 is the one just sent; the query runs twice to get the size and
        // the element.
        Map<String, Object> sent = chatsWith20001().get(chatsWith20001().size() - 1);
        assertEquals("明天上午九点复查", sent.get("content"));
        assertEquals("10001", sent.get("sendMemberID"));
    }

    @Test
    public void sendsAPicture() throws Exception {
        openChat();
        File file = png();
        pickImage(file);
        assertTrue(waitFor(() -> rows() == 21));
        assertEquals(View.VISIBLE, row(list, 20).findViewById(R.id.chat_message_list_image_message).getVisibility());
        Map<String, Object> sent = chatsWith20001().get(chatsWith20001().size() - 1);
        // contentType 1 marks a picture. content names the stored upload, whose bytes must equal
        // the PNG's bytes.
        assertEquals(1L, sent.get("contentType"));
        assertArrayEquals(Files.readAllBytes(file.toPath()), server.db.file(Db.s(sent.get("content"))));
    }

    @Test
    public void tapOnAPictureShowsItFullSize() {
        openChat();
        // Row 19, the last row of the first page, is a picture message.
        row(list, 19).findViewById(R.id.chat_message_list_image_message).performClick();
        Intent shower = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageShowerActivity.class.getName(), shower.getComponent().getClassName());
        // The viewer's ImgUrl extra is the server base URL followed by the picture's path.
        assertEquals(server.baseUrl() + "/img/chat20001_xray.png", shower.getStringExtra("ImgUrl"));
    }

    @Test
    public void longPressDeletesAMessage() {
        openChat();
        // A long press on the message text opens a confirm dialog.
        row(list, 0).findViewById(R.id.chat_message_list_item_message).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("删除消息", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> rows() == 19));
        // Once message 3 is removed, message 4 moves up to row 0 and the count drops from 20 to
        // 19.
        assertEquals("好的，谢谢医生（第4条）", text(row(list, 0), R.id.chat_message_list_item_message));
        assertEquals(null, server.db.find("chats", "contentID", 3));
    }

    @Test
    public void pictureOver10MB_isRefusedWithADialog() throws Exception {
        openChat();
        File big = File.createTempFile("big", ".jpg");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // setLength makes an 11 × 1024 × 1024 = 11,534,336 byte file without writing any data.
            f.setLength(11L * 1024 * 1024);
        }
        pickImage(big);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The refusal dialog's title uses the string error_user_info_create.
        assertEquals(chat.getString(R.string.error_user_info_create),
                text(dialog.getWindow().getDecorView(), R.id.dialog_title_text));
        // Running the pending main-loop work gives any send a chance to happen. The list stays at
        // 20, and the server still holds 22 chats in either direction for 20001.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(20, rows());
        assertEquals(22, server.db.where("chats", c -> "20001".equals(Db.s(c.get("sendMemberID")))
                || "20001".equals(Db.s(c.get("receiveMemberID")))).size());
    }

    @Test
    public void deleteRefusedAndUploadFailing_toastAndLeaveTheList() throws Exception {
        openChat();
        // The message is removed on the server first, so the server refuses the delete of row 0.
        server.db.delete("chats", "contentID", 3);
        row(list, 0).findViewById(R.id.chat_message_list_item_message).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitForToast("消息不存在"));
        assertEquals(20, rows());

        // With the server stopped, the picture upload fails and the list keeps its 20 rows.
        server.stop();
        pickImage(png());
        assertTrue(waitForToast("网络异常"));
        assertEquals(20, rows());
    }
}
