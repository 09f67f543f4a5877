/*
 * Turns single-pointer touch events into pan and fling calls on the shared listener. A drag starts
 * only after the finger has moved at least the system touch slop from where it went down. From
 * then on, each move reports its delta and feeds a VelocityTracker. On lift, a fling is reported
 * if the measured speed reaches the system minimum. Subclasses override getEventX and getEventY to
 * read a different pointer.
 */
package com.belsatra.common.controller.utils.album;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class DragTracker extends TouchHandler {
    /**
     * Obtained on each down and recycled on cancel or up; it is null between gestures.
     */
    private VelocityTracker velocityTracker;

    final float minFlingVelocity;
    final float touchSlop;
    /**
     * Cleared on each down; once set, it stays true until the next down.
     */
    private boolean dragging;
    /**
     * Position of the last reported pan, or of the down point while no drag has started.
     */
    float lastX;
    float lastY;

    public DragTracker(Context context) {
        final ViewConfiguration config = ViewConfiguration.get(context);
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        touchSlop = config.getScaledTouchSlop();
    }

    @Override
    public boolean isActive() {
        // A plain drag never reports itself active; the pinch subclass overrides this.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The unmasked action is used, so multi-pointer actions that carry a pointer index match
        // no case here and are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                lastX = getEventX(event);
                lastY = getEventY(event);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = getEventX(event);
                final float y = getEventY(event);
                final float dx = x - lastX;
                final float dy = y - lastY;
                
                // Until the slop is crossed, lastX and lastY stay at the down point, so the
                // distance is measured from there. For example, down at (0,0) and a move to (6,8)
                // gives 10; with a slop of 8, dragging starts and the first pan is (6,8).
                if (!dragging) {
                    dragging = (float) Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                
                if (dragging) {
                    listener.pan(dx, dy);
                    lastX = x;
                    lastY = y;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (dragging && velocityTracker != null) {
                    lastX = getEventX(event);
                    lastY = getEventY(event);

                    velocityTracker.addMovement(event);
                    // A unit of 1000 gives velocities in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);

                    final float vX = velocityTracker.getXVelocity();
                    final float vY = velocityTracker.getYVelocity();

                    // Either axis alone can trigger a fling: vX of -300 and vY of 100 compare 300
                    // with the minimum.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                        // Velocities are passed with their signs flipped, so -300 becomes 300.
                        listener.fling(lastX, lastY, -vX, -vY);
                    }
                }

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }

        // Every event is consumed, so the view keeps receiving the rest of the stream after the
        // down.
        return true;
    }

    float getEventX(MotionEvent event) {
        return event.getX();
    }

    float getEventY(MotionEvent event) {
        return event.getY();
    }
}
