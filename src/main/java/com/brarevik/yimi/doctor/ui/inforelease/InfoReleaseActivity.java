/*
 * Hosts InfoReleaseFragment under a custom title bar with a back button on the left and an
 * add-release button on the right. onCreate sets up the window and title, then adds the fragment
 * to R.id.container only on a fresh start, because on recreation the fragment manager restores the
 * fragment it already holds.
 */
package com.brarevik.yimi.doctor.ui.inforelease;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import unnamed.InfoReleaseBackListener;
import unnamed.InfoReleaseAddClickListener;

public class InfoReleaseActivity extends FragmentActivity {

	private InfoReleaseFragment releaseFragment;

	private ImageButton leftButton;
	private ImageButton rightButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		releaseFragment = new InfoReleaseFragment();

		// setupWindow must run before setupTitleBar, since the title views exist only once the
		// custom title layout is installed.
		setupWindow(this,R.layout.activity_common);
		setupTitleBar(this,"信息发布", "back","add_release");

		if (savedInstanceState == null) {

			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, releaseFragment).commit();
		}
	}

	// 窗体装饰
	private void setupWindow(Activity activity,int contentViewId) {
		// 自定义标题
		activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// requestWindowFeature has to come before setContentView, since calling it afterwards
		// throws, and setFeatureInt comes after it.
		activity.setContentView(contentViewId);
		activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title_bar);
	}

	// 标题设置；左右按钮可提供选择；
	private void setupTitleBar(Activity activity,String title, String leftMenu,String rightMenu) {
		TextView userActionTextView;
		userActionTextView = (TextView) activity.findViewById(R.id.userActionTextView);
		userActionTextView.setText(title);

		leftButton = (ImageButton) activity.findViewById(R.id.leftButton);
		rightButton = (ImageButton) activity.findViewById(R.id.rightButton);

		// Only "" and "back" are recognised; any other value leaves the button's layout visibility
		// and background as they are, and both listeners are attached regardless, each given its
		// menu string.
		if (leftMenu.equals("")) {
			leftButton.setVisibility(View.GONE);
		} else if (leftMenu.equals("back")) {
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setBackgroundResource(R.drawable.btn_back_selector);
		}
		
		if (rightMenu.equals("")) {
			rightButton.setVisibility(View.GONE);
		}else if(rightMenu.equals("add_release")){
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setBackgroundResource(R.drawable.btn_add_release_seletor);
		}

		// 注册事件
		leftButton.setOnClickListener(new InfoReleaseBackListener(this,leftMenu, activity));
		rightButton.setOnClickListener(new InfoReleaseAddClickListener(this,rightMenu,activity));
	}
	   
	
}
