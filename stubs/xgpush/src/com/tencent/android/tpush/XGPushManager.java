/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which no registry serves.
 * Small replacement written from the app's callers (MainActivity, NetworkClient, MessageReceiver,
 * PushRegisterCallback): only the members they use.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Registration answers through the callback (and the FEEDBACK broadcast) with a token made here;
 * there is no push server: deliverTextMessage / deliverNotification send the broadcast that the
 * SDK would send when a push arrives, so a run or a test can hand the app a push.
 */
public class XGPushManager {
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    static final String PREFS = "tpush_stand_in";
    static final String EXTRA_TYPE = "tpush.type";
    static final String EXTRA_TITLE = "tpush.title";
    static final String EXTRA_CONTENT = "tpush.content";
    static final String EXTRA_CUSTOM = "tpush.custom";
    static final String EXTRA_CODE = "tpush.code";
    static final int TYPE_TEXT = 1;
    static final int TYPE_SHOWED = 2;
    static final int TYPE_CLICKED = 3;
    static final int TYPE_REGISTER = 4;
    static final int TYPE_UNREGISTER = 5;

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        String token = XGPushConfig.getToken(context);
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("account", account).apply();
        if (callback != null) {
            callback.onSuccess(token, 0);
        }
        send(context, ACTION_FEEDBACK, TYPE_REGISTER, account, token, null, XGPushBaseReceiver.SUCCESS);
    }

    public static void unregisterPush(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
        send(context, ACTION_FEEDBACK, TYPE_UNREGISTER, null, null, null, XGPushBaseReceiver.SUCCESS);
    }

    /** the click that opened this activity from a push notification; none here */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }

    public static void onActivityStoped(Activity activity) {
    }

    /** a pass-through ("透传") message reaching the device: the receiver's onTextMessage */
    public static void deliverTextMessage(Context context, String title, String content, String customContent) {
        send(context, ACTION_PUSH_MESSAGE, TYPE_TEXT, title, content, customContent, 0);
    }

    /** a notification push shown by the SDK: the receiver's onNotifactionShowedResult */
    public static void deliverNotification(Context context, String title, String content, String customContent) {
        send(context, ACTION_PUSH_MESSAGE, TYPE_SHOWED, title, content, customContent, 0);
    }

    private static void send(Context context, String action, int type, String title, String content, String custom, int code) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TYPE, type).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_CONTENT, content)
                .putExtra(EXTRA_CUSTOM, custom).putExtra(EXTRA_CODE, code);
        context.sendBroadcast(intent);
    }
}
