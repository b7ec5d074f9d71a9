package unnamed;

import android.content.Intent;
import android.view.View;

import com.brarevik.yimi.doctor.ui.guide.GuideActivity;
import com.brarevik.yimi.doctor.ui.login.LoginActivity;

/**
 * Tap on the last intro page: the guide is done (not shown again), the login screen opens.
 */
public class GuideImageClickListener implements View.OnClickListener {
	final GuideActivity activity;

	public GuideImageClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PrefsStore.setFirstOpen(false);
		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.finish();
	}
}
