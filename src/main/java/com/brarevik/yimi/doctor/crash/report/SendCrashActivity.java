/*
 * Shows a crash log read from the file named by the intent and lets the user upload it or close
 * the screen. onCreate reads the file once into logInfo, which fills the text view and is handed
 * to a new upload thread on each tap of send. The handler is built with this activity and reached
 * from other classes through the static getHandler.
 */
package com.brarevik.yimi.doctor.crash.report;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import unnamed.FinishClickListener;
import unnamed.LogUploadThread;
import unnamed.SendCrashHandler;
import unnamed.TextFileReader;

/**
 * 程序崩溃后的反馈页面 (written from its callers: CrashHandler, SendCrashHandler, LogUploadThread,
 * FinishClickListener): shows the crash log of the extra "logPath"; send uploads it, close leaves.
 */
public class SendCrashActivity extends Activity {

    /**
     * Built by the field initializer, so it exists before onCreate and getHandler never returns
     * null for a constructed activity.
     */
    private Handler handler = new SendCrashHandler(this);
    private String logInfo;

    public static Handler getHandler(SendCrashActivity activity) {
        return activity.handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_crash);
        logInfo = TextFileReader.readTextFile(getIntent().getStringExtra("logPath"));
        ((TextView) findViewById(R.id.send_crash_log)).setText(logInfo);
        Button sendButton = (Button) findViewById(R.id.send_crash_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts another thread with the same text, so repeated taps start
                // several uploads.
                new LogUploadThread(SendCrashActivity.this, logInfo).start();
            }
        });
        findViewById(R.id.send_crash_close).setOnClickListener(new FinishClickListener(this));
    }
}
