package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * Hands one preview frame (NV21 bytes and the preview size) to the scanner's handler.
 */
final class PreviewFrameCallback implements Camera.PreviewCallback {
	private final Handler handler;
	private final int what;

	PreviewFrameCallback(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		Message message = handler.obtainMessage(what, size.width, size.height, data);
		message.sendToTarget();
	}
}
