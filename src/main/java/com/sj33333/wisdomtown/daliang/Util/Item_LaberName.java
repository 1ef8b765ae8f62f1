/*
 * Maps an item's integer level to a marker drawable on an ImageView through a data-binding
 * attribute. Level 0 hides the marker, and each listed level shows its own drawable. Values
 * without a case change nothing, so a recycled view keeps the marker from its previous binding.
 */
package com.sj33333.wisdomtown.daliang.Util;

import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.ImageView;

import com.sj33333.wisdomtown.daliang.R;

/**
 * 首页条目标题的标识 设置
 */
public class Item_LaberName {

    @BindingAdapter({"itemLaberName"})
    public static void Item_LaberNameUtil(ImageView laber, int level) {
        // Cases are not in numeric order; 8, 9, 11, 12 and any other unlisted level fall through
        // the switch untouched.
        switch (level) {
            case 0://无标识，隐藏
                // Only this branch clears a colour filter; the visible branches set the image but
                // leave any filter already on the view.
                laber.clearColorFilter();
                // INVISIBLE keeps the marker's layout space reserved.
                laber.setVisibility(View.INVISIBLE);
                break;
            case 7://视频
                laber.setImageResource(R.drawable.ic_mark_video);
                laber.setVisibility(View.VISIBLE);
                break;
            case 1://推荐
                laber.setImageResource(R.drawable.ic_mark_recommend);
                laber.setVisibility(View.VISIBLE);
                break;
            case 2://推广
                laber.setImageResource(R.drawable.ic_mark_popularize);
                laber.setVisibility(View.VISIBLE);
                break;
            case 3://热门
                laber.setImageResource(R.drawable.ic_mark_hot);
                laber.setVisibility(View.VISIBLE);
                break;
            case 4://专题
                laber.setImageResource(R.drawable.ic_mark_special_subject);
                laber.setVisibility(View.VISIBLE);
                break;
            case 5://首发
                laber.setImageResource(R.drawable.ic_mark_first);
                laber.setVisibility(View.VISIBLE);
                break;
            case 6://独家
                laber.setImageResource(R.drawable.ic_mark_exclusive);
                laber.setVisibility(View.VISIBLE);
                break;
            case 10://广告
                laber.setImageResource(R.drawable.ic_mark_ad);
                laber.setVisibility(View.VISIBLE);
                break;
            case 13://头条
                laber.setImageResource(R.drawable.ic_mark_top);
                laber.setVisibility(View.VISIBLE);
                break;
            case 14://公告
                laber.setImageResource(R.drawable.ic_mark_notice);
                laber.setVisibility(View.VISIBLE);
                break;
        }
    }
}
