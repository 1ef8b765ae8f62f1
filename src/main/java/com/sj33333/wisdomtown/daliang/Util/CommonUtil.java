/*
 * Converts density-independent pixels to pixels, rounding to nearest: at density 2.75, 10dp gives
 * 27.5 + 0.5 = 28 px.
 */
package com.sj33333.wisdomtown.daliang.Util;

import android.content.Context;

public class CommonUtil {

    //dp转px
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
