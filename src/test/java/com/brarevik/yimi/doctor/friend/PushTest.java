/*
 * Follows a push end to end: a second member posts through NetworkClient, the server records a
 * push row for member 10001, deliverLatestPush hands the newest row to XGPushManager, and the app
 * either notifies, starts the chat, or does nothing. The outcome depends on static fields in
 * AppConstants and on a shared preference. The @Before method sets those statics to a state with
 * no chat open, and the second test switches the preference off only at its end.
 */
package com.brarevik.yimi.doctor.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.chat.ChatActivity;
import com.brarevik.yimi.doctor.ui.mymailbox.MyMailBoxActivity;
import com.tencent.android.tpush.XGPushManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppConstants;
import unnamed.LifecycleState;
import unnamed.NetworkClient;

/**
 * What doctor02 sends reaches the server, which keeps the push a real backend would send;
 * the push stand-in hands it to the device, where MessageReceiver tells the user.
 */
public class PushTest extends FriendTestBase {
    /**
     * Used both as the context for posting and as the place where the receiver's started
     * activities are looked up.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** No chat screen is open, as after the app's start (the receiver reads these statics). */
    @Before
    public void noChatOpen() {
        // Both are static fields, so they are set here to the no-chat-open values whatever an
        // earlier step left in them.
        AppConstants.lastTime = 0;
        AppConstants.lifecycleState = LifecycleState.onDistory;
    }

    /** doctor02 (signed in on another device) posts to a path of the server. */
    private void asDoctor02(String path, Map<String, String> params) {
        // A token for member 10002 is issued straight from the database, so that member never has
        // to sign in through the app.
        String token = server.db.issueToken("10002");
        params.put("token", token);
        // Paths ending in "token=" also get the token appended to the query. The chat path
        // therefore becomes ...&token=<token>, while the friend-message path ending in "?" is
        // posted as given, with the token only in the parameters.
        NetworkClient.postJson(app, path + (path.contains("token=") ? token : ""), params, null);
    }

    private void chatFromDoctor02(String text) {
        Map<String, String> p = new HashMap<>();
        p.put("receiveMemberID", "10001");
        p.put("sendMemberID", "10002");
        p.put("content", text);
        p.put("contentType", "0");
        asDoctor02("/api/doctor/chat/sendMsg?resultType=json&token=", p);
    }

    /** The newest push the server holds for doctor01, delivered by the push stand-in. */
    private void deliverLatestPush() {
        List<Map<String, Object>> pushes = rows("pushes", "memberID", "10001");
        // The last row returned is taken as the newest push for member 10001.
        Map<String, Object> push = pushes.get(pushes.size() - 1);
        XGPushManager.deliverTextMessage(app, (String) push.get("title"), (String) push.get("content"),
                (String) push.get("customContent"));
        // A condition that is true at once: the call is made only for what waitFor does around its
        // check, so the delivered push can be handled before the caller asserts.
        waitFor(() -> true);
    }

    @Test
    public void chatPushNotifiesAndOpensTheChat() {
        signIn();
        chatFromDoctor02("下午三点会诊");
        deliverLatestPush();
        // With no chat open, the push becomes a notification whose ID is the sender's member ID,
        // 10002.
        Notification n = shadowOf(notifications).getNotification(10002);
        assertEquals("李医生", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("下午三点会诊", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The PendingIntent's saved intent is started by hand. The chat then shows 3 messages: the
        // 2 that existed before plus the new one.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("10002", tap.getStringExtra("receiveMemberID"));
        ChatActivity chat = (ChatActivity) startActivity(tap);
        assertTrue(waitFor(() -> ChatActivity.getMessageList(chat).size() == 3));
        // Opening the chat marks every chat row sent by 10002 as read, stored as the Long 1.
        assertTrue(rows("chats", "sendMemberID", "10002").stream().allMatch(c -> c.get("readState").equals(1L)));
    }

    @Test
    public void pushRules_openChatIsReloadedMailGoesToTheMailboxAndNothingWhenSwitchedOff() {
        signIn();
        // A chat with 10002 is already open when the push arrives, which changes what the receiver
        // does.
        ActivityController<ChatActivity> open = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
                .putExtra("receiveMemberID", "10002").putExtra("receiveMemberName", "李医生")
                .putExtra("receiveMemberAvator", "/img/doctor10002.png")).setup();
        ChatActivity chat = open.get();
        assertTrue(waitFor(() -> ChatActivity.getMessageList(chat).size() == 2));
        chatFromDoctor02("收到请回复");
        deliverLatestPush();
        // With that chat open, the receiver starts the chat activity instead of posting
        // notification 10002.
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("10002", launch.getStringExtra("receiveMemberID"));
        assertNull(shadowOf(notifications).getNotification(10002));
        open.newIntent(launch); // singleTop: the open chat gets the launch and reloads
        assertTrue(waitFor(() -> ChatActivity.getMessageList(chat).size() == 3));
        // A new intent for another member switches the same instance: the title changes and the
        // message list starts empty.
        open.newIntent(new Intent(app, ChatActivity.class).putExtra("receiveMemberID", "20003")
                .putExtra("receiveMemberName", "王五").putExtra("receiveMemberAvator", "/img/patient20003.png"));
        assertEquals("王五", text(chat.getWindow().getDecorView(), R.id.id_tv_title));
        assertTrue(ChatActivity.getMessageList(chat).isEmpty());

        Map<String, String> letter = new HashMap<>();
        letter.put("otherMemberID", "10001");
        letter.put("message", "发送人昵称:李医生\n会议纪要已发");
        asDoctor02("/api/doctor/friend/sendMessage?", letter);
        deliverLatestPush();
        // Mail pushes use the fixed notification ID 1, not the sender's ID, and their tap opens
        // the mailbox.
        Notification mail = shadowOf(notifications).getNotification(1);
        assertEquals("发送人昵称:李医生\n会议纪要已发", mail.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MyMailBoxActivity.class.getName(),
                shadowOf(mail.contentIntent).getSavedIntent().getComponent().getClassName());

        // Clears the earlier notifications, so the null check below passes only if the
        // switched-off delivery posted nothing.
        notifications.cancelAll();
        // commit writes the preference synchronously, so the next delivery already sees
        // ReceiverMsg as false.
        app.getSharedPreferences("ThisAPP", Context.MODE_PRIVATE).edit().putBoolean("ReceiverMsg", false).commit();
        deliverLatestPush();
        assertNull(shadowOf(notifications).getNotification(1));
    }
}
