/*
 * Starts its own FeedbackSubmitThread on every click, which posts the content field's text and
 * reports back through the activity's handler, so repeated clicks send the feedback again.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.setting.FeedbackActivity;

public class FeedbackClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        new FeedbackSubmitThread(this).start();
    }
}
