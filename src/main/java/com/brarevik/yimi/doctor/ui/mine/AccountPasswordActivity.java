/*
 * Hosts the account password flow. It sets up the window and title bar, then starts a
 * LoadAccountInfoThread. switchFragment later puts either the verification fragment or the
 * password-setting fragment into the fragmentContent container. The params map and the handler
 * made in the constructor are shared with the helper classes through static accessors.
 */
package com.brarevik.yimi.doctor.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brarevik.yimi.doctor.R;

import java.util.Map;

import unnamed.AccountPasswordHandler;
import unnamed.LoadAccountInfoThread;
import unnamed.TitleBarHelper;

public class AccountPasswordActivity extends FragmentActivity {

	private final int requestCode = 10001;
	private Handler handler;
	private Map<String, Object> params;
	public boolean isVerifying = false;

	public AccountPasswordActivity() {
		super();
		// Created in the constructor, so the handler already exists when onCreate starts the
		// loading thread.
		handler = new AccountPasswordHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TitleBarHelper.setupWindow(this, R.layout.activity_account_password);
		TitleBarHelper.setupTitleBar(this, getString(R.string.account), "back",
				"");

		// switchFragment needs the fragmentContent container from this layout, so the layout is
		// set before any loading begins.
		loadAccountInfo();
	}

	private void loadAccountInfo() {
		new LoadAccountInfoThread(this).start();
	}

	/**
	 * Passing true shows the verification fragment and false shows the password-setting fragment.
	 * Each branch also retitles the bar. The method touches views and the FragmentManager, so call
	 * it on the UI thread.
	 */
	public void switchFragment(boolean isAuth) {
		if (isAuth) {
			TitleBarHelper.setupTitleBar(AccountPasswordActivity.this, "身份验证", "back",
					 "");
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			// The fragment is looked up by the same tag it is added with, so an existing instance
			// is reused. For example, calling switchFragment(true) twice puts the same
			// AccountAuthenticationFragment back.
			Fragment fragment = fm.findFragmentByTag("Tag"
					+ AccountAuthenticationFragment.class.getName());
			if (fragment == null) {
				fragment = new AccountAuthenticationFragment();
			}
			// commit() applies the replacement asynchronously. It throws IllegalStateException if
			// called after the activity's state has been saved.
			ft.replace(R.id.fragmentContent, fragment,
					"Tag" + AccountAuthenticationFragment.class.getName())
					.commit();
		} else {
			TitleBarHelper.setupTitleBar(AccountPasswordActivity.this, "设置安全密码", "back",
					"");
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			Fragment fragment = fm.findFragmentByTag("Tag"
					+ AccountResetPasswordFragment.class.getName());
			if (fragment == null) {
				fragment = new AccountResetPasswordFragment();
			}
			ft.replace(R.id.fragmentContent, fragment,
					"Tag" + AccountResetPasswordFragment.class.getName())
					.commit();
		}
	}

	public static Map<String, Object> getParams(AccountPasswordActivity activity) {
		return activity.params;
	}

	/**
	 * Returns the map it stores, so a caller can assign it and use it in one expression.
	 */
	public static Map<String, Object> setParams(AccountPasswordActivity activity,
			Map<String, Object> params) {
		activity.params = params;
		return params;
	}

	public static Handler getHandler(AccountPasswordActivity activity) {
		return activity.handler;
	}
}
