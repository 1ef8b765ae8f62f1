/*
 * A LinearLayout whose onInterceptTouchEvent always returns true. It takes every touch from the
 * start of each gesture, so its children receive none and the events go to this layout's own
 * onTouchEvent.
 */
package com.sj33333.wisdomtown.daliang.picker.picker;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class CustomLin extends LinearLayout {
    public CustomLin(Context context) {
        super(context);
    }

    public CustomLin(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLin(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
