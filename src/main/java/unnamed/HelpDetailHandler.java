/*
 * Applies the article reply for the help center detail screen, sent as message 1241 with the
 * parsed JSON map. Both outcomes end in showArticle. retCode 0 first shows a toast, and retCode 1
 * first stores the parsed data in resultmap.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.helpcenter.HelpCenterDetailActivity;

import java.util.Map;

public class HelpDetailHandler extends Handler {

	private final HelpCenterDetailActivity activity;
	
	public HelpDetailHandler(HelpCenterDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1241:
			// 获取返回信息
			Object retMsgObj = ((Map<String, Object>) msg.obj).get("retMsg");
			// retMsg is read without assuming it exists; a missing or empty message falls back to
			// AppConstants.getInfoFailMsg below.
			String protocolMsg = retMsgObj == null ? null : retMsgObj.toString();
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				if (protocolMsg == null || protocolMsg.isEmpty()) {
					protocolMsg = AppConstants.getInfoFailMsg;
				}
				FileUtils.showToast(activity, protocolMsg);
				// showArticle is called even on failure, with resultmap left as it was before this
				// message.
				activity.showArticle();
			} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
				activity.resultmap = JsonUtils.parseJsonObject(((Map<String, Object>) msg.obj).get("data").toString());
				activity.showArticle();
			}
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}
}
