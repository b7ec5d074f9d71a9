/*
 * Main-thread handler for the email reset screen, keyed on three message codes. 10000 is the reply
 * to a send-code request, 10002 arrives 30 seconds after that request, and 10004 is the reply to
 * the reset itself. In both replies retCode 0 shows the server's retMsg and retCode 1 means
 * success; any other retCode shows nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.FindPasswordByEmailActivity;
import com.brarevik.yimi.doctor.ui.login.LoginActivity;

import java.util.Map;

public class FindEmailHandler extends Handler {
    final FindPasswordByEmailActivity activity;

    public FindEmailHandler(FindPasswordByEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                // retCode is compared by equals with the Integer 0 and 1, so only a parsed value
                // equal to such an Integer enters either branch.
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(activity, ((Map) msg.obj).get("retMsg")
                            .toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    FileUtils.showToast(activity, "获取成功，请稍后");
                    // The button stays disabled until 10002 comes, 30 s after a code is sent.
                    FindPasswordByEmailActivity.getNextButton(activity).setEnabled(false);
                }
                break;
            case 10002:
                FindPasswordByEmailActivity.getNextButton(activity).setEnabled(true);
                break;
            case 10004:
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(activity, ((Map) msg.obj).get("retMsg")
                            .toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    // On success the session is ended, the email address stored through
                    // setNewPassword is saved as the user name, and the login screen opens;
                    // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing login
                    // screen in the task.
                    FileUtils.showToast(activity, AppConstants.setOkMsg);
                    NetworkClient.logout();
                    PrefsStore.setUserName(FindPasswordByEmailActivity.getNewPassword(activity));
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
                break;
        }
    }
}
