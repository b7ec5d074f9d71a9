package unnamed;

import android.content.Intent;
import android.view.animation.Animation;

import com.brarevik.yimi.doctor.ui.guide.GuideActivity;
import com.brarevik.yimi.doctor.ui.guide.SplashActivity;

/**
 * End of the splash fade on the first start: opens the intro pages and closes the splash.
 */
public class SplashGuideListener implements Animation.AnimationListener {
	final SplashActivity activity;

	public SplashGuideListener(SplashActivity activity) {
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
		activity.startActivity(new Intent(activity, GuideActivity.class));
		activity.finish();
	}
}
