/*
 * Main-thread receiver for the security-question reset screen. Message 10006 brings the question
 * list from QuestionListThread and appends each entry's passwordQuestion text to
 * getQuestionOptions. Message 10005 brings the reset result from FindPayQuestionThread and, on
 * success, returns to AccountPasswordActivity. Message 10000 disables getNextButton on a
 * successful code reply. In each case retCode 0 shows the server's retMsg, and other values do
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.AccountPasswordActivity;
import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.FindPayPasswordByQuestionActivity;

import java.util.Map;

public class QuestionFindPayHandler extends Handler {

	private final FindPayPasswordByQuestionActivity activity;

	public QuestionFindPayHandler(FindPayPasswordByQuestionActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 10006:
				if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
					FileUtils.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
				} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
					// data is parsed as a list of maps that replaces questionItems; the log call
					// right after needs that list to be non-null.
					this.activity.questionItems = JsonUtils.parseJsonObjectList(((Map<String, Object>) msg.obj).get("data").toString());
					LogUtil.log("list_obj", this.activity.questionItems.toString());
					// Options are appended without clearing first, so two replies of three
					// questions each leave six entries.
					for (int i = 0; i < this.activity.questionItems.size(); i++) {
						// Concatenating with "" makes a String; a missing passwordQuestion becomes
						// the text "null".
						FindPayPasswordByQuestionActivity.getQuestionOptions(this.activity).add("" + this.activity.questionItems.get(i).get("passwordQuestion"));
					}
				}
				break;
			case 10005:
				if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
					FileUtils.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
				} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
					FileUtils.showToast(activity, AppConstants.setOkMsg);
					this.activity.startActivity(new Intent(activity, AccountPasswordActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
				break;
			// 表示验证码请求完成
			case 10000:
				if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
					FileUtils.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
				} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
					FileUtils.showToast(activity, "获取成功，请稍后");
					//执行完后把点击事件禁用
					FindPayPasswordByQuestionActivity.getNextButton(this.activity).setEnabled(false);
				}
				break;
			default:
				break;
		}
	}
	
}
