/*
 * Reacts to the feedback reply map without checking msg.what. retCode 0 shows a failure toast,
 * retCode 1 closes the activity, and any other code leaves the screen unchanged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.setting.FeedbackActivity;

import java.util.Map;

public class FeedbackHandler extends Handler {
    final FeedbackActivity activity;

    public FeedbackHandler(FeedbackActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
            FileUtils.showToast(this.activity, "反馈失败");
        } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
            this.activity.finish();
        }
    }
}
