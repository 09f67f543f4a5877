/*
 * A horizontal pager. Every child is measured to the container's full size and placed side by
 * side, page i at x = i * width, and the view scrolls its own content so that one page shows. A
 * drag scrolls the content within the page range. On release, the fling velocity or the nearest
 * page picks a target, snapToPage starts a Scroller, and computeScroll moves the view frame by
 * frame. The drag range comes from pageCount, which the caller sets, and not from the child count.
 */
package com.belsatra.common.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向分页的容器：子View并排，每页一屏；手指拖动，松手后停在最近的一页，快速滑动翻一页
 */
public final class ScrollLayout extends ViewGroup {

    /**
     * Drives the settle animation after release; computeScroll reads it every frame.
     */
    private final Scroller scroller;
    /**
     * The horizontal distance, in pixels, a finger must move before this view takes the gesture
     * from its children.
     */
    private final int touchSlop;
    private final int minFlingVelocity;
    /**
     * Obtained on the first touch event of a gesture and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;
    /**
     * The x of the previous event; each move scrolls by the difference from it.
     */
    private float lastX;
    /**
     * The x where the gesture began, used only for the touch-slop test.
     */
    private float downX;

    private int currentPage = 0;
    /**
     * Defaults to 1, so the content cannot be dragged off page 0 until setPageCount is called.
     */
    private int pageCount = 1;
    private ScrollLayoutListener pageListener;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
    }

    public final void setPageCount(int count) {
        pageCount = count;
    }

    public final void setPageListener(ScrollLayoutListener listener) {
        pageListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Exact specs of this view's own size make each child fill exactly one page.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(i * width, 0, (i + 1) * width, b - t);
        }
        // Keeps the current page in view after a relayout, e.g. when the width changes on
        // rotation.
        scrollTo(currentPage * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false lets the children receive the down. lastX is set here because
                // onTouchEvent gets no ACTION_DOWN when a child has consumed it.
                downX = event.getX();
                lastX = downX;
                return false;
            case MotionEvent.ACTION_MOVE:
                // 横向移动超过touchSlop时由本View接管
                return Math.abs(event.getX() - downX) > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch during the settle animation stops it and leaves the content where it is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // dx is positive when the finger moves left, which moves the content toward the
                // next page.
                int dx = (int) (lastX - x);
                int maxX = (pageCount - 1) * getWidth();
                // For example, with 3 pages 360 px wide maxX is 720, so scrollX 700 plus dx 50 is
                // held at 720. A pageCount of 0 or less gives a negative maxX, and the result is
                // then held at 0.
                int targetX = Math.max(0, Math.min(maxX, getScrollX() + dx));
                scrollTo(targetX, 0);
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The units are 1000 ms, so velocities are in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                int page;
                // A positive x velocity means the finger moved right.
                if (velocityX > minFlingVelocity) {
                    // 快速右滑，回到上一页
                    page = currentPage - 1;
                } else if (velocityX < -minFlingVelocity) {
                    // A fast swipe to the left goes to the next page.
                    page = currentPage + 1;
                } else {
                    // Rounds to the nearest page: with width 360, scrollX 200 gives (200 + 180) /
                    // 360 = 1 and scrollX 170 gives 350 / 360 = 0. Math.max avoids dividing by
                    // zero before layout.
                    page = (getScrollX() + getWidth() / 2) / Math.max(1, getWidth());
                }
                snapToPage(page);
                // A fresh tracker is obtained on the next gesture, so old movements don't skew its
                // velocity.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    private void snapToPage(int page) {
        // For example, a fling to the left on the last page keeps that page.
        page = Math.max(0, Math.min(pageCount - 1, page));
        int dx = page * getWidth() - getScrollX();
        // The duration in ms equals the distance in px, so 180 px take 180 ms, and a dx of 0 ends
        // at once.
        scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx));
        // The redraw makes the framework call computeScroll, which runs the animation.
        invalidate();
        // The listener hears only of a change of page, after currentPage is updated and before the
        // animation ends.
        if (page != currentPage) {
            currentPage = page;
            if (pageListener != null) {
                pageListener.onPageSelected(page);
            }
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while the Scroller runs; postInvalidate asks for the next
        // frame, which ends the loop once it is false.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

}
