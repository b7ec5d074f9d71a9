package unnamed;

import android.content.Intent;
import android.view.animation.Animation;

import com.brarevik.yimi.doctor.ui.guide.SplashActivity;
import com.brarevik.yimi.doctor.ui.login.LoginActivity;

/**
 * End of the splash fade on a later start: opens the login screen (which goes on to the main
 * screen by itself when a token is stored) and closes the splash.
 */
public class SplashLoggedInListener implements Animation.AnimationListener {
	final SplashActivity activity;

	public SplashLoggedInListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.finish();
	}
}
