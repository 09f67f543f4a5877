/*
 * Chooses which finger the drag logic follows when several are down. Before passing each event to
 * the drag tracker, it updates the active pointer id and converts it to an index for this event.
 * The coordinate hooks then read that pointer, so when one of two fingers lifts, the drag moves to
 * the other without a jump.
 */
package com.belsatra.common.controller.utils.album;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

/**
 * 处理原始的touch事件，自由拖拽的时候移动图片
 */
@TargetApi(Build.VERSION_CODES.ECLAIR)
class PointerTracker extends DragTracker {
    /**
     * -1 means no gesture is under way; on down it is set to the first pointer.
     */
    private int activePointerId = -1;
    private int activePointerIndex = 0;

    public PointerTracker(Context context) {
        super(context);
    }

    @Override
    final float getEventX(MotionEvent event) {
        try {
            return event.getX(activePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    @Override
    final float getEventY(MotionEvent event) {
        try {
            return event.getY(activePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // Only two pointers are considered: lifting index 0 switches to index 1, and
                    // lifting any other index switches to 0.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    // Resetting the last position to the new pointer keeps the next move from
                    // reporting the gap between the two fingers as a pan.
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
        }

        // With no active pointer, id 0 is looked up instead; findPointerIndex returns -1 if that
        // id is not in the event.
        activePointerIndex = event.findPointerIndex((activePointerId != -1) ? activePointerId : 0);
        return super.onTouchEvent(event);
    }

}
