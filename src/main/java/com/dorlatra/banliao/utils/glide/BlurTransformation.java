/*
 * Glide bitmap transformation that blurs each decoded image through RenderScriptBlur at a fixed
 * radius. The radius alone defines its identity: equals, hashCode and the disk cache key all
 * derive from it, so two instances with the same radius share cached results.
 */
package com.dorlatra.banliao.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {

    private Context context;
    private int radius;

    public BlurTransformation(Context context) {
        this.context = context;
        radius = 0;
    }

    public BlurTransformation(Context context, int radius) {
        this.context = context;
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        //使用renderscript实现模糊
        return RenderScriptBlur.getInstance().blur(context, toTransform, radius, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Key bytes are the class name followed by the radius, so radius 15 appends "15" and a
        // change of radius gives a new cache entry.
        messageDigest.update((getClass().getName() + radius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode() * 31 + radius;
    }
}
