package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AboutBedManagementMainActivity;

public class BackClickListener7 implements View.OnClickListener {
	final AboutBedManagementMainActivity activity;

	public BackClickListener7(AboutBedManagementMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Works like the system back key, so fragments on the back stack are popped first.
		activity.onBackPressed();
	}
}
