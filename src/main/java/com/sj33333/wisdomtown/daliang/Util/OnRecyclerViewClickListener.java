/*
 * Holds one callback interface that reports a clicked view together with its position.
 */
package com.sj33333.wisdomtown.daliang.Util;

import android.view.View;

public class OnRecyclerViewClickListener {

    //首先，自定义监听接口
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
