/*
 * Runs an inertial scroll through the platform Scroller, which computes a decelerating position
 * from a start point, velocity and bounds.
 */
package com.belsatra.common.controller.utils.album;

import android.content.Context;
import android.widget.Scroller;

/**
 * 完成滑屏功能，可平滑的惯性滚屏
 */
final class FlingScroller extends ScrollerBase {
    private Scroller scroller;

    public FlingScroller(Context context) {
        scroller = new Scroller(context);
    }

    @Override
    public final void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public final boolean isAnimating() {
        // computeScrollOffset also advances the position to the current time, so call this each
        // frame before reading currentX and currentY. It returns false once the scroll has
        // finished.
        return scroller.computeScrollOffset();
    }

    @Override
    public final void stop() {
        // The scroll stops where it currently is rather than jumping to the final position.
        scroller.forceFinished(true);
    }

    @Override
    public final int currentX() {
        return scroller.getCurrX();
    }

    @Override
    public final int currentY() {
        return scroller.getCurrY();
    }

}
