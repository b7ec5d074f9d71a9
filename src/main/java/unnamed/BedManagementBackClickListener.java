/*
 * Back button of the bed-management screen: a tap runs the activity's onBackPressed, so it acts
 * like the system back key.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AboutBedManagementMainActivity;

public class BedManagementBackClickListener implements View.OnClickListener {
	final AboutBedManagementMainActivity activity;

	public BedManagementBackClickListener(AboutBedManagementMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
