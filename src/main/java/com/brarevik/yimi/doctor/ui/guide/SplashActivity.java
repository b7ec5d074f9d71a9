/*
 * Shows the splash layout and plays one fade animation on it, then leaves the next step to a
 * listener. The listener is either the logged-in one or the guide one, chosen by
 * PrefsStore.isFirstOpen().
 */
package com.brarevik.yimi.doctor.ui.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brarevik.yimi.doctor.R;

import unnamed.SplashLoggedInListener;
import unnamed.SplashGuideListener;
import unnamed.PrefsStore;

public class SplashActivity extends Activity {
	private FrameLayout splashLayout;
	private ImageView splashImage;
	private String TAG = "<SplashActivity>";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);

		splashLayout = (FrameLayout) findViewById(R.id.splash_layout);
		splashImage = (ImageView) findViewById(R.id.splash_image);

		// When isFirstOpen() returns false the main path runs; on the first start the guide path
		// runs. Both play the same fade.
		if (!PrefsStore.isFirstOpen())
			animateToMain();
		else
			animateToGuide();
	}

	/**
	 * Both animate methods run the same alpha_in_out animation and differ only in the listener
	 * they attach to it.
	 */
	private void animateToMain() {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha_in_out);
		splashLayout.startAnimation(anim);
		anim.setAnimationListener(new SplashLoggedInListener(this));
	}

	private void animateToGuide() {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha_in_out);
		splashLayout.startAnimation(anim);
		anim.setAnimationListener(new SplashGuideListener(this));
	}
}// end SplashActivity.class
