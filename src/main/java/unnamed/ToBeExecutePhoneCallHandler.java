/*
 * Runs on the fragment's handler thread and turns server replies into screen changes. Message 10
 * loads an appointment's detail into the fragment, and 11 and 12 report a cancel or a completion.
 * In every case a retCode of 0 shows the server's retMsg as a toast, 1 means success, and any
 * other value does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeexecute.PhoneCallFragment;

import java.util.Map;

/**
 * 网络任务。
 * 
 */
public class ToBeExecutePhoneCallHandler extends Handler {
	final PhoneCallFragment parent;
	public ToBeExecutePhoneCallHandler(PhoneCallFragment fragment){
		this.parent = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
			switch (msg.what) {
			// 加载预约详情
			case 10:
				if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
					//提示错误信息
					FileUtils.showToast(parent.getActivity(), ((Map<String, Object>)msg.obj).get("retMsg").toString());
				} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
					//获取成功
					PhoneCallFragment.setOrderInfo(
							parent,
							JsonUtils
									.parseJsonObject(((Map<String, Object>)msg.obj)
											.get("data").toString()));
					// setCallTimeOptions reads the "days" list back from the order info stored
					// just above, so the two calls cannot swap; refreshViews comes last so the
					// views see both.
					PhoneCallFragment.setCallTimeOptions(parent, JsonUtils.parseStringList(PhoneCallFragment.getOrderInfo(parent).get("days").toString()));
					PhoneCallFragment.refreshViews(parent);
				}
				break;
			// 取消预约
			case 11:
				if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
					FileUtils.showToast(parent.getActivity(), ((Map<String, Object>)msg.obj).get("retMsg").toString());
				} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
					//取消或者完成成功
					FileUtils.showToast(parent.getActivity(), AppConstants.opOkMsg);
					// The fragment may have been detached while the request ran, so the screen is
					// finished only when an activity is still attached.
					if (parent.getActivity() != null) {
						parent.getActivity().finish();
					}
				}
				break;
				// 完成预约
			case 12:
				if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
					FileUtils.showToast(parent.getActivity(), ((Map<String, Object>)msg.obj).get("retMsg").toString());
				} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
					//取消或者完成成功
					FileUtils.showToast(parent.getActivity(), AppConstants.opOkMsg);
					if (parent.getActivity() != null) {
						parent.getActivity().finish();
					}
				}
				break;
			default:
				super.handleMessage(msg);
			}
	}
}
