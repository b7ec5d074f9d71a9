/*
 * Reacts to tab switches on the bed-management screen by hiding the action button. It shows the
 * button again, with the create icon, only for tag "tab4", and sets the flag that makes
 * AddFragmentClickListener add the SMS-template fragment.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.TabHost;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AboutBedManagementMainActivity;

public class TabChangeListener implements TabHost.OnTabChangeListener {
	final AboutBedManagementMainActivity activity;

	public TabChangeListener(AboutBedManagementMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tag) {
		activity.actionButton.setVisibility(View.GONE);
		if (TextUtils.equals("tab4", tag)) {
			activity.actionButton
					.setBackgroundResource(R.drawable.create_ic);
			activity.actionButton.setVisibility(View.VISIBLE);
			// This listener only ever sets enabled to true; choosing another tab does not reset it
			// here.
			activity.enabled = true;
		}

	}
}
