/*
 * Stores the application context statically in onCreate so classes without a Context can fetch it;
 * before onCreate runs, getAppContext returns null.
 */
package com.belsatra.common;

import android.app.Application;
import android.content.Context;

public final class MainApplication extends Application{
	
	private static Context appContext;

	public static Context getAppContext() {
		return appContext;
	}
	
	@Override
	public final void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
	}

}
