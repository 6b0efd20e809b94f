/*
 * Static helpers for the app cache directory, existence checks, recursive deletion and moving
 * files. CacheUtils uses deleteRecursively to empty its cache trees. The path-based methods reject
 * empty paths before touching the file system.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件与缓存目录
 */
public class FileUtils {

    /** 应用缓存目录下的子目录（外部存储可用时用外部缓存），不存在时创建 */
    public static File getCacheDirectory(Context context, String subDir) {
        File base = null;
        if (isExternalStorageMounted()) {
            base = context.getExternalCacheDir();
        }
        if (base == null) {
            base = context.getCacheDir();
        }
        // An empty subDir returns the base directory itself; the result of mkdirs is not checked.
        File dir = StringUtils.isEmpty(subDir) ? base : new File(base, subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isPathExists(String path) {
        return !StringUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean fileExists(String path) {
        // Unlike isPathExists, this is true only for a regular file, not a directory.
        return !StringUtils.isEmpty(path) && new File(path).isFile();
    }

    /** 删除文件或整个目录 */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are deleted first because File.delete fails on a non-empty directory;
                // their results are not checked, so the return value reflects only the top entry.
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFileOrDirectory(String path) {
        return !StringUtils.isEmpty(path) && deleteRecursively(new File(path));
    }

    /** 移动文件到目标路径，不能直接改名时复制后删除原文件 */
    public static boolean moveFile(File src, String destPath) {
        File dest = new File(destPath);
        if (dest.getParentFile() != null && !dest.getParentFile().exists()) {
            dest.getParentFile().mkdirs();
        }
        if (dest.exists()) {
            // Clears an existing target first, since renameTo may refuse to overwrite.
            dest.delete();
        }
        // renameTo fails across file systems, which sends the move to the copy path below.
        if (src.renameTo(dest)) {
            return true;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            return false;
        }
        // After a full copy, the move succeeds only if the source is deleted.
        return src.delete();
    }
}
