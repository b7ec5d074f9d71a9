/*
 * Makes the crash handler record an uncaught exception, follows the alarm it schedules to the
 * report page, and checks what that page shows and does. The log's path travels in the alarm
 * intent's "logPath" extra, and the page is opened from that same intent. Sending with the server
 * up stores one crashLogs row and closes the page; with the server stopped the page stays and only
 * its close button finishes it.
 */
package com.brarevik.yimi.doctor.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.brarevik.yimi.doctor.AppTest;
import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.crash.report.SendCrashActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.CrashHandler;

/** After a crash the report page offers the log; sending stores it on the server. */
public class CrashReportTest extends AppTest {

    /** Crashes the running app and opens the page that the crash handler's alarm starts. */
    private Activity crashAndOpenReport(Activity running) throws Exception {
        // Storage is mounted before the crash because the log is written as a file and later
        // checked with isFile.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CrashHandler handler = CrashHandler.getInstance();
        // stands in for the platform's handler that would end the process afterwards
        Field previous = CrashHandler.class.getDeclaredField("defaultHandler");
        previous.setAccessible(true);
        previous.set(handler, (Thread.UncaughtExceptionHandler) (t, e) -> { });
        // The exception is handed to the handler directly, so the test thread never really throws
        // and keeps running.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("测试崩溃"));

        AlarmManager alarms = (AlarmManager) running.getSystemService(Context.ALARM_SERVICE);
        // The report page is not started at once: the handler schedules an alarm, and the page's
        // intent is taken from that alarm's pending intent.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        Intent report = shadowOf(alarm.operation).getSavedIntent();
        String logPath = report.getStringExtra("logPath");
        assertTrue(new File(logPath).isFile());
        // The log's file name must contain no colon.
        assertFalse(new File(logPath).getName().contains(":"));
        return startActivity(report);
    }

    @Test
    public void crashLogIsShownAndSent() throws Exception {
        Activity page = crashAndOpenReport(signIn());
        assertTrue(page instanceof SendCrashActivity);
        // The page shows the log text, which includes the exception's class and message.
        assertTrue(((TextView) page.findViewById(R.id.send_crash_log)).getText().toString()
                .contains("java.lang.IllegalStateException: 测试崩溃"));

        page.findViewById(R.id.send_crash_send).performClick();
        assertTrue(waitForToast("成功将信息发送到服务器，感谢您的反馈！"));
        assertTrue(page.isFinishing());
        List<Map<String, Object>> logs = server.db.table("crashLogs");
        // One row for member 10001, whose log text contains the crash message.
        assertEquals(1, logs.size());
        assertEquals("10001", logs.get(0).get("memberID"));
        assertTrue(logs.get(0).get("logInfo").toString().contains("测试崩溃"));
    }

    @Test
    public void failedSendKeepsThePageAndCloseLeaves() throws Exception {
        Activity page = crashAndOpenReport(signIn());
        // Stopping the server makes the send fail, and the page must stay open after the failure
        // toast.
        server.stop();
        page.findViewById(R.id.send_crash_send).performClick();
        assertTrue(waitForToast("信息反馈失败，请检查网络状况！"));
        assertFalse(page.isFinishing());

        page.findViewById(R.id.send_crash_close).performClick();
        assertTrue(page.isFinishing());
    }
}
