package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brarevik.yimi.doctor.util.camerabarcode.CaptureActivity;

/**
 * The QR button of the home title: opens the scanner for a result sent to the home fragment.
 */
public class ScanClickListener implements View.OnClickListener {
	final Activity activity;
	final Fragment fragment;

	public ScanClickListener(Activity activity, Fragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivityForResult(new Intent(activity, CaptureActivity.class), 12321);
	}
}
