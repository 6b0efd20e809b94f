/*
 * Glide bitmap transformation that redraws each loaded image into a bitmap of the same size, taken
 * from Glide's pool and cut to a rectangle with rounded corners. The corner radius is fixed at
 * construction by converting dp to pixels. equals, hashCode and updateDiskCacheKey all derive from
 * that radius, so Glide's memory and disk caches keep images with different radii apart.
 */
package com.dorlatra.banliao.voicelive.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 变换：把图片四角切成 dp 大小的圆角
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Fixed prefix mixed into hashCode and the disk cache key, so this transformation's keys
     * differ from those of other transformations.
     */
    private static final String ID = "com.dorlatra.banliao.voicelive.view.RoundedCornersTransformation";
    private final float radius;

    public RoundedCornersTransformation(Context context, int dp) {
        // Radius in pixels, for example 8 dp at density 2.75 gives 22 px.
        radius = dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source size and outWidth and outHeight are not used, so any
        // resizing has to happen in an earlier transformation.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The CLAMP shader maps source pixels one to one onto the canvas. Drawing the round rect
        // with it paints the image inside the rounded shape and leaves the corners transparent,
        // which is why alpha is enabled above.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // The radius is scaled by 10 before truncating, so radii 0.1 px apart hash differently; a
        // 22 px radius adds 220.
        return ID.hashCode() + (int) (radius * 10);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is the prefix followed by the float radius, so any change in radius gives a
        // different disk cache entry.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
