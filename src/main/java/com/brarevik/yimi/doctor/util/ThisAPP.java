package com.brarevik.yimi.doctor.util;

import android.app.Application;
import android.content.Context;

import unnamed.CrashHandler;

/**
 * The application: keeps the one instance for PrefsStore and FileUtils and installs the crash
 * handler before any screen starts.
 */
public class ThisAPP extends Application {
	public static ThisAPP instance;
	public static boolean debug = false;

	public static Context getContext() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		CrashHandler.getInstance().init(this);
	}
}
