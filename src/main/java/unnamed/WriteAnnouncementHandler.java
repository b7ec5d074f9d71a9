/*
 * Handles the editor's save reply as message 3489. retCode 0 shows the server message or the
 * shared save-failure text. retCode 1 shows the message or the save-success text, then finishes
 * the editor. Other codes leave the screen as it is.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.inforelease.myannouncement.WriteAnnouncementActivity;

import java.util.Map;

public class WriteAnnouncementHandler extends Handler {
	final WriteAnnouncementActivity activity;
	public WriteAnnouncementHandler(WriteAnnouncementActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	@SuppressWarnings({"unchecked"})
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 3489:
			String str = ((Map<String, Object>) msg.obj).get("retMsg")
					.toString();
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				if (str == null || str.isEmpty()) {
					str = AppConstants.saveFailMsg;
				}
				FileUtils.showToast(activity, str);
			} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
				if (str == null || str.isEmpty())
					str = AppConstants.saveOkMsg;
				FileUtils.showToast(activity, str);
				// The editor finishes only on success, so the typed text stays available for
				// another try after a failure.
				activity.finish();
			}

			break;

		default:
			super.handleMessage(msg);
		}

	};
}
