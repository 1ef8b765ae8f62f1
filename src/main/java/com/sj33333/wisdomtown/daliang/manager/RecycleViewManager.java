/*
 * Static factories that return RecyclerView layout managers: vertical and horizontal lists, a grid
 * with a given column count, and CustomLinearLayoutManager instances with scrolling switched on or
 * off. Each call builds a new manager, and RecyclerView accepts a layout manager on only one view,
 * so callers must not share one result between two lists.
 */
package com.sj33333.wisdomtown.daliang.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecycleViewManager {
    //水平manager
    public static RecyclerView.LayoutManager getHorizontalManager(Context context) {
        LinearLayoutManager horizontal = new LinearLayoutManager(context);
        // LinearLayoutManager is vertical by default, so the orientation has to be switched after
        // construction to lay the items out in a row.
        horizontal.setOrientation(LinearLayoutManager.HORIZONTAL);
        return horizontal;
    }

    //不可滚动
    public static RecyclerView.LayoutManager getNoScroll(Context context) {
        CustomLinearLayoutManager noScroll = new CustomLinearLayoutManager(context);
        // setScrollEnabled is called on CustomLinearLayoutManager, so a plain LinearLayoutManager
        // cannot be used here.
        noScroll.setScrollEnabled(false);
        return noScroll;
    }

    public static RecyclerView.LayoutManager getNoScrollHorizontal(Context context) {
        CustomLinearLayoutManager noScroll = new CustomLinearLayoutManager(context, true);
        noScroll.setScrollEnabled(false);
        return noScroll;
    }
    //多列式
    public static RecyclerView.LayoutManager getColumn(Context context, int column) {
        // column becomes the span count, and GridLayoutManager throws IllegalArgumentException for
        // a value below 1. For example, 3 places the items three to a row.
        return new GridLayoutManager(context, column);
    }

    /**
     * @param context 上下文
     * @return 列表滚动
     * 带滚动条的list
     */
    public static RecyclerView.LayoutManager getListManager(Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * @param context 所属context
     * @return 一个扩展的滚动条
     */
    public static RecyclerView.LayoutManager getCustomListManager(Context context) {
        CustomLinearLayoutManager customListManager = new CustomLinearLayoutManager(context);
        customListManager.setScrollEnabled(true);
        return customListManager;
    }

}
