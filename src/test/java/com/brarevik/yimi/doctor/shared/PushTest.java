package com.brarevik.yimi.doctor.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.brarevik.yimi.doctor.AppTest;
import com.brarevik.yimi.doctor.ui.mymailbox.MyMailBoxActivity;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;

import unnamed.PrefsStore;

/** SHARED-J8: a push reaches the app's MessageReceiver; a mail notice becomes a notification. */
public class PushTest extends AppTest {

    @Test
    public void mailNoticeBecomesANotificationOnlyWhileReceivingIsOn() {
        Activity main = signIn();
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);

        XGPushManager.deliverTextMessage(main, "新邮件", "您有一封新邮件", "{\"c\":\"2\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(manager).getNotification(1);
        assertNotNull(shown);
        assertEquals(MyMailBoxActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        manager.cancelAll();
        PrefsStore.setReceiveMsg(false);
        XGPushManager.deliverTextMessage(main, "新邮件", "又一封", "{\"c\":\"2\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(manager).getNotification(1));
    }
}
