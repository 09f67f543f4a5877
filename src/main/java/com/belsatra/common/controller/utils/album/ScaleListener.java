/*
 * Forwards pinch gestures from the platform scale detector to the listener of the tracker that
 * owns it.
 */
package com.belsatra.common.controller.utils.album;

import android.view.ScaleGestureDetector;

final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    final ScaleTracker tracker;

    ScaleListener(ScaleTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        tracker.listener.scale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        // Returning true makes the detector restart its measurement, so each factor is relative to
        // the previous event: 1.05 followed by 1.04 is about 1.09 in total.
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector continue with the gesture.
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
    }
}
