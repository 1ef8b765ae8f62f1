/*
 * Keeps four bottom navigation entries in a one-selected-of-four state: each entry is a
 * LinearLayout holding a TextView and an ImageView, all looked up once from the layout given to
 * the constructor. Once init has attached the listeners, a tap on an entry runs that entry's click
 * method. That method paints the tapped entry with the header colour and its _s image, paints the
 * other three with the unchecked colour and _n images, then reports an index from 0 to 3 to the
 * registered OnItemClick. setClickPosition drives the same methods from code, so a selection made
 * there also reaches the listener.
 */
package com.sj33333.wisdomtown.daliang;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部导航Manager 控制选择状态
 */

public class BottomGroupManager {

    /**
     * Used only to read colour resources when the entries are repainted.
     */
    private Context context;

    private LinearLayout mLlFirst;
    private LinearLayout mLlSecond;
    private LinearLayout mLlThird;
    private LinearLayout mLlForth;
    private TextView mTvFirst;
    private TextView mTvSecond;
    private TextView mTvThird;

    private TextView mTvForth;
    private ImageView mIvFirst;
    private ImageView mIvSecond;
    private ImageView mIvThird;
    private ImageView mIvForth;

    /**
     * Every id must exist inside layout. findViewById returns null otherwise, and the first click
     * method or init that touches that view would throw.
     */
    BottomGroupManager(LinearLayout layout, Context context) {
        mLlFirst = layout.findViewById(R.id.ll_first);
        mLlSecond = layout.findViewById(R.id.ll_second);
        mLlThird = layout.findViewById(R.id.ll_third);
        mLlForth = layout.findViewById(R.id.ll_forth);
        mTvFirst = layout.findViewById(R.id.tv_first);
        mTvSecond = layout.findViewById(R.id.tv_second);
        mTvThird = layout.findViewById(R.id.tv_third);
        mTvForth = layout.findViewById(R.id.tv_forth);
        mIvFirst = layout.findViewById(R.id.iv_first);
        mIvSecond = layout.findViewById(R.id.iv_second);
        mIvThird = layout.findViewById(R.id.iv_third);
        mIvForth = layout.findViewById(R.id.iv_forth);
        this.context = context;
    }

    /**
     * Replaces any earlier listener. Passing null stops the index reports, but the colours and
     * icons still change on each click.
     */
    public void setOnClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    //监听接口
    interface OnItemClick {
        //0,1,2,3分别为四个条目
        void onClick(int position);
    }

    //监听器对象
    private OnItemClick onItemClick;

    /**
     * Must run after the constructor and before the user taps. Until then these entries carry no
     * click listener from this class, and taps change nothing.
     */
    void init() {
        mLlFirst.setOnClickListener(this::firstClick);
        mLlSecond.setOnClickListener(this::secondClick);
        mLlThird.setOnClickListener(this::thirdClick);
        mLlForth.setOnClickListener(this::forthClick);
    }

    /**
     * The view argument is never read, which is why setClickPosition may pass null. The method is
     * private but is reached through the method reference set in init.
     */
    private void firstClick(View view) {
        mTvFirst.setTextColor(context.getResources().getColor(R.color.header_color));
        mTvSecond.setTextColor(context.getResources().getColor(R.color.main_text_unchecked));
        mTvThird.setTextColor(context.getResources().getColor(R.color.main_text_unchecked));
        mTvForth.setTextColor(context.getResources().getColor(R.color.main_text_unchecked));

        mIvFirst.setImageResource(R.mipmap.sj_home_s);
        mIvSecond.setImageResource(R.mipmap.sj_opinion_n);
        mIvThird.setImageResource(R.mipmap.sj_in_n);
        mIvForth.setImageResource(R.mipmap.sj_user_n);
        // The listener is optional, so the repaint always happens and the report only when a
        // listener is set.
        if (onItemClick != null) {
            onItemClick.onClick(0);
        }
    }

    public void secondClick(View view) {
        mTvFirst.setTextColor(context.getResources().getColor(R.color.main_text_unchecked));
        mTvSecond.setTextColor(context.getResources().getColor(R.color.header_color));
        mTvThird.setTextColor(context.getResources().getColor(R.color.main_text_unchecked));
        mTvForth.setTextColor(context.getResources().getColor(R.color.main_text_unchecked));
        mIvFirst.setImageResource(R.mipmap.sj_home_n);
        mIvSecond.setImageResource(R.mipmap.sj_opinion_s);
        mIvThird.setImageResource(R.mipmap.sj_in_n);
        mIvForth.setImageResource(R.mipmap.sj_user_n);
        if (onItemClick != null) {
            onItemClick.onClick(1);
        }
    }

    public void thirdClick(View view) {
        mTvFirst.setTextColor(context.getResources().getColor(R.color.main_text_unchecked));
        mTvSecond.setTextColor(context.getResources().getColor(R.color.main_text_unchecked));
        mTvThird.setTextColor(context.getResources().getColor(R.color.header_color));
        mTvForth.setTextColor(context.getResources().getColor(R.color.main_text_unchecked));
        mIvFirst.setImageResource(R.mipmap.sj_home_n);
        mIvSecond.setImageResource(R.mipmap.sj_opinion_n);
        mIvThird.setImageResource(R.mipmap.sj_in_s);
        mIvForth.setImageResource(R.mipmap.sj_user_n);
        if (onItemClick != null) {
            onItemClick.onClick(2);
        }
    }

    public void forthClick(View view) {
        mTvFirst.setTextColor(context.getResources().getColor(R.color.main_text_unchecked));
        mTvSecond.setTextColor(context.getResources().getColor(R.color.main_text_unchecked));
        mTvThird.setTextColor(context.getResources().getColor(R.color.main_text_unchecked));
        mTvForth.setTextColor(context.getResources().getColor(R.color.header_color));
        mIvFirst.setImageResource(R.mipmap.sj_home_n);
        mIvSecond.setImageResource(R.mipmap.sj_opinion_n);
        mIvThird.setImageResource(R.mipmap.sj_in_n);
        mIvForth.setImageResource(R.mipmap.sj_user_s);
        if (onItemClick != null) {
            onItemClick.onClick(3);
        }
    }

    /**
     * Selects an entry as if it had been tapped. For example, 2 runs thirdClick, which highlights
     * the third entry and reports 2. Values outside 0 to 3 match no case and leave both the bar
     * and the listener untouched.
     */
    public void setClickPosition(int position) {
        switch (position) {
            case 0:
                firstClick(null);
                break;

            case 1:
                secondClick(null);
                break;

            case 2:
                thirdClick(null);
                break;

            case 3:
                forthClick(null);
                break;
        }
    }
}
