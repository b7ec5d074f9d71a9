/*
 * Relays a camera auto-focus result to a Handler. The caller registers a handler and message code
 * with setHandler, and onAutoFocus posts the success flag 1.5 seconds later. It then drops the
 * handler, so each registration yields one message.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 
 * 自动聚焦完成后会调用这个类的回调方法，所以本类实现Camera.AutoFocusCallback。 使用Handler来补充自动聚焦回调。
 * 
 */
final class AutoFocusListener implements Camera.AutoFocusCallback {

	private static final String TAG = AutoFocusListener.class.getSimpleName();
	private Handler handler;
	private int messageWhat;

	void setHandler(Handler autoFocusHandler, int autoFocusMessageWhat) {
		this.handler = autoFocusHandler;
		this.messageWhat = autoFocusMessageWhat;
	}

	/**
	 * 
	 * 获得对焦结果之后调用，延时把结果发给handler，每个handler只通知一次
	 */
	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (handler != null) {
			Message message = handler.obtainMessage(messageWhat, success);
			handler.sendMessageDelayed(message, 1500L);
			// After this, further callbacks only log, until setHandler is called again.
			handler = null;
		} else {
			Log.d(TAG, "Got auto-focus callback, but no handler for it");
		}
	}
}
