/*
 * Handles callbacks from the Tencent XG push SDK. The registration, unregistration, tag and click
 * callbacks each build a Chinese status string, log it under "TPushReceiver" and pass it to
 * broadcastStatus. onTextMessage does the real work. It runs only when PrefsStore allows messages
 * and a login token exists. It then reads the custom JSON: type 1 becomes a chat notification
 * and/or a direct ChatActivity launch, and type 2 becomes a mailbox notification. For type 1 the
 * choice depends on the static AppConstants.lifecycleState and AppConstants.lastTime, which this
 * receiver only reads.
 */
package com.brarevik.yimi.doctor.ui.chat.xg.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.util.Log;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.chat.ChatActivity;
import com.brarevik.yimi.doctor.ui.mymailbox.MyMailBoxActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.CallerInfo;
import unnamed.FileUtils;
import unnamed.LifecycleState;
import unnamed.PrefsStore;

/**
 * 信鸽推送消息接收类
 *
 */
public class MessageReceiver extends XGPushBaseReceiver {
    private Intent updateListIntent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");

    /**
     * 默认用户id
     */
    private final long defaultMemberId = 1;


    private void broadcastStatus(Context context,String status) {

    }

    @Override
    // 通知展示
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
        // Returns early on a null context or result; otherwise there is no further work for a
        // shown notification.
        if (context == null || notifiShowedRlt == null) {
            return;
        }
    }

    @Override
    // 反注册结果
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String status;
        // Only XGPushBaseReceiver.SUCCESS counts as success. Any other code is appended to the
        // message, so a failure with code 2 logs "反注册失败2".
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            status = "反注册成功";
        } else {
            status = "反注册失败" + errorCode;
        }
        String logText = status;
        Log.d("TPushReceiver", logText);

        broadcastStatus(context,status);
    }

    @Override
    // 设置标签结果
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String status;
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            // The tag name is wrapped in literal double quotes, so tag abc gives "abc"设置成功.
            status = "\"" + tagName + "\"设置成功";
        } else {
            status = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        String logText = status;
        Log.d("TPushReceiver", logText);

        broadcastStatus(context,status);

    }

    @Override
    // 删除标签结果
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String status;
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            status = "\"" + tagName + "\"删除成功";
        } else {
            status = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        String logText = status;
        Log.d("TPushReceiver", logText);

        broadcastStatus(context,status);
    }

    @Override
    // 通知被点击
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        String status = "";
        // Only the clicked and deleted action types set a status. Any other action type leaves it
        // empty, and the empty string is still logged and passed on.
        if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
            status = "通知被打开 :" + message;
        } else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
            status = "通知被清除 :" + message;
        }

       // The toast appears for every non-null result, including deletions, before any custom
       // content is inspected.
       FileUtils.showToast(context, "广播接收到通知被点击:" + message.toString());
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Custom content is parsed as a JSON object, and only its "key" entry is read, just for
        // logging. Malformed JSON is printed and swallowed, so the status is still logged and
        // broadcast afterwards.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d("TPushReceiver", "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("TPushReceiver", status);
        broadcastStatus(context,status);
    }

    @Override
    // 注册结果
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // The status text embeds the result's own toString, followed by the outcome and, on
        // failure, the error code.
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = message + "注册成功";
            String mToken = message.getToken();
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.d("TPushReceiver", text);
        broadcastStatus(context,text);
    }

    @Override
    // 消息透传
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // The text is built before either gate is checked, but it is only logged and broadcast
        // when both gates below pass.
        String text = "收到消息:" + message.toString();



        // Two gates: the stored receive-message preference, then a non-empty login token from
        // isSessionActive. If either fails, the message is dropped silently.
        if (PrefsStore.isReceiveMsg()){
            if (isSessionActive()) {
                Log.d(CallerInfo.getCurrentMethodName(),text);
                // 获取自定义key-value
                String contentType= null;
                String title =message.getTitle();
                String customContent = message.getCustomContent();
                String content = message.getContent();
                // The custom content is expected to be JSON with "c" holding the type as a string.
                // For type 1 it also carries "i" (sender id as a string), "n" (name) and "a"
                // (avatar). The visible body of the push, content, becomes the notification text.
                if (customContent != null && customContent.length() != 0) {
                    try {
                        JSONObject obj = new JSONObject(customContent);
                        long memberId;
                        String memberName;
                        String memberAvatar;

                        // 通知类型
                        if (!obj.isNull("c")) {
                            contentType = obj.getString("c");
                            // The type string is converted to an int, so "1" selects the chat path
                            // and "2" the mailbox path. Any other number matches no case and
                            // nothing is shown.
                            switch (Integer.valueOf(contentType)) {
                                case 1:
                                    // Without "i" the chat message is ignored. If "i" is present
                                    // but "n" or "a" is absent, getString throws a JSONException,
                                    // which the catch below absorbs, so no notification appears.
                                    if (!obj.isNull("i")) {
                                        memberId = Long.valueOf(obj.getString("i"));
                                        memberName = obj.getString("n");
                                        memberAvatar = obj.getString("a");
                                        Log.d("TPushReceiver", "get contentType:" + contentType + "-->" + memberId + memberName + memberAvatar);
                                        // Only three lifecycle states are handled. In any other
                                        // state the message produces neither a notification nor a
                                        // launch.
                                        if (AppConstants.lifecycleState.equals(LifecycleState.onDistory)){
                                            // 当应用被销毁的时候，发送通知
                                            showChatNotification(context, memberId, memberName, memberAvatar, content, 1, ChatActivity.class, Notification.FLAG_AUTO_CANCEL);
                                        }else if (AppConstants.lifecycleState.equals(LifecycleState.onResume)){
                                            // 当应用处于前台的时候，且跟用户会话的时候，跳转到会话窗口；否则，发送通知
                                            if (AppConstants.lastTime == memberId){
                                                // In the foreground, a message from the member whose
                                                // id equals AppConstants.lastTime opens the chat
                                                // directly with no notification. For example, with
                                                // lastTime 42 and sender 42 the chat opens, while
                                                // sender 7 gets a notification instead.
                                                launchChatActivity(context, memberId, memberName, memberAvatar, content, 1, ChatActivity.class);
                                            }else {
                                                showChatNotification(context, memberId, memberName, memberAvatar, content, 1, ChatActivity.class, Notification.FLAG_AUTO_CANCEL);
                                            }
                                        }else if (AppConstants.lifecycleState.equals(LifecycleState.onPause)){
                                            // 当应用处于后台的时候，且跟用户会话的时候，发送通知并跳转到会话窗口；否则，发送通知
                                            if (AppConstants.lastTime == memberId){
                                                // In the paused state, when the sender matches
                                                // lastTime, a notification is posted with flags
                                                // value 8 instead of FLAG_AUTO_CANCEL, and the chat
                                                // is also launched right after.
                                                showChatNotification(context, memberId, memberName, memberAvatar, content, 1, ChatActivity.class, 8);
                                                launchChatActivity(context, memberId, memberName, memberAvatar, content, 1, ChatActivity.class);
                                            }else {
                                                showChatNotification(context, memberId, memberName, memberAvatar, content, 1, ChatActivity.class, Notification.FLAG_AUTO_CANCEL);
                                            }

                                        }
                                    }
                                    break;
                                case 2:
                                    // Mailbox notices always use id 1, so a newer one replaces the
                                    // previous one in the notification shade. They open
                                    // MyMailBoxActivity with no extras.
                                    showNotification(context, 1L, content, 1, MyMailBoxActivity.class);
                                    Log.d("TPushReceiver", "get contentType:"+contentType);
                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached after any JSON outcome, including a parse failure, as long as both gates
                // passed.
                Log.d("TPushReceiver", text);
                broadcastStatus(context,text);
            }

        }

    }

    /**
     * 判断用户是否登录；如果未登录，则不显示
     */
    private boolean isSessionActive() {
        // Only a non-empty stored token counts as logged in.
        boolean sessionState = false;
        String token = PrefsStore.getToken();
        if (!token.isEmpty()) {
            sessionState = true;
        }
        return sessionState;
    }

    /**
     * 直接跳转到会话
     *
     * @param memberAvatar 用户头像
     */
    private void launchChatActivity( Context context, long memberId, String memberName, String memberAvatar, String content,
                                     int number, Class<?> cls) {
        // These extras use the same keys as showChatNotification and
        // ConsultationFragment.openChat, including the spelling "receiveMemberAvator", so
        // ChatActivity receives the same fields whichever path opens it.
        Bundle bundle = new Bundle();
        bundle.putString("receiveMemberID", String.valueOf(memberId));
        bundle.putString("receiveMemberName", memberName);
        bundle.putString("receiveMemberAvator", memberAvatar);

        Intent intent = new Intent(context, cls).putExtras(bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and
        // replaces its extras with the current member. send() then starts the activity immediately
        // rather than waiting for a tap.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }

    }


    /**
     * Posts a chat notification that opens cls with the member's id, name and avatar. The extra
     * flags are ORed in after building, so callers add to the builder's flags rather than replace
     * them.
     */
    public static void showChatNotification(Context context, long memberId, String memberName, String memberAvatar, String content,
                                            int number, Class<?> cls, int flags) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Bundle bundle = new Bundle();
        bundle.putString("receiveMemberID", String.valueOf(memberId));
        bundle.putString("receiveMemberName", memberName);
        bundle.putString("receiveMemberAvator", memberAvatar);

        Intent intent = new Intent(context, cls).putExtras(bundle);
        // 每个用户使用独立的请求码，避免不同用户的通知共用同一个PendingIntent
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int)memberId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Sound comes from the device's current default notification ringtone, vibration from the
        // system default. The member name is the title and the pushed content the text.
        Notification notification =new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setSound(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION))
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                .setTicker("您有新短消息，请注意查收！")
                        .setContentTitle(memberName)
                        .setContentText(content)
                        .setContentIntent(pendingIntent)
                        .setNumber(number)
                        .build();
        notification.flags |= flags;
        // The notification id is the same truncated member id. A new message from the same member
        // replaces that member's earlier notification instead of adding another.
        notificationManager.notify((int)memberId, notification);
    }


    /**
     * Posts an untitled notification that opens cls with no extras. Unlike the chat variant,
     * FLAG_AUTO_CANCEL is fixed and the caller cannot pass flags.
     */
    public static void showNotification(Context context, long memberId, String content,
                                            int number, Class<?> cls) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, cls);
        // Request code 0 with FLAG_UPDATE_CURRENT shares a PendingIntent with any other intent to
        // the same component created with code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification =new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setSound(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION))
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setTicker("您有新短消息，请注意查收！")
                        .setContentText(content)
                        .setContentIntent(pendingIntent)
                        .setNumber(number)
                        .build();
        // 设置这个标志当用户单击面板就可以让通知将自动取消
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The id is the truncated memberId argument, so posting again with the same value replaces
        // the earlier notification.
        notificationManager.notify((int)memberId, notification);
    }

}
