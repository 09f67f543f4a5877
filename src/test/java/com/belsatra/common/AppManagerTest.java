/*
 * Checks that AppManager's static activity list holds a screen exactly once after it is added, and
 * loses it when the screen is destroyed. The private list is read by reflection.
 */
package com.belsatra.common;

import static org.junit.Assert.assertEquals;

import com.belsatra.common.view.activity.AboutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

public class AppManagerTest extends AppTestBase {

	/** A screen is tracked once while it lives and dropped when destroyed. */
	@Test
	public void tracksEachActivityOnceUntilDestroyed() throws Exception {
		// Reflection on the private static field "activities", read with get(null); renaming the
		// field breaks this test.
		Field field = AppManager.class.getDeclaredField("activities");
		field.setAccessible(true);
		List<?> activities = (List<?>) field.get(null);
		// setup runs create, start and resume, so a screen that adds itself during that would
		// still count once after the explicit add only if duplicates are refused.
		ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
		AboutActivity about = controller.get();
		AppManager.addActivity(about);
		assertEquals(1, Collections.frequency(activities, about));
		// Destroying the screen must remove it from the list.
		controller.pause().stop().destroy();
		assertEquals(0, Collections.frequency(activities, about));
	}
}
