/*
 * Click listener that calls onBackPressed on the given Activity, but only when its action string
 * equals "back"; with any other action, clicks do nothing. The WritePaperActivity it stores is not
 * read.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.brarevik.yimi.doctor.ui.inforelease.mypaper.WritePaperActivity;

public class BackActionListener implements View.OnClickListener {
	
	final WritePaperActivity writePaperActivity;
	
	final String action;
	final Activity activity;

	public BackActionListener(WritePaperActivity writePaperActivity, String action, Activity activity) {
		this.writePaperActivity = writePaperActivity;
		this.action = action;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if (this.action.equals("back")) {
			activity.onBackPressed();
		}
	}

}
