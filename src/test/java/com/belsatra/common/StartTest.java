/*
 * Tests the splash screen. It must be the manifest launcher, and on first start it shows the guide
 * after the delay and starts nothing. Once the guide has been shown, a later start opens
 * MainActivity and finishes. The first back press only shows a toast.
 */
package com.belsatra.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class StartTest extends AppTestBase {

	private SplashScreenActivity launch() {
		// Confirms the manifest's application class is the one Robolectric created.
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.belsatra.common");
		assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
	}

	@Test
	public void firstStartShowsGuideAfterSplashDelay() {
		SplashScreenActivity splash = launch();
		View guide = splash.findViewById(R.id.scroll_layout);
		// The guide starts hidden and becomes visible once 2000 ms of main-looper time pass.
		assertEquals(View.GONE, guide.getVisibility());
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertEquals(View.VISIBLE, guide.getVisibility());
		// On a first start the splash screen stays and opens no other screen.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void laterStartOpensMainScreen() {
		// Works on this test's preferences because the base class cleared the AccountManager
		// singleton.
		AccountManager.getInstance().setFirstStartGuideShown();
		SplashScreenActivity splash = launch();
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void firstBackPressShowsExitToast() {
		SplashScreenActivity splash = launch();
		splash.onBackPressed();
		// The first press only warns and does not finish; a second press is not exercised here.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertTrue(!splash.isFinishing());
	}
}
