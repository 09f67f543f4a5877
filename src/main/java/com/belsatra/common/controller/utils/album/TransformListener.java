/*
 * Receives the transforms the trackers produce: pan deltas in pixels, incremental scale factors
 * with their focal point, and fling start points with velocities in pixels per second.
 */
package com.belsatra.common.controller.utils.album;

public interface TransformListener {
    void pan(float distanceX, float distanceY);

    void scale(float scale, float focusX, float focusY);

    void fling(float focusX, float focusY, float velocityX, float velocityY);
}
