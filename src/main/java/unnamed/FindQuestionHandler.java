/*
 * Main-thread handler for the security-question reset screen with three codes: 10000 is a
 * send-code reply, 10005 the reset reply, and 10006 the list of questions for a login name. Each
 * reply shows retMsg when retCode is 0 and acts when it is 1. FetchQuestionThread and
 * QuestionResetThread post 10006 and 10005 to this screen's handler.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.FindPasswordByQuestionActivity;
import com.brarevik.yimi.doctor.ui.login.LoginActivity;

import java.util.Map;

public class FindQuestionHandler extends Handler {
    final FindPasswordByQuestionActivity activity;

    public FindQuestionHandler(FindPasswordByQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(activity, ((Map) msg.obj).get("retMsg")
                            .toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    FileUtils.showToast(activity, "获取成功，请稍后");
                    // Only the cancel button is disabled here, and no case in this handler enables
                    // it again.
                    FindPasswordByQuestionActivity.getCancelButton(activity).setEnabled(false);
                }
                break;
            case 10005:
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(activity, ((Map) msg.obj).get("retMsg")
                            .toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    FileUtils.showToast(activity, AppConstants.setOkMsg);
                    NetworkClient.logout();
                    // The login name used for the reset becomes the saved user name before the
                    // login screen opens, with activities above an existing login screen cleared.
                    PrefsStore.setUserName(FindPasswordByQuestionActivity.getLoginName(activity));
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
                break;
            case 10006:
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(activity, ((Map) msg.obj).get("retMsg")
                            .toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    // The reply's data field is parsed from its string form into a list of maps
                    // and stored in activity.questionList, replacing any earlier list.
                    activity.questionList = JsonUtils.parseJsonObjectList((((Map) msg.obj).get("data")).toString());
                    LogUtil.log("list_obj", activity.questionList.toString());
                    // Each question's passwordQuestion text is appended to the names list. The
                    // list is not cleared first, so a second 10006 adds the questions again, and a
                    // missing passwordQuestion becomes the text null through the string
                    // concatenation.
                    for (int i = 0; i < activity.questionList.size(); i++) {
                        FindPasswordByQuestionActivity.getQuestionNames(activity).add(
                                activity.questionList.get(i).get("passwordQuestion")
                                        + "");
                    }
                }
                break;
        }
    }
}
