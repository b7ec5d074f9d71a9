/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which no registry serves.
 * Small replacement written from the app's callers (MainActivity, NetworkClient, MessageReceiver,
 * PushRegisterCallback): only the members they use.
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {
    public static final int NOTIFACTION_CLICKED_TYPE = 0;
    public static final int NOTIFACTION_DELETED_TYPE = 2;

    private final int actionType;
    private final String customContent;

    XGPushClickedResult(int actionType, String customContent) {
        this.actionType = actionType;
        this.customContent = customContent;
    }

    public int getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }
}
