/*
 * Drives a full start in Robolectric. It finds the launcher activity from the manifest, runs it,
 * advances the main looper past the splash delay and screenshots the guide. It then clicks start,
 * builds the activity that was asked for and screenshots it too. Native graphics and a 360x640 dp
 * xhdpi screen make the images real pixels of a fixed size.
 */
package com.belsatra.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start on its host here, Robolectric: launches the manifest's launcher activity against
 * the stub server, passes the splash delay, and saves a screenshot of each screen it reaches.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		// Reading the launcher from the package manager makes the test follow whatever the
		// manifest declares.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		// 2500 ms goes past the delay after which, in StartTest, the guide is visible at 2000 ms.
		ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
		screenshot(splash, "guide");

		// Robolectric only records the started Intent, so the next activity is built here from it.
		splash.findViewById(R.id.btn_start).performClick();
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		screenshot(main, "main");
	}

	private static void screenshot(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		// xhdpi is twice the dp size, so the decor is 720 x 1280 px.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must exist or
		// FileOutputStream throws.
		File file = new File("target", "screen-" + name + ".png").getAbsoluteFile();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + file);
	}
}
