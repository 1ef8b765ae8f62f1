/*
 * Glide transformation that redraws a bitmap through a shader onto a same-sized canvas as a
 * rounded rectangle, giving corners of radius 4dp. outWidth and outHeight are ignored.
 */
package com.sj33333.wisdomtown.daliang.Util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆角图片的Transform（首页条目封面）
 */
public class GlideRoundTransform extends BitmapTransformation {

    private float radius;

    /**
     * Uses the system display density, not the context's; at density 3 the radius is 12 px.
     */
    public GlideRoundTransform(Context context) {
        super(context);
        //圆角半径 4dp
        radius = Resources.getSystem().getDisplayMetrics().density * 4;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        // The pool may have no bitmap of this size, so one is allocated.
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The class name is the cache key, so every instance counts as the same transformation.
        // That holds because radius depends only on the device density.
        return getClass().getName();
    }
}
