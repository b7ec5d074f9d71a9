/*
 * Shows the case record screen. It installs the window layout with a custom title bar, decodes two
 * shared bitmaps, and on first creation only adds a CaseShootMainFragment carrying the launching
 * intent's extras into case_showfg. On low memory or trimming it clears the ImageLoader memory
 * cache.
 */
package com.brarevik.yimi.doctor.ui.casehistory.caseshoot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brarevik.yimi.doctor.R;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 
 * 功能：病历查看
 */
public class CaseShootActivity extends FragmentActivity  {
	
	/**
	 * Static so other classes can read these bitmaps without a reference to this activity; each
	 * onCreate decodes and replaces them.
	 */
	public static Bitmap placeholderBitmap;
	public static Bitmap defaultBitmap;
	
	private CaseShootMainFragment caseMainFragment;
	private Bundle extras;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before the fragment is added, because the fragment's onCreate looks up the
		// title bar views that this call installs.
		CaseShootMainFragment.setupWindow(this, R.layout.activity_case_receiver);
		
		// 获取跳转过来携带的参数
		extras = this.getIntent().getExtras();
			
		// 异步加载图片的填充图
		defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ap);
		// 加载失败图
		placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.camerw);
		
		// 病历信息展示
		caseMainFragment = new CaseShootMainFragment();
		// 绑定参数
		if(extras!=null){
			caseMainFragment.setArguments(extras);
		}
		
		// After recreation the fragment manager restores the earlier fragment, so adding one here
		// as well would put two into the container.
		if (savedInstanceState == null) {
			FragmentManager fm=getSupportFragmentManager();
			FragmentTransaction ft=fm.beginTransaction();
			ft.add(R.id.case_showfg, caseMainFragment);
			ft.commit();
		}
	}
	
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		extras = this.getIntent().getExtras();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onLowMemory() {
		// Any exception from clearing the cache is swallowed so that the super call still runs.
		try {
			ImageLoader.getInstance().clearMemoryCache();
		} catch (Exception e ) {
			;
		}
		super.onLowMemory();
	}
	
	@Override
	public void onTrimMemory(int level) {
		try {
			ImageLoader.getInstance().clearMemoryCache();
		} catch (Exception e ) {
			;
		}
		super.onTrimMemory(level);
	}
	
}
