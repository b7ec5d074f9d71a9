package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.util.camerabarcode.CaptureActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * Looks for a QR code in one preview frame (NV21: its first width*height bytes are the
 * luminance); posts the text (MSG_DECODED) or MSG_NOT_FOUND to the scanner's handler. Points
 * zxing finds on the way are shown by the overlay.
 */
public class QrDecodeThread extends Thread {
	final CaptureActivity activity;
	final byte[] data;
	final int width;
	final int height;

	public QrDecodeThread(CaptureActivity activity, byte[] data, int width, int height) {
		this.activity = activity;
		this.data = data;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run() {
		Message msg = CaptureActivity.getHandler(activity).obtainMessage(CaptureActivity.MSG_NOT_FOUND);
		try {
			Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
			hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new FoundPointCallback(activity));
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
			Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
			msg.what = CaptureActivity.MSG_DECODED;
			msg.obj = result.getText();
		} catch (Exception e) {
			// no code in this frame (NotFound/Checksum/Format): the next frame is tried
		}
		msg.sendToTarget();
	}

	/**
	 * A point zxing found goes to the overlay (on the main thread).
	 */
	static final class FoundPointCallback implements ResultPointCallback {
		final CaptureActivity activity;

		FoundPointCallback(CaptureActivity activity) {
			this.activity = activity;
		}

		@Override
		public void foundPossibleResultPoint(final ResultPoint point) {
			CaptureActivity.getHandler(activity).post(new AddPointTask(activity, point));
		}
	}

	static final class AddPointTask implements Runnable {
		final CaptureActivity activity;
		final ResultPoint point;

		AddPointTask(CaptureActivity activity, ResultPoint point) {
			this.activity = activity;
			this.point = point;
		}

		@Override
		public void run() {
			CaptureActivity.getViewfinderView(activity).addPossibleResultPoint(point);
		}
	}
}
