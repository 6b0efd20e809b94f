/*
 * Maps levels, and gender or room mode, to drawable and mipmap resource ids, and processes images
 * for the live room. Each wealth and fans lookup passes the level through tier, which picks one of
 * three entries in a fixed array; the many short public methods forward to one of these lookups.
 * The image helpers round corners, sample-decode files, resolve a Uri to a readable path (copying
 * the content into the cache when needed) and recompress large pictures to JPEG. compressImage
 * builds on decodeBitmap, and both the copy and compress steps close their streams through close.
 */
package com.dorlatra.banliao.voicelive.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 直播间的图片资源与图片处理：默认头像、财富/粉丝等级的底色和图标、圆角、从 Uri 取路径、压缩。
 * 等级分三档：1-10、11-20、21 以上（0 为无等级，用最低档）。
 */
public class AvatarPlaceholderUtil {

    /**
     * Picks the array index for a level: 0 for 10 or less, 1 for 11 to 20, and 2 above that. For
     * example 15 gives 1 and 21 gives 2, while 0 and negative values give 0, so no level can index
     * outside the three-element arrays.
     */
    private static int tier(int level) {
        return level <= 10 ? 0 : level <= 20 ? 1 : 2;
    }

    // ---- 默认头像（按性别或房间模式，资源只有一张） ----

    public static int getDefaultAvatar(int sex) {
        // Every argument gets the same image; the sex value is not read.
        return R.mipmap.voicelive_default_img;
    }

    public static int getPlaceholder(int sexOrMode) {
        return getDefaultAvatar(sexOrMode);
    }

    public static int placeholder(int sexOrMode) {
        return getDefaultAvatar(sexOrMode);
    }

    // ---- 财富等级 ----

    /** 财富等级标签的底色 */
    public static int getWealthLevelBg(int level) {
        // Indexed by tier, lowest tier first: a level of 25 gives index 2 and so the third
        // background.
        int[] res = {R.drawable.voicelive_live_label_gary_bg, R.drawable.voicelive_pk_pink_corner_bg, R.drawable.voicelive_left_pk_pink_corner_bg};
        return res[tier(level)];
    }

    /** 财富等级图标 */
    public static int getWealthLevelIcon(int level) {
        // Ordered lowest tier first, so level 5 maps to the first icon and level 30 to the third.
        int[] res = {R.mipmap.voicelive_ranked_icon_03copper, R.mipmap.voicelive_ranked_icon_02silver, R.mipmap.voicelive_ranked_icon_01gold};
        return res[tier(level)];
    }

    public static int getWealthBackground(int level) {
        return getWealthLevelBg(level);
    }

    public static int getWealthLevelBackground(int level) {
        return getWealthLevelBg(level);
    }

    public static int getWealthBackgroundRes(int level) {
        return getWealthLevelBg(level);
    }

    public static int levelBackground(int level) {
        return getWealthLevelBg(level);
    }

    public static int getWealthIcon(int level) {
        return getWealthLevelIcon(level);
    }

    public static int getWealthIconRes(int level) {
        return getWealthLevelIcon(level);
    }

    public static int levelIcon(int level) {
        return getWealthLevelIcon(level);
    }

    // ---- 粉丝团等级 ----

    /** 粉丝团等级标签的底色 */
    public static int getFansLevelBg(int level) {
        // Same three tiers as the wealth backgrounds; for example level 12 gives index 1, the
        // second entry.
        int[] res = {R.drawable.voicelive_live_label_blue_bg, R.drawable.voicelive_pk_blue_corner_bg, R.drawable.voicelive_right_pk_blue_corner_bg};
        return res[tier(level)];
    }

    /** 粉丝团等级图标的底 */
    public static int getFansLevelIconBg(int level) {
        int[] res = {R.mipmap.voicelive_ranked_icon_crown_03, R.mipmap.voicelive_ranked_icon_crown_02, R.mipmap.voicelive_ranked_icon_crown_01};
        return res[tier(level)];
    }

    public static int getFansBackground(int level) {
        return getFansLevelBg(level);
    }

    public static int getFansLevelBackground(int level) {
        return getFansLevelBg(level);
    }

    public static int getFansLevelBadgeBg(int level) {
        return getFansLevelBg(level);
    }

    public static int fansLevelBackground(int level) {
        return getFansLevelBg(level);
    }

    public static int getLevelBackground(int level) {
        return getFansLevelBg(level);
    }

