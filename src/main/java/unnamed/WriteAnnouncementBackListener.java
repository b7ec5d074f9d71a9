/*
 * Back button handler for the announcement editor. With the action "back", a click runs the host
 * activity's back action; any other action string makes the click do nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.brarevik.yimi.doctor.ui.inforelease.myannouncement.WriteAnnouncementActivity;

public class WriteAnnouncementBackListener implements View.OnClickListener{
	final WriteAnnouncementActivity activity;
	final String action;
	final Activity hostActivity;
	
	public WriteAnnouncementBackListener(WriteAnnouncementActivity activity,String action,Activity hostActivity){
		this.activity = activity;
		this.action = action;
		this.hostActivity = hostActivity;
	}
	@Override
	public void onClick(View v) {
		if (action.equals("back"))
			hostActivity.onBackPressed();
	}

}
