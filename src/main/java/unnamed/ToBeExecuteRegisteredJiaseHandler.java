/*
 * Applies server replies to a RegisteredJiaseFragment on its handler thread. Message 10 fills the
 * fragment with an appointment's detail, while 11 and 12 show a success toast and close the
 * screen. In each case retCode 0 means failure and shows retMsg, 1 means success, and other codes
 * are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeexecute.RegisteredJiaseFragment;

import java.util.Map;

/**
 * 网络任务。
 * 
 */
public class ToBeExecuteRegisteredJiaseHandler extends Handler {
	final RegisteredJiaseFragment fragment;
	public ToBeExecuteRegisteredJiaseHandler(RegisteredJiaseFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10:
			if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
				//加载失败
				FileUtils.showToast(fragment.getActivity(), ((Map<String, Object>)msg.obj).get("retMsg").toString());
			} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
				//加载成功
				RegisteredJiaseFragment.setOrderInfo(
						fragment,
						JsonUtils
								.parseJsonObject(((Map<String, Object>)msg.obj)
										.get("data").toString()));
				// Both plusDayMap and detail are read from the order info stored by the call
				// above, so setOrderInfo must run first. plusDayMap is parsed as a list of objects
				// and detail as a single object, and refreshViews runs only after all three are
				// set.
				RegisteredJiaseFragment.setPlusDayList(fragment, JsonUtils.parseJsonObjectList(RegisteredJiaseFragment.getOrderInfo(fragment).get("plusDayMap").toString()));
				RegisteredJiaseFragment.setOrderDetail(
						fragment, JsonUtils
								.parseJsonObject(RegisteredJiaseFragment.getOrderInfo(fragment)
										.get("detail").toString()));
				
				RegisteredJiaseFragment.refreshViews(fragment);
			}
			break;
		case 11:
			if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
				//提示错误
				FileUtils.showToast(fragment.getActivity(), ((Map<String, Object>)msg.obj).get("retMsg").toString());
			} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
				//成功
				//提示成功
				FileUtils.showToast(fragment.getActivity(), AppConstants.opOkMsg);
				// Finishing is skipped when the fragment is no longer attached to an activity.
				if (fragment.getActivity() != null) {
					fragment.getActivity().finish();
				}
			}
			break;
		case 12:
			if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
				//提示错误
				FileUtils.showToast(fragment.getActivity(), ((Map<String, Object>)msg.obj).get("retMsg").toString());
			} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
				//成功
				//提示成功
				FileUtils.showToast(fragment.getActivity(), AppConstants.opOkMsg);
				if (fragment.getActivity() != null) {
					fragment.getActivity().finish();
				}
			}
			break;
		default:
			super.handleMessage(msg);
		}
	};
}
