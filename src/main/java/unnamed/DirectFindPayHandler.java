/*
 * Runs on the main thread to act on the reply to the direct pay-password reset, which
 * DirectFindPayThread posts as message 10003 with the parsed JSON map in obj. A retCode of 0 shows
 * the server's retMsg. A retCode of 1 shows the success text and returns to
 * AccountPasswordActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.AccountPasswordActivity;
import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.FindPayPasswordDirectActivity;

import java.util.Map;

public class DirectFindPayHandler extends Handler {
	
	private final FindPayPasswordDirectActivity activity;
	
	public DirectFindPayHandler(FindPayPasswordDirectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10003:
			// Only retCode 0 and 1 are handled; any other value matches neither branch and nothing
			// is shown.
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				FileUtils.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
				// FLAG_ACTIVITY_CLEAR_TOP on the following intent means that if an
				// AccountPasswordActivity is already in the task, the screens above it, this one
				// included, are closed.
				FileUtils.showToast(activity, AppConstants.setOkMsg);
				//重置成功后返回账户密码界面
				activity.startActivity(new Intent(activity, AccountPasswordActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}
	
}
