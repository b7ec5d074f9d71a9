/*
 * Main-thread handler for the image-text order screen. Message 10 stores the parsed detail as the
 * order info and refreshes the view. Messages 11 (cancel) and 12 (complete) share one path, where
 * success shows the shared success text and closes the activity. In every case, retCode 0 shows
 * the server's retMsg.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeexecute.ImageTextFragment;

import java.util.Map;

/**
 * 网络任务。
 * 
 */
public class ToBeExecuteImageTextHandler extends Handler {
	final ImageTextFragment parent;
	public ToBeExecuteImageTextHandler(ImageTextFragment fragment){
		this.parent = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
			switch (msg.what) {
			// 加载预约详情
			case 10:
				// In every case here, a retCode other than 0 or 1 does nothing.
				if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
					//提示错误信息
					FileUtils.showToast(parent.getActivity(), ((Map<String, Object>)msg.obj).get("retMsg").toString());
				} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
					//获取成功
					ImageTextFragment.setOrderInfo(
							parent,
							JsonUtils
									.parseJsonObject(((Map<String, Object>)msg.obj)
											.get("data").toString()));

					
					ImageTextFragment.refreshData(parent);
				}
				break;
			// 取消预约
			case 11:
				if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
					FileUtils.showToast(parent.getActivity(), ((Map<String, Object>)msg.obj).get("retMsg").toString());
				} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
					//取消或者完成成功
					FileUtils.showToast(parent.getActivity(), AppConstants.opOkMsg);
					// finish runs only while the fragment is still attached to an activity.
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
				// Unknown codes go to Handler's default handleMessage, which does nothing with
				// them.
				super.handleMessage(msg);
			}
	}
}
