/*
 * Holds app-wide state in static members: the API and about-page base URLs, chosen once by a
 * static block from the test-server flag, and a list of live activities. Activities join and leave
 * the list through addActivity and removeActivity, and exitApp finishes every one still listed
 * before ending the process.
 */
package com.belsatra.common;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public final class AppManager {

	/** 是否使用测试服务器：true-使用 ，false-不使用 */
	public static boolean useTestServer = false;
	
	/** api.php的路径 */
	public static String apiUrl = "";

	/** 关于页面的路径 */
	public static String aboutUrl = "";

	/**
	 * 根据useTestServer初始化正确的的路径	
	 */
	static {
		// The flag is read only here, during class initialization, so setting useTestServer
		// afterwards leaves apiUrl and aboutUrl unchanged.
		if (useTestServer) {
			apiUrl = "http://test.campus.example/portal/api.php?";
			aboutUrl = "http://test.campus.example/portal/vd/about.php?deviceType=1";
		} else {
			apiUrl = "http://www.campus.example/portal/api.php?";
			aboutUrl = "http://www.campus.example/portal/vd/about.php?deviceType=1";
		}
	}
	
	private static List<Activity> activities = new LinkedList<Activity>();
	
	public static void exitApp() {
		if (activities != null && activities.size() > 0) {
			for (Activity activity : activities) {
				if (activity != null) {
					activity.finish();
				}
			}
		}
		System.exit(0);
	}
	
	public static void addActivity(Activity activity) {
		if (activities != null && activities.size() > 0) {
			if (!activities.contains(activity)) {
				activities.add(activity);
			}
		} else if (activities != null) {
			activities.add(activity);
		}
	}

	
	public static void removeActivity(Activity activity) {
		if (activities != null && activities.size() > 0) {
			activities.remove(activity);
		}
	}
	
}
