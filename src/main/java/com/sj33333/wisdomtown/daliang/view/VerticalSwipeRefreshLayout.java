/*
 * Stops intercepting a gesture once it proves mostly horizontal, so the child keeps the drag. The
 * decision is made per gesture: DOWN records the start point and clears the flag, and each MOVE
 * compares horizontal travel against the touch slop and the vertical travel.
 */
package com.sj33333.wisdomtown.daliang.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that leaves horizontal drags to its child (e.g. a swipe inside a web page).
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX, startY;
    private boolean isHorizontal;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                isHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked horizontal, each later MOVE in it is passed through
                // without asking the superclass.
                if (isHorizontal) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                // With a slop of 16, dx 20 and dy 5 marks the gesture horizontal, while dx 20 and
                // dy 25 leaves it to the refresh layout.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - startY)) {
                    isHorizontal = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
