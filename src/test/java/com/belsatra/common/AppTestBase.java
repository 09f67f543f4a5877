/*
 * Before each test, starts PortalStub the first time it is needed and keeps it for all tests. It
 * then resets the stub's version data, points AppManager's URLs at it, and clears the
 * AccountManager singleton. waitUntil lets tests wait for work that ends on the main thread.
 */
package com.belsatra.common;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belsatra.common.model.preference.AccountManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import portalstub.PortalStub;

/**
 * Runs the app in Robolectric against the stub portal server, started once for all tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static PortalStub server;

	@Before
	public final void pointAtStub() throws Exception {
		if (server == null) {
			// Port 0 lets the system pick a free port; the static field keeps one server across
			// tests.
			server = PortalStub.start(0);
		}
		// Resetting here keeps a test that changes the version, such as an update test, from
		// affecting the next one.
		server.setVersion(1, 1, null);
		AppManager.apiUrl = server.apiUrl();
		AppManager.aboutUrl = server.aboutUrl();
		// The singleton keeps the preferences of the application it was built on; each test has
		// a new application.
		Field instance = AccountManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Nulling the private static field makes the next getInstance build on this test's
		// application.
		instance.set(null, null);
	}

	/**
	 * Idles the main looper until the condition holds, for at most ten seconds.
	 */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Idling runs tasks posted to the main looper, such as callbacks from network threads,
			// and the sleep gives those threads time.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		// Reached only when ten seconds pass without the condition holding.
		fail("timed out waiting for the app");
	}
}
