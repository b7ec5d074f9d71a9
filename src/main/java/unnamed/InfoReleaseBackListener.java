/*
 * Back button handler for the info-release screen. A click runs the given activity's back action
 * only when the listener was built with the action "back"; other action strings are ignored.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.brarevik.yimi.doctor.ui.inforelease.InfoReleaseActivity;

public class InfoReleaseBackListener implements View.OnClickListener{
	final InfoReleaseActivity infoReleaseActivity;
	final String action;
	final Activity activity;
	public InfoReleaseBackListener(InfoReleaseActivity infoReleaseActivity,String action,Activity activity){
		this.infoReleaseActivity = infoReleaseActivity;
		this.action = action;
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (action.equals("back"))
			activity.onBackPressed();
	}

}
