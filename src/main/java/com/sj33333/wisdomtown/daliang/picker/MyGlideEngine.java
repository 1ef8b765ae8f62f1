/*
 * Connects Glide to Matisse's image engine. Matisse calls these methods to fill its grid
 * thumbnails and its preview images. Thumbnails decode as still square bitmaps, so even GIF
 * thumbnails show one frame. Full images load at the requested size with high priority, and GIFs
 * are played through asGif.
 */
package com.sj33333.wisdomtown.daliang.picker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.zhihu.matisse.engine.impl.GlideEngine;

public class MyGlideEngine extends GlideEngine{

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // override(resize, resize) asks for a square bitmap of resize pixels per side, and
        // centerCrop fills it by trimming the longer side.
        Glide.with(context)
                .load(uri)
                .asBitmap()
                .centerCrop()
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadAnimatedGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // asBitmap makes Glide decode only one frame, so a GIF thumbnail does not animate.
        Glide.with(context)
                .load(uri)
                .asBitmap()
                .centerCrop()
                .placeholder(placeholder)
                .override(resize, resize)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Priority HIGH puts this load ahead of loads at the default priority, such as the
        // thumbnails.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .override(resizeX,resizeY)
                .priority(Priority.HIGH)
                .into(imageView);
    }

    @Override
    public void loadAnimatedGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asGif keeps the animation. The crop and the size apply to every frame.
        Glide.with(context)
                .load(uri)
                .asGif()
                .centerCrop()
                .override(resizeX,resizeY)
                .priority(Priority.HIGH)
                .into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Returning true tells Matisse that GIFs should go to the animated load methods.
        return true;
    }
}
