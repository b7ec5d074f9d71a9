/*
 * Runs on the about-us activity's handler thread and turns messages posted by background threads
 * into UI changes. A server reply either shows an error toast, or stores the parsed article and
 * shows it. Parsed text is put into the content view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.aboutus.AboutUsActivity;

import java.util.Map;

// {@link AboutUsActivity} Handler
public class AboutUsHandler extends Handler {

	final AboutUsActivity activity;

	public AboutUsHandler(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 1241 carries the reply posted by AboutUsLoadThread; 3410 carries the text parsed by
		// AboutUsHtmlParseThread.
		switch (msg.what) {
		case 1241:
			String text = ((Map<String, Object>) msg.obj).get("retMsg")
					.toString();
			// retCode 0 shows retMsg, or AppConstants.getInfoFailMsg when retMsg is empty. retCode
			// 1 stores the "data" JSON as article info. Any other value changes nothing.
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				if (text == null || text.isEmpty()) {
					text = AppConstants.getInfoFailMsg;
				}
				FileUtils.showToast(activity, text);
			} else if (((Map<String, Object>) msg.obj).get("retCode")
					.equals(1)) {
				AboutUsActivity.setArticleInfo(activity,
						JsonUtils.parseJsonObject(((Map<String, Object>) msg.obj)
								.get("data").toString()));
				activity.showArticle();
			}
			break;
		case 3410:
			AboutUsActivity.getContentView(activity).setText(
					(CharSequence) msg.obj);
			break;
		default:
			super.handleMessage(msg);
		}
	}

}
