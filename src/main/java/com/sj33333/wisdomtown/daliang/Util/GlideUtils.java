/*
 * Wraps Glide calls that load a URL or a drawable resource id into an ImageView, each keeping only
 * the original source data in the disk cache. LoadCircleImage adds GlideCircleTransform. That
 * transform copies the centred square out of the decoded bitmap and paints it as a filled circle
 * through a bitmap shader, into a pooled or new ARGB_8888 bitmap. It can then stroke a border ring
 * on top. The border paint and width are fixed once in the constructor and read on every transform
 * call.
 */
package com.sj33333.wisdomtown.daliang.Util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sj33333.wisdomtown.daliang.R;

/**
 * Glide工具类
 */
public class GlideUtils {

    /**
     * 加载图片
     *
     * @param context
     * @param url               图片url
     * @param headImageImageview
     */
    public static void LoadImage(Context context, String url, ImageView headImageImageview) {
        // Crops to fill the view and shows the app icon until the image arrives. SOURCE keeps only
        // the downloaded original on disk, so each display size is decoded again from it.
        Glide.with(context).load(url).centerCrop().placeholder(R.mipmap.app_icon).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(headImageImageview);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param url               图片url
     * @param width             加载图片宽度
     * @param height            加载图片高度
     * @param headImageImageview
     */
    public static void LoadImageWithSize(Context context, String url, int width, int height, ImageView headImageImageview) {
        // override makes Glide decode to width × height pixels instead of measuring the view.
        Glide.with(context).load(url).override(width, height).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(headImageImageview);
    }

    /**
     * 加载本地图片的工具
     *
     * @param context
     * @param valueof            图片id
     * @param headImageImageview
     */
    public static void LoadImageWithLocation(Context context, Integer valueof, ImageView headImageImageview) {
        // The Integer is loaded as a drawable resource id.
        Glide.with(context).load(valueof).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(headImageImageview);
    }

    /**
     * 加载图片绑定到控件的工具
     *
     * @param context
     * @param url               图片url
     * @param headImageImageview
     */
    public static void LoadCircleImage(Context context, String url, ImageView headImageImageview) {
        // The border is 2 dp wide and white; its pixel width is worked out in the transform's
        // constructor.
        Glide.with(context).load(url).centerCrop().transform(new GlideCircleTransform(context, 2, context.getResources().getColor(R.color.white))).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(headImageImageview);
    }

    /**
     * 圆形图片的Transform
     */
    static class GlideCircleTransform extends BitmapTransformation {

        /**
         * With the one-argument constructor, mBorderPaint stays null and mBorderWidth stays 0,
         * which turns the border off in circleCrop.
         */
        private Paint mBorderPaint;
        private float mBorderWidth;

        public GlideCircleTransform(Context context) {
            super(context);
        }

        /**
         * @param context     上下文
         * @param borderWidth 边框宽度(dp)
         * @param borderColor 边框颜色
         */
        public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
            super(context);
            // Converts dp to pixels with the system display density, e.g. 2 dp at density 3.0
            // gives 6.0 px.
            mBorderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth;
            mBorderPaint = new Paint();
            mBorderPaint.setDither(true);
            mBorderPaint.setAntiAlias(true);
            mBorderPaint.setColor(borderColor);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(mBorderWidth);
        }

        /**
         * 做图片转换的地方，从这里可以下手，截取出想要的部分
         *
         * @param pool
         * @param toTransform
         * @param outWidth
         * @param outHeight
         * @return
         */
        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return circleCrop(pool, toTransform);
        }

        /**
         * Example: a 200×300 source with a 4 px border gives size (int)(200 − 2) = 198, x = (200 −
         * 198) / 2 = 1 and y = (300 − 198) / 2 = 51, so a centred 198×198 square is copied out.
         */
        private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;
            //较短边的长度减去边框宽度的一半
            int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (mBorderWidth / 2));

            //得到x轴开始截取的点
            int x = (source.getWidth() - size) / 2;
            //得到y轴开始截取的点
            int y = (source.getHeight() - size) / 2;
            //以x和y为起点，截取边长为size的正方形
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            //3、获取BitmapPool中已经缓存的bitmap（参数为目标bitmap的长、宽和质量，表示需要从BitmapPool中找到对应的两个都能装得下这个大小的图片的bitmap）
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            //4、如果没有找到合适的，则手动创建一个，E.g. Bitmap.createBitmap(int width, int height, Bitmap.Config config);
            // 如果找到则将这个bitmap从BitmapPool中取出，此时的bitmap便是目标图片要装填进的bitmap
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            //5、获取Canvas
            Canvas canvas = new Canvas(result);
            //6、获取Paint，设置画笔的颜色、阴影等
            Paint paint = new Paint();
            // CLAMP shading lays the squared bitmap onto the result from the origin, one pixel to
            // one pixel. The circle drawn over the same size×size box therefore shows the centred
            // square and leaves the corners unpainted.
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            //7、使用Canvas将图片以一定方式画上去
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            if (mBorderPaint != null) {
                // A stroke is centred on its path, so pulling the radius in by half the width
                // keeps the whole ring inside the bitmap.
                canvas.drawCircle(r, r, r - mBorderWidth / 2, mBorderPaint);
            }
            //8、目标bitmap的内容已经画到result上，将result返回即可
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id to tell transformations apart in its cache keys; the class name
            // gives every instance the same id.
            return getClass().getName();
        }

    }
}
