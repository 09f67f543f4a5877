/*
 * The contract for a fling animation: start it with fling, read currentX and currentY each frame
 * while isAnimating is true, or call stop to end it early.
 */
package com.belsatra.common.controller.utils.album;

/**
 * 惯性滚动的基类
 */
abstract class ScrollerBase {

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY);

    /**
     * @return 动画是否仍在进行
     */
    public abstract boolean isAnimating();

    public abstract void stop();

    public abstract int currentX();

    public abstract int currentY();
}
