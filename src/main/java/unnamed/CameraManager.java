package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

/**
 * The scanner's camera: opens it on a preview surface, hands single preview frames to a handler
 * and asks for auto focus. The framing rect (the square the overlay draws) exists while a camera
 * is open.
 */
public final class CameraManager {

	private static CameraManager instance;

	private Camera camera;
	private Rect framingRect;
	private Point screenSize;
	private boolean previewing;
	private final AutoFocusListener autoFocusListener = new AutoFocusListener();

	public static CameraManager getInstance() {
		if (instance == null) {
			instance = new CameraManager();
		}
		return instance;
	}

	/**
	 * Opens the camera and shows its preview on the holder's surface; the screen size gives the
	 * framing rect.
	 */
	public void openDriver(Context context, SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			camera.setPreviewDisplay(holder);
		}
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		screenSize = new Point();
		manager.getDefaultDisplay().getSize(screenSize);
		framingRect = null;
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			framingRect = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			autoFocusListener.setHandler(null, 0);
			previewing = false;
		}
	}

	/**
	 * The next preview frame goes to the handler as message what, obj the NV21 bytes, arg1/arg2
	 * the preview width/height.
	 */
	public void requestPreviewFrame(Handler handler, int what) {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(new PreviewFrameCallback(handler, what));
		}
	}

	public void requestAutoFocus(Handler handler, int what) {
		if (camera != null && previewing) {
			autoFocusListener.setHandler(handler, what);
			try {
				camera.autoFocus(autoFocusListener);
			} catch (RuntimeException e) {
				// focus not supported by this camera: no focus message
			}
		}
	}

	/**
	 * The centred square (3/5 of the shorter screen side) where the code is to be held; null when
	 * no camera is open.
	 */
	public Rect getFramingRect() {
		if (camera == null || screenSize == null) {
			return null;
		}
		if (framingRect == null) {
			int side = Math.min(screenSize.x, screenSize.y) * 3 / 5;
			int left = (screenSize.x - side) / 2;
			int top = (screenSize.y - side) / 3;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}
}
