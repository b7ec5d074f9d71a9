/*
 * Receives the result of the push registration and only writes it to the debug log under tag
 * TPush. Success logs the device token, and failure logs the error code and message.
 */
package unnamed;

import android.util.Log;

import com.brarevik.yimi.doctor.ui.main.MainActivity;
import com.tencent.android.tpush.XGIOperateCallback;

/**
 * Result of the push registration of the main screen: only logged.
 */
public class PushRegisterCallback implements XGIOperateCallback {
	/**
	 * Kept, but neither callback reads it.
	 */
	final MainActivity activity;

	public PushRegisterCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data, int flag) {
		Log.d("TPush", "注册成功，设备token为：" + data);
	}

	@Override
	public void onFail(Object data, int errCode, String msg) {
		Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
	}
}
