/*
 * Adds two-finger scaling on top of pointer-aware dragging. Each event goes first to a scale
 * detector, whose listener reports scale changes, and then through the drag logic. Because of this
 * order, panning can also happen during a pinch.
 */
package com.belsatra.common.controller.utils.album;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 通过两个手指的缩放进行图片缩放的处理
 */
@TargetApi(Build.VERSION_CODES.FROYO)
final class ScaleTracker extends PointerTracker {
    private final ScaleGestureDetector.OnScaleGestureListener scaleListener;
    private final ScaleGestureDetector scaleDetector;

    public ScaleTracker(Context context) {
        super(context);
        scaleListener = new ScaleListener(this);
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    @Override
    public final boolean isActive() {
        // True only while the detector has a pinch in progress.
        return scaleDetector.isInProgress();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
