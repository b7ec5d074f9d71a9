package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.util.camerabarcode.CaptureActivity;

/**
 * The scanner's steps: a preview frame is decoded off the main thread; a read code ends the scan;
 * no code in the frame asks for the next frame; a finished focus asks for the next focus.
 */
public class CaptureHandler extends Handler {
	final CaptureActivity activity;

	public CaptureHandler(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case CaptureActivity.MSG_FRAME:
				new QrDecodeThread(activity, (byte[]) msg.obj, msg.arg1, msg.arg2).start();
				break;
			case CaptureActivity.MSG_DECODED:
				activity.handleDecode((String) msg.obj);
				break;
			case CaptureActivity.MSG_NOT_FOUND:
				CameraManager.getInstance().requestPreviewFrame(this, CaptureActivity.MSG_FRAME);
				break;
			case CaptureActivity.MSG_AUTO_FOCUS:
				CameraManager.getInstance().requestAutoFocus(this, CaptureActivity.MSG_AUTO_FOCUS);
				break;
			default:
				super.handleMessage(msg);
		}
	}
}
