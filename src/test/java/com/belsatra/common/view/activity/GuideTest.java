/*
 * Drives the first-run guide: after the splash time it swipes the guide pages and checks which
 * page indicator shows the pressed drawable, then taps start. swipe sends a down, moves and an up
 * 10 ms apart at a fixed height; indicator reports which drawable resource an indicator's
 * background came from.
 */
package com.belsatra.common.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belsatra.common.AppTestBase;
import com.belsatra.common.R;
import com.belsatra.common.model.preference.AccountManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class GuideTest extends AppTestBase {

	private static int indicator(SplashScreenActivity splash, int id) {
		// Comparing resource ids avoids comparing drawables, which are different objects even when
		// built from the same resource.
		return shadowOf(splash.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static void swipe(View view, float... xs) {
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < xs.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Arguments are down time, event time, action, x, y and meta state; y stays at 100 so
			// only x changes.
			view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, action, xs[i], 100, 0));
		}
	}

	@Test
	public void swipingMovesIndicatorsAndStartOpensMain() {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// Advancing the looper 2100 ms runs whatever the activity has posted with a delay in that
		// span before the pages are touched.
		ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
		View pages = splash.findViewById(R.id.scr_education);

		// A leftward swipe goes to the next page; 50,150,250,300 later goes back from page 2 to
		// page 1.
		swipe(pages, 300, 200, 100, 50);
		assertEquals(R.drawable.icon_pagenumber_nor, indicator(splash, R.id.face_iamge_button0));
		assertEquals(R.drawable.icon_pagenumber_press, indicator(splash, R.id.face_iamge_button1));
		swipe(pages, 300, 200, 100, 50);
		assertEquals(R.drawable.icon_pagenumber_press, indicator(splash, R.id.face_iamge_button2));
		swipe(pages, 50, 150, 250, 300);
		assertEquals(R.drawable.icon_pagenumber_press, indicator(splash, R.id.face_iamge_button1));
		assertEquals(R.drawable.icon_pagenumber_nor, indicator(splash, R.id.face_iamge_button2));

		splash.findViewById(R.id.btn_start).performClick();
		// Tapping start must clear the first-start flag and open MainActivity.
		assertFalse(AccountManager.getInstance().isFirstStart());
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
