/*
 * Base class for the touch trackers; it holds the listener they report transforms to.
 */
package com.belsatra.common.controller.utils.album;

import android.view.MotionEvent;

/**
 * 触摸屏幕时移动图片和缩放操作
 */
public abstract class TouchHandler {
    /**
     * Set from outside this class; trackers call it without a null check.
     */
    TransformListener listener;

    public abstract boolean isActive();

    public abstract boolean onTouchEvent(MotionEvent event);
}
