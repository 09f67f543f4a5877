package com.belsatra.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belsatra.common.model.preference.AccountManager;
import com.belsatra.common.view.activity.MainActivity;
import com.belsatra.common.view.activity.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class StartTest extends AppTestBase {

	@Test
	public void firstStartShowsGuideAfterSplashDelay() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.belsatra.common");
		SplashScreenActivity splash = (SplashScreenActivity) Robolectric
				.buildActivity(SplashScreenActivity.class, launch).setup().get();
		View guide = splash.findViewById(R.id.scroll_layout);
		assertEquals(View.GONE, guide.getVisibility());
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertEquals(View.VISIBLE, guide.getVisibility());
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}
}
