package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** Stand-in for Umeng share's UMImage: a share thumbnail; the text-only share sheet shows none. */
public class UMImage {

    public UMImage(Context context, Bitmap bitmap) {
    }
}
