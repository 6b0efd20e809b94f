/*
 * Reads image bounds without decoding pixels, and writes a resized, compressed copy of an image
 * file. compressImage reads the bounds with decodeBounds, picks a power-of-two sample size so the
 * decoded image stays at or above the target, scales it to exactly width x height, and writes it
 * at QUALITY. The other public methods forward to decodeBounds, createScaledBitmap or
 * compressImage.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片尺寸读取、缩放与压缩保存
 */
public class BitmapUtils {
    /**
     * Quality passed to Bitmap.compress, from 0 to 100; PNG is lossless and ignores it.
     */
    private static final int QUALITY = 90;

    /** 只读尺寸（outWidth / outHeight），不解码像素 */
    public static BitmapFactory.Options decodeBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns null and only fills the out fields; a
        // failed decode sets outWidth to -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    public static BitmapFactory.Options getBitmapOptions(String path) {
        return decodeBounds(path);
    }

    public static BitmapFactory.Options getImageOptions(String path) {
        return decodeBounds(path);
    }

    /** 缩放到 width x height */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 把 srcPath 的图片缩放到 width x height，按 format 压缩写到 destPath；filter 为缩放时是否双线性过滤。
     * 成功返回 true
     */
    public static boolean compressImage(Context context, String srcPath, String destPath,
                                        Bitmap.CompressFormat format, int width, int height, boolean filter) {
        BitmapFactory.Options bounds = decodeBounds(srcPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        // Doubles the sample size while halving again still leaves both sides at or above the
        // target. Example: 4000x3000 to 1000x750 goes 1→2→4 and stops because 4000/8=500<1000, so
        // the decode is about 1000x750.
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap src = BitmapFactory.decodeFile(srcPath, options);
        if (src == null) {
            return false;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(src, width, height, filter);
        File dest = new File(destPath);
        if (dest.getParentFile() != null && !dest.getParentFile().exists()) {
            dest.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(dest)) {
            return scaled.compress(format, QUALITY, out);
        } catch (IOException e) {
            return false;
        } finally {
            // createScaledBitmap may return src itself when the size already matches, so scaled is
            // recycled only when it is a different object; the compress result is already taken
            // when this runs.
            if (scaled != src) {
                scaled.recycle();
            }
            src.recycle();
        }
    }

    public static boolean compressToFile(Context context, String srcPath, String destPath,
                                         Bitmap.CompressFormat format, int width, int height, boolean filter) {
        return compressImage(context, srcPath, destPath, format, width, height, filter);
    }
}
