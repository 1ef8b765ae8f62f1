/*
 * Data-binding adapters for list items. Two load an image URL, choosing GIF decoding from the URL
 * text, and two set text colour or visibility from read and like state. Every image load uses the
 * application context, so requests follow the application's lifetime rather than an activity's.
 */
package com.sj33333.wisdomtown.daliang.Util;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.sj33333.wisdomtown.daliang.App;

/**
 * RecyclerView中的Item自定义类型的属性设置类
 * 将对应属性值添加到 view的xml文件属性中就被执行相应的操作
 */
public class ItemShow {

    @BindingAdapter({"itemshow0imager"})
    public static void ItemShow0Util(ImageView view, String imageUrl) {
        Context context = App.getAppContext();
        // Matches ".gif" anywhere in the URL, so "a.gif?x=1" takes the GIF path here while
        // ItemShow2Util's endsWith check would not.
        if (imageUrl.indexOf(".gif") != -1) {
            Glide.with(context).load(imageUrl).asGif().dontAnimate().into(view);
        } else {
            // Centre-crops first, then applies GlideRoundTransform to the cropped bitmap;
            // dontAnimate shows the result without a transition.
            Glide.with(context).load(imageUrl).asBitmap().transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context)}).dontAnimate().into(view);
        }
    }
    @BindingAdapter({"itemshow2imager"})
    public static void ItemShow2Util(ImageView view, String imageUrl) {
        Log.i("ItemShow","url："+imageUrl);
        if (imageUrl.endsWith(".gif")){
            Glide.with(App.getAppContext()).load(imageUrl).asGif().into(view);
        }else {
            Glide.with(App.getAppContext()).load(imageUrl).into(view);
        }
    }

    @BindingAdapter({"itemshow0Text"})
    public static void ItemShow0Text(TextView textView, boolean isRead) {
        if (isRead) {
            textView.setTextColor(Color.GRAY);
        } else {
            textView.setTextColor(Color.BLACK);
        }
    }

    @BindingAdapter({"itemshow0like"})
    public static void ItemShow0like(View imageView, String likeCount) {
        if (imageView != null) {
            // Only the exact string "0" hides the view; INVISIBLE keeps its space in the layout.
            if (likeCount.equals("0")) {
                imageView.setVisibility(View.INVISIBLE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }
}