    public static int getFansIcon(int level) {
        return getFansLevelIconBg(level);
    }

    public static int getFansIconBackground(int level) {
        return getFansLevelIconBg(level);
    }

    public static int fansLevelIcon(int level) {
        return getFansLevelIconBg(level);
    }

    public static int getLevelIcon(int level) {
        return getFansLevelIconBg(level);
    }

    // ---- 图片处理 ----

    /** 圆角（半径 radius 像素） */
    public static Bitmap toRoundCorner(Bitmap bitmap, int radius) {
        // Draws into a new ARGB_8888 bitmap of the same size, so the source bitmap is not drawn on
        // and the output has an alpha channel for the cut-off corners.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The rounded rectangle is drawn first as a mask. With SRC_IN set on the next line, the
        // bitmap is painted only where the mask has coverage; drawing the image before the mask
        // would leave square corners.
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static Bitmap roundCorners(Bitmap bitmap, int radius) {
        return toRoundCorner(bitmap, radius);
    }

    public static float applyDimension(Context context, int unit, float value) {
        return ImageUtils.convertDimension(context, unit, value);
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        return ImageUtils.getBitmapFromUri(context, uri);
    }

    /** 按目标宽高取样解码，解码失败为 null */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and decodes no
        // pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving once more still leaves both sides at least the target.
        // For a 4000x3000 file and a 1280x1280 target, 2000 and 1500 pass so sample becomes 2,
        // then 1000 fails, giving about 2000x1500. For positive targets, a header that cannot be
        // read leaves the sample at 1.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // The second pass decodes the pixels at 1/sample of each side and returns null if the file
        // cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Uri 对应的文件路径：file:// 直接取路径；content:// 先查媒体库的文件列，查不到就把内容
     * 复制到缓存目录再返回副本的路径。失败为 null。
     */
    public static String getPathFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // Asks only for the DATA column. If the provider lacks it, the index is -1 and path
            // stays null; if the query throws, the catch below handles it. Either way the code
            // falls through to the copy.
            cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = index >= 0 ? cursor.getString(index) : null;
                // The column can name a file that no longer exists, so the path is returned only
                // if the file is there.
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception e) {
            // A failed query is not fatal; the method goes on to copy the content stream.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Each copy gets a new name from the current time, so earlier copies in the cache folder
        // are not reused.
        File copy = new File(FileUtils.getCacheDirectory(context, "image"), System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            // openInputStream can return null; then there is nothing to copy and the caller gets
            // null.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The copy is always named .jpg, whatever type the content actually is.
            return copy.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed on every path, including the early null return, and close
            // skips the one that was never opened.
            close(in);
            close(out);
        }
    }

    public static String getPath(Uri uri, Activity activity) {
        return getPathFromUri(uri, activity);
    }

    /**
     * 压缩成不超过 maxKb 的 jpg（长边先缩到 1280 以内，再逐步降低质量），写到缓存目录，
     * 返回新文件路径；原图不大于 maxKb 或解码失败时返回原路径。
     */
    public static String compressImage(Context context, String path, int maxKb) {
        File src = new File(path);
        // A file already within the limit is returned untouched; for example maxKb 200 allows up
        // to 204800 bytes. The long multiplication keeps a large maxKb from overflowing int. A
        // missing file has length 0 and is also returned as is.
        if (src.length() <= maxKb * 1024L) {
            return path;
        }
        // Sample-decoding first avoids loading a very large photo at full size. The result can
        // still exceed 1280, because sampling goes only in powers of two and keeps both sides at
        // or above the target.
        Bitmap bitmap = decodeBitmap(path, 1280, 1280);
        if (bitmap == null) {
            return path;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Scales the long side down to 1280 and keeps the aspect ratio: 2000x1500 uses scale 0.64
        // and becomes 1280x960.
        if (longSide > 1280) {
            float scale = 1280f / longSide;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        // Starts at quality 90 and drops by 10 while the output is still too big, stopping at
        // quality 10 even if the limit is not met. The buffer is reset before each retry, so only
        // the last attempt is written.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > maxKb * 1024L && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        // The output is always JPEG, so any transparency in the source is not kept.
        File dest = new File(FileUtils.getCacheDirectory(context, "image"), "compress_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            bytes.writeTo(out);
            return dest.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the caller gets the original path back rather than null.
            return path;
        } finally {
            close(out);
        }
    }

    /**
     * Closes quietly: a null argument is skipped and an IOException from close is only printed.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
