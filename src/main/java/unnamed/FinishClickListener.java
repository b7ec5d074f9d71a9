/*
 * Click listener that closes the crash-report screen by finishing the SendCrashActivity it was
 * built with.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.crash.report.SendCrashActivity;

public class FinishClickListener implements View.OnClickListener {final SendCrashActivity activity;

public FinishClickListener(SendCrashActivity activity) {
	this.activity = activity;
}

@Override
public void onClick(View v) {
	activity.finish();
}
}
