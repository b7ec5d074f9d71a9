/*
 * Scans a QR code through the camera preview. The camera can open only once the preview surface
 * exists. hasSurface tracks this: onResume opens the camera at once if the surface is there, and
 * otherwise waits for surfaceCreated. initCamera starts the preview and passes the shared handler
 * to CameraManager with the MSG_FRAME and MSG_AUTO_FOCUS codes. onPause closes the camera and
 * drops every queued message. handleDecode ends the screen with the decoded text.
 */
package com.brarevik.yimi.doctor.util.camerabarcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.util.camerabarcode.view.ViewfinderView;

import unnamed.CameraManager;
import unnamed.CaptureHandler;
import unnamed.FileUtils;
import unnamed.QrBundleUtils;
import unnamed.TitleBarHelper;

/**
 * 扫描二维码: camera preview under the ViewfinderView overlay; preview frames are decoded with
 * zxing until a QR code is read, which goes back to the caller as the "qrcode" extra
 * (QrBundleUtils) with RESULT_OK.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

	/**
	 * What-codes for the handler; initCamera passes MSG_FRAME and MSG_AUTO_FOCUS to CameraManager.
	 */
	public static final int MSG_FRAME = 1, MSG_DECODED = 2, MSG_AUTO_FOCUS = 3, MSG_NOT_FOUND = 4;

	private ViewfinderView viewfinderView;
	private SurfaceView surfaceView;
	/**
	 * True between surfaceCreated and surfaceDestroyed; it decides whether onResume can open the
	 * camera right away.
	 */
	private boolean hasSurface = false;
	/**
	 * Built by the field initializer and reached from other classes through the static getHandler.
	 */
	private Handler handler = new CaptureHandler(this);

	// 供外部监听器和线程类访问
	public static Handler getHandler(CaptureActivity activity) {
		return activity.handler;
	}

	public static ViewfinderView getViewfinderView(CaptureActivity activity) {
		return activity.viewfinderView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TitleBarHelper.setupWindow(this, R.layout.activity_capture);
		TitleBarHelper.setupTitleBar(this, "扫一扫", "back", "");
		surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder holder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(holder);
		} else {
			// the camera opens when the preview surface exists
			holder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		CameraManager.getInstance().stopPreview();
		CameraManager.getInstance().closeDriver();
		// Drops all pending frame and focus messages so none is handled after the camera closed.
		handler.removeCallbacksAndMessages(null);
		// The callback is removed only when the surface never came, so a paused screen cannot open
		// the camera from surfaceCreated.
		if (!hasSurface) {
			surfaceView.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	private void initCamera(SurfaceHolder holder) {
		try {
			// Any failure to open the camera shows a toast and ends the screen before preview
			// starts.
			CameraManager.getInstance().openDriver(this, holder);
		} catch (Exception e) {
			FileUtils.showToast(this, "无法打开相机");
			finish();
			return;
		}
		CameraManager.getInstance().startPreview();
		viewfinderView.invalidate();
		CameraManager.getInstance().requestPreviewFrame(handler, MSG_FRAME);
		CameraManager.getInstance().requestAutoFocus(handler, MSG_AUTO_FOCUS);
	}

	/**
	 * A code was read: its text goes back to the caller.
	 */
	public void handleDecode(String text) {
		setResult(RESULT_OK, new Intent().putExtras(QrBundleUtils.createQrBundle(text)));
		finish();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard stops a second initCamera if the surface is reported again while it is still
		// marked present.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Reset so the next onResume waits for a new surface instead of using the destroyed one.
		hasSurface = false;
	}
}
