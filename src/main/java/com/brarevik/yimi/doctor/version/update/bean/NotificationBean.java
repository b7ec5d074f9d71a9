/*
 * Builds a notification with the notification_item layout as its content view. Tapping it opens
 * SettingActivity and clears the notification.
 */
package com.brarevik.yimi.doctor.version.update.bean;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.setting.SettingActivity;

public class NotificationBean extends Notification {
    private Context        context;

    @SuppressWarnings("deprecation")
    public NotificationBean(Context context,int icon,CharSequence tickerText,long when){
        super(icon, tickerText, when);
        this.context = context;
        // Assignment replaces any flags set by the superclass constructor; FLAG_AUTO_CANCEL
        // removes the notification when it is tapped.
        this.flags = Notification.FLAG_AUTO_CANCEL;
        this.contentView = new RemoteViews(this.context.getPackageName(), R.layout.notification_item);
        Intent intent = new Intent(this.context,SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates its extras.
        // SINGLE_TOP reuses SettingActivity if it is already on top.
        this.contentIntent = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
