/*
 * Click handler for the write-paper screen. When created with the action release_paper, it checks
 * that title and content are both non-empty and then either saves at once or starts the image
 * upload. With any other action string, clicks do nothing.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.inforelease.mypaper.WritePaperActivity;

import java.util.HashMap;

public class ReleasePaperClickListener implements View.OnClickListener {
    final WritePaperActivity activity;
    final String action;

    public ReleasePaperClickListener(WritePaperActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View arg0) {
        if (action.equals("release_paper")) {
            System.out.println("release_paper----------------");
            String title = WritePaperActivity.getTitleEdit(activity).getText().toString();
            String content = WritePaperActivity.getContentEdit(activity).getText().toString();
            // Both fields must be non-empty. isEmpty does not trim, so text made only of spaces
            // counts as filled.
            if (!title.isEmpty() && !content.isEmpty()) {
                // Without an image the article is saved at once; otherwise the image is
                // uploaded first.
                if (WritePaperActivity.getImagePath(activity).isEmpty()) {
                    HashMap<String, String> data = new HashMap<String, String>();
                    // An empty map is passed; this listener adds no request fields of its own.
                    WritePaperActivity.startUpload(activity, data);
                } else {
                    WritePaperActivity.triggerUploadImage(activity);
                }
            } else {
                FileUtils.showToast(activity,
                        activity.getString(R.string.title_or_content_empty));
            }
        }
    }
}
