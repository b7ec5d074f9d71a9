/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which no registry serves.
 * Small replacement written from the app's callers (MainActivity, NetworkClient, MessageReceiver,
 * PushRegisterCallback): only the members they use.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    static boolean debug;

    public static void enableDebug(Context context, boolean debug) {
        XGPushConfig.debug = debug;
    }

    /** the device token of the last registration, "" when not registered */
    public static String getToken(Context context) {
        return context.getSharedPreferences(XGPushManager.PREFS, Context.MODE_PRIVATE).getString("token", "");
    }
}
