/*
 * Measures and empties the app's internal and external cache directories by walking each tree
 * recursively. getCacheSize adds both totals and formats them; clearCache deletes each directory's
 * contents through FileUtils.deleteRecursively but keeps the directories themselves.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部与外部缓存目录）的大小与清理
 */
public class CacheUtils {

    /** 缓存大小文字，如 "0.0B"、"12.50KB"、"3.20MB" */
    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return formatSize(size);
    }

    /** 清空缓存目录里的内容，全部删掉时返回 true */
    public static boolean clearCache(Context context) {
        boolean ok = clearDir(context.getCacheDir());
        // clearDir runs before the && check, so the external cache is cleared even when the
        // internal one failed.
        return clearDir(context.getExternalCacheDir()) && ok;
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, which counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static boolean clearDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // &= does not short-circuit, so every remaining child is still tried after a
                // failure.
                ok &= FileUtils.deleteRecursively(child);
            }
        }
        return ok;
    }

    private static String formatSize(long size) {
        if (size < 1024) {
            // Example: 500 gives "500.0B" and 1536 gives "1.50KB"; Locale.CHINA keeps '.' as the
            // decimal mark.
            return size + ".0B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fMB", size / 1024.0 / 1024.0);
        }
        return String.format(Locale.CHINA, "%.2fGB", size / 1024.0 / 1024.0 / 1024.0);
    }
}
