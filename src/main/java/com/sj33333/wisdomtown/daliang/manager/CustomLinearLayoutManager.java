/*
 * LinearLayoutManager for RecyclerView with a switch that can freeze scrolling. Both direction
 * checks AND the flag with the base answer, so turning it off blocks scrolling in the list's
 * orientation and turning it on restores the plain behaviour.
 */
package com.sj33333.wisdomtown.daliang.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose scrolling can be turned off.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, boolean isHorizontal) {
        // reverseLayout is always false here.
        super(context, isHorizontal ? HORIZONTAL : VERTICAL, false);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
