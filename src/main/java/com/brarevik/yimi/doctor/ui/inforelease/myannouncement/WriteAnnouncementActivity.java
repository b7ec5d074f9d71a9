/*
 * Shows one announcement for reading, or a blank editor for writing one, chosen by whether the
 * launching intent carries extras. With extras, the title bar has only a back button and the
 * disabled text box is filled from notesContent. Without extras, the box is editable and a release
 * button appears. Helper listeners reach the text box, the save path and the handler through the
 * static accessors, and saveAnnouncement starts SaveNoticeThread.
 */
package com.brarevik.yimi.doctor.ui.inforelease.myannouncement;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import unnamed.MaxLengthWatcher;
import unnamed.ReleaseAnnouncementListener;
import unnamed.SaveNoticeThread;
import unnamed.WriteAnnouncementBackListener;
import unnamed.WriteAnnouncementHandler;

public class WriteAnnouncementActivity extends Activity {

    private Bundle extras;

    private ImageButton backButton;
    private Button releaseButton;
    private EditText contentEdit;

    /**
     * The limit is passed to MaxLengthWatcher together with contentEdit.
     */
    private int maxLength = 200;

    private boolean editable;

    private Handler handler = new WriteAnnouncementHandler(this);

    /**
     * Public so helpers can read it; it stays "" when a new announcement is being written.
     */
    public String id = "";

    private String notesContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setupTitleBar, whose findViewById calls need the custom title layout
        // already installed.
        setupLayout(this, R.layout.activity_write_announcement);

        extras = getIntent().getExtras();


        if (extras != null) {
            /***
             * 我的公告
             */
            setupTitleBar(this,"我的公告", "back", "");
            editable = false;
            // getString returns null for a missing key; a null notesContent later reaches setText,
            // which TextView shows as empty text.
            id = extras.getString("id");
            notesContent = extras.getString("notesContent");
        }else {
            /***
             * 编辑公告
             */
            setupTitleBar(this, "编辑公告", "back", "release_announcement");
            editable = true;
        }


        contentEdit = (EditText) findViewById(R.id.content_edit);
        // The watcher is attached before setText, so the preloaded text also passes through it.
        contentEdit.addTextChangedListener(new MaxLengthWatcher(this, maxLength, contentEdit));

        if (editable)
            contentEdit.setEnabled(true);
        else
            contentEdit.setEnabled(false);
        contentEdit.setText(notesContent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setupLayout(Activity activity, int layout) {
        // requestWindowFeature must come before setContentView, or Android throws; the custom
        // title layout can only be set after the content.
        activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        activity.setContentView(layout);
        activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.title_view);
    }

    public void setupTitleBar(Activity activity, String title,
                              String leftAction, String rightAction) {
        TextView title_tv = (TextView) activity.findViewById(R.id.title);
        title_tv.setText(title);

        backButton = (ImageButton) activity.findViewById(R.id.left_button);
        releaseButton = (Button) activity.findViewById(R.id.right_button);

        // Only "" and "back" are handled; any other leftAction leaves the button visibility as the
        // layout defines it.
        if (leftAction.equals("")) {
            backButton.setVisibility(View.GONE);
        } else if (leftAction.equals("back")) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setBackgroundResource(R.drawable.back_bg_selector);
        }

        if (rightAction.equals("")) {
            releaseButton.setVisibility(View.GONE);
        } else if (rightAction.equals("release_announcement")) {
            releaseButton.setVisibility(View.VISIBLE);
        }

        // Listeners are attached even when the buttons are hidden, and each gets its action
        // string.
        backButton.setOnClickListener(new WriteAnnouncementBackListener(this, leftAction, activity));
        releaseButton.setOnClickListener(new ReleaseAnnouncementListener(this, rightAction));
    }

    /**
     * title is not passed on; SaveNoticeThread receives only the content.
     */
    private void startSave(String title, String content) {
        new SaveNoticeThread(this, content).start();
    }

    public static EditText getContentEdit(WriteAnnouncementActivity activity) {
        return activity.contentEdit;
    }

    public static void saveAnnouncement(WriteAnnouncementActivity activity, String title, String content) {
        activity.startSave(title, content);
    }

    public static Handler getHandler(WriteAnnouncementActivity activity) {
        return activity.handler;
    }
}
