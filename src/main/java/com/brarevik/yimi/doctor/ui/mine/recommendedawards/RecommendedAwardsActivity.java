package com.brarevik.yimi.doctor.ui.mine.recommendedawards;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brarevik.yimi.doctor.R;

import unnamed.TitleBarHelper;

/**
 * 引荐奖励Activity
 */
public class RecommendedAwardsActivity extends FragmentActivity {

	private RecommendedAwardsMainFragment fragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        //设置自定义标题栏
		TitleBarHelper.setupWindow(this, R.layout.activity_recommended_awards);
		
		fragment = new RecommendedAwardsMainFragment();
		
		//设置标题栏文字
		TitleBarHelper.setupTitleBar(this, "引荐奖励", "back", "");
		// On recreation the FragmentManager restores the fragment itself, so adding it again would
		// duplicate it.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.content, fragment)
					.commit();
		}
	}
}
