/*
 * Collects free-text feedback: onCreate builds the screen, fills in the hotline label and wires
 * the submit button to a listener given this activity. The listener and the handler reach the
 * private content field and handler through the static getters, so they read the same EditText the
 * user typed into.
 */
package com.brarevik.yimi.doctor.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import unnamed.FeedbackClickListener;
import unnamed.FeedbackHandler;
import unnamed.TitleBarHelper;

public class FeedbackActivity extends Activity {
    private EditText contentEdit;
    private TextView hotlineText;
    private Button submitButton;
    private Handler handler = new FeedbackHandler(this);

    public static EditText getContentEdit(FeedbackActivity feedbackActivity) {
        return feedbackActivity.contentEdit;
    }

    public static Handler getHandler(FeedbackActivity feedbackActivity) {
        return feedbackActivity.handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarHelper.setupTitleBarWithLayout(this, R.layout.activity_feedback, "意见反馈", "back", "");
        contentEdit = (EditText) findViewById(R.id.contentEdit);
        hotlineText = (TextView) findViewById(R.id.hotline);
        // The label is a fixed prefix joined to a fixed number string; nothing is looked up at
        // runtime.
        hotlineText.setText("客服专线：" + "010-00000000");
        submitButton = (Button) findViewById(R.id.submitButton);
        // Registered last, after contentEdit is assigned, so a click always finds the field set.
        submitButton.setOnClickListener(new FeedbackClickListener(this));
    }
}
