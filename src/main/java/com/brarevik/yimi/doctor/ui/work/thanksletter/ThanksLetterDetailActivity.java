/*
 * Shows one thanks letter. It sets the window layout and a title bar with a back action. On first
 * creation only, it passes the launching intent's extras to a new ThanksLetterDetailFragment
 * through setArgs and places that fragment in the detail container.
 */
package com.brarevik.yimi.doctor.ui.work.thanksletter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.brarevik.yimi.doctor.R;

import unnamed.TitleBarHelper;

/**
 * @category 感谢信详情activity
 */
public class ThanksLetterDetailActivity extends FragmentActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置视图模块
		TitleBarHelper.setupWindow(this,R.layout.thanks_letter_detail_module);

		// 自定义标题栏
		TitleBarHelper.setupTitleBar(this, getResources().getString(R.string.thanks_word), "back", "");

		// After a restore, the fragment manager brings back the detail fragment with its saved args.
		if (savedInstanceState == null) {
			Bundle args  = this.getIntent().getExtras();
			ThanksLetterDetailFragment thanksLetterDetailFragment =  new ThanksLetterDetailFragment();
			// The fragment reads setArgs, not setArguments, in its onCreate, so the extras must
			// hold the myParcelable entry it unpacks there.
			thanksLetterDetailFragment.setArgs(args);
			getSupportFragmentManager().beginTransaction().replace(R.id.thanks_letter_detail_content, thanksLetterDetailFragment).commit();
		}


	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
