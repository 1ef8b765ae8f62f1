/*
 * Two data-binding adapters for the home tab header. One loads a URL into an ImageView with the
 * application-scoped Glide context, showing a fallback image on failure; the other highlights a
 * tab label when its selection value is 0.
 */
package com.sj33333.wisdomtown.daliang.Util;

import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sj33333.wisdomtown.daliang.App;
import com.sj33333.wisdomtown.daliang.R;

/**
 * 将首页tab头的图片加载设置到ivew控件中的类
 * 将 homeTabImage属性值添加到 ImageView的xml文件属性中就被执行图片加载
 */
public class HomeTabImage {
    @BindingAdapter({"homeTabImage"})
    public static void HomeTabImageUtil(ImageView view, String imageUrl) {
        Glide.with(App.getAppContext()).load(imageUrl).error(R.mipmap.caiji).into(view);
    }

    @BindingAdapter("hometabselection")
    public static void HomeTabSelection(TextView view, int selection) {

        if (selection == 0) {
            view.setBackgroundResource(R.drawable.hometabtxt_shape);
        }else {
            // Any non-zero value replaces the background with a fully transparent colour, removing
            // the shape from a previously selected label.
            view.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }
}
