/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which no registry serves.
 * Small replacement written from the app's callers (MainActivity, NetworkClient, MessageReceiver,
 * PushRegisterCallback): only the members they use.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns the broadcasts that XGPushManager sends (the way the SDK delivers to the app's receiver)
 * into the callbacks.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final int SUCCESS = 0;

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra(XGPushManager.EXTRA_TITLE);
        String content = intent.getStringExtra(XGPushManager.EXTRA_CONTENT);
        String custom = intent.getStringExtra(XGPushManager.EXTRA_CUSTOM);
        int code = intent.getIntExtra(XGPushManager.EXTRA_CODE, SUCCESS);
        switch (intent.getIntExtra(XGPushManager.EXTRA_TYPE, -1)) {
            case XGPushManager.TYPE_TEXT:
                onTextMessage(context, new XGPushTextMessage(title, content, custom));
                break;
            case XGPushManager.TYPE_SHOWED:
                onNotifactionShowedResult(context, new XGPushShowedResult(title, content, custom));
                break;
            case XGPushManager.TYPE_CLICKED:
                onNotifactionClickedResult(context, new XGPushClickedResult(code, custom));
                break;
            case XGPushManager.TYPE_REGISTER:
                onRegisterResult(context, code, new XGPushRegisterResult(content, title));
                break;
            case XGPushManager.TYPE_UNREGISTER:
                onUnregisterResult(context, code);
                break;
            default:
                break;
        }
    }
}
