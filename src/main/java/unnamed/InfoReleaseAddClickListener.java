/*
 * Click handler for the add button on the info-release screen. When built with the action
 * "add_release", it shows the add dialog through the given activity's fragment manager under the
 * tag "addDialog". Any other action string makes the click do nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.brarevik.yimi.doctor.ui.inforelease.InfoReleaseActivity;
import com.brarevik.yimi.doctor.ui.inforelease.InfoReleaseAddDialog;

public class InfoReleaseAddClickListener implements View.OnClickListener{
	final InfoReleaseActivity infoReleaseActivity;
	final String action;
	final Activity activity;
	public InfoReleaseAddClickListener(InfoReleaseActivity infoReleaseActivity,String action,Activity activity){
		this.infoReleaseActivity = infoReleaseActivity;
		this.action = action;
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (action.equals("add_release"))
			new InfoReleaseAddDialog()
			.show(activity.getFragmentManager(), "addDialog");
	}

}
