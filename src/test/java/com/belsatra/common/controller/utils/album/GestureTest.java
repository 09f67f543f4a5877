/*
 * Feeds synthetic touch events to a ScaleTracker and checks what reaches its TransformListener,
 * with a final test for FlingScroller under Robolectric's main looper. setUp installs a listener
 * that appends each callback's arguments to the pans, scales or flings list, so a test can read
 * the calls in order after sending its events. touch builds one MotionEvent with one pointer per
 * x,y pair and hands it straight to the tracker. The tests cover drag then pinch, the touch-slop
 * threshold, a release too slow to fling, and handing tracking to the remaining finger when one
 * lifts.
 */
package com.belsatra.common.controller.utils.album;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GestureTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Each entry is one callback's arguments in order: pan {x, y}, scale {s, x, y}, fling {x, y,
	 * vx, vy}; JUnit makes a new instance per test, so every test starts with empty lists.
	 */
	private final List<float[]> pans = new ArrayList<>(), scales = new ArrayList<>(), flings = new ArrayList<>();
	private ScaleTracker tracker;
	private float slop;
	/**
	 * Id of the first pointer in every event touch builds; it stays 0 unless a test changes it, as
	 * pointerUpFollowsRemainingFinger does once finger 0 has lifted.
	 */
	private int firstId;

	@Before
	public void setUp() {
		// The slop tests place moves one pixel either side of this distance.
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		tracker = new ScaleTracker(context);
		tracker.listener = new TransformListener() {
			public void pan(float x, float y) {
				pans.add(new float[] {x, y});
			}

			public void scale(float s, float x, float y) {
				scales.add(new float[] {s, x, y});
			}

			public void fling(float x, float y, float vx, float vy) {
				flings.add(new float[] {x, y, vx, vy});
			}
		};
	}

	/** Sends an event at time t with pointers firstId, firstId + 1, ... at xy. */
	private void touch(long t, int action, float... xy) {
		// Coordinates come in x,y pairs, so four floats give two pointers with ids firstId and
		// firstId + 1.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = firstId + i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Down time 0, event time t, then meta state, button state, x and y precision 1, device,
		// edge flags, source and flags, all zero except the precisions.
		tracker.onTouchEvent(MotionEvent.obtain(0, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void dragFlingAndPinchReachListener() {
		touch(0, ACTION_DOWN, 100, 100);
		touch(10, ACTION_MOVE, 150, 100);
		touch(20, ACTION_MOVE, 200, 100);
		touch(30, ACTION_UP, 250, 100);
		// Only the move from 100 to 150 is checked: it is 50 px, past the slop, so it pans the
		// whole 50 px; the second move makes the second pan and the up adds none.
		assertArrayEquals(new float[] {50, 0}, pans.get(0), 0);
		assertEquals(2, pans.size());
		float[] fling = flings.get(0);
		assertEquals(250, fling[0], 0);
		// The finger moves 50 px every 10 ms toward +x, and the check requires the negated vx to
		// reach the minimum fling velocity.
		assertTrue(-fling[2] >= ViewConfiguration.get(context).getScaledMinimumFlingVelocity());
		assertEquals(0, fling[3], 1);

		touch(100, ACTION_DOWN, 200, 200);
		// The pointer index 1 shifted into the action bits marks the second pointer, at 400,400,
		// as the one going down.
		touch(110, ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 200, 200, 400, 400);
		// Each step moves the fingers 20 px apart on both axes; after five steps they sit at
		// 100,100 and 500,500, so the span has doubled while the midpoint stays at 300,300.
		for (int i = 1; i <= 5; i++) {
			touch(110 + 10 * i, ACTION_MOVE, 200 - 20 * i, 200 - 20 * i, 400 + 20 * i, 400 + 20 * i);
		}
		assertTrue(tracker.isActive());
		assertFalse(scales.isEmpty());
		float[] scale = scales.get(scales.size() - 1);
		assertTrue(scale[0] > 1);
		assertArrayEquals(new float[] {300, 300}, new float[] {scale[1], scale[2]}, 0.5f);
	}

	/** A move shorter than the touch slop does not pan; a longer one pans the whole way. */
	@Test
	public void touchSlopGatesPan() {
		touch(0, ACTION_DOWN, 100, 100);
		touch(10, ACTION_MOVE, 100 + slop - 1, 100);
		assertTrue(pans.isEmpty());
		touch(20, ACTION_MOVE, 100 + slop + 1, 100);
		// The pan covers the full slop + 1 from the down point, with no part held back for the
		// slop.
		assertArrayEquals(new float[] {slop + 1, 0}, pans.get(0), 0);
	}

	/** A release slower than the fling minimum does not fling. */
	@Test
	public void slowReleaseDoesNotFling() {
		touch(0, ACTION_DOWN, 100, 100);
		// The last step is 1 px in 400 ms, about 2.5 px/s, which must fall below the fling
		// minimum.
		touch(400, ACTION_MOVE, 100 + slop + 1, 100);
		touch(800, ACTION_UP, 100 + slop + 2, 100);
		assertEquals(1, pans.size());
		assertTrue(flings.isEmpty());
	}

	/** Lifting the tracked finger moves on to the other one without a jump. */
	@Test
	public void pointerUpFollowsRemainingFinger() {
		touch(0, ACTION_DOWN, 100, 100);
		touch(10, ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 100, 100, 300, 300);
		// With no index bits the action lifts pointer index 0, which is id 0, so only the finger
		// at 300,300 with id 1 is left.
		touch(20, ACTION_POINTER_UP, 100, 100, 300, 300);
		firstId = 1;
		touch(30, ACTION_MOVE, 300 + slop + 1, 310);
		// The pan is measured from 300,300, the remaining finger, rather than from 100,100, so the
		// handoff causes no 200 px jump.
		assertArrayEquals(new float[] {slop + 1, 10}, pans.get(0), 0);
	}

	@Test
	public void flingScrollerAnimatesUntilStopped() {
		FlingScroller scroller = new FlingScroller(context);
		scroller.fling(0, 0, 2000, 0, 0, 10000, 0, 0);
		assertTrue(scroller.isAnimating());
		// Advancing the looper 100 ms runs the scroller's frames; it must still be moving, with x
		// already past 0.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue(scroller.isAnimating());
		assertTrue(scroller.currentX() > 0);
		scroller.stop();
		assertFalse(scroller.isAnimating());
	}
}
