/*
 * Bitmap helpers that decode image files at reduced size, correct EXIF rotation, crop to squares
 * and circles, resolve media URIs to file paths and write scaled JPEGs. Decoding takes two passes:
 * a bounds-only decode fills outWidth and outHeight, a sample size is derived from them, and the
 * second decode keeps only every Nth pixel. Almost every member is static; an instance holds only
 * the application context and two maps of weak references.
 */
package com.dorlatra.banliao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * 图片加载工具类
 */

public class ImageUtils{

	public static final float defaultRadius = 5f;
	public static boolean enabled = false;
	public static int maxSize = 256;

	public static void init(Context context, String folder) {
	}

	private Context context;
	private WeakHashMap<Integer, WeakReference<Bitmap>> bitmapCache;
	private WeakHashMap<Integer, WeakReference<Drawable>> drawableCache;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public ImageUtils(Context context) {
		// Keeps the application context so an instance never holds on to an Activity.
		this.context = context.getApplicationContext();

		bitmapCache = new WeakHashMap<Integer, WeakReference<Bitmap>>();
		drawableCache = new WeakHashMap<Integer, WeakReference<Drawable>>();
	}

	/**
	 * Converts size in the given TypedValue unit to pixels using the display metrics; 10 in
	 * COMPLEX_UNIT_DIP at density 2.0 gives 20.
	 */
	public static float convertDimension(Context context, int unit, float size) {
		Resources r = context.getResources();
		return TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
	}

	/**
	 * -1 disables either limit. Example: 4000x3000 with minSideLength 1000 and maxNumOfPixels
	 * 1,000,000 gives lowerBound ceil(sqrt(12))=4 and upperBound 3, so it returns 4.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		final double height = options.outHeight;
		final double width = options.outWidth;

		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
				.sqrt((width * height) / maxNumOfPixels));

		int upperBound = 0;

		if (minSideLength == -1) {
			upperBound = 128;
		} else {
			upperBound = (int) Math.min(Math.floor(width / minSideLength),
					Math.floor(height / minSideLength));
		}

		// With both limits at -1 the answer is 1. With only maxNumOfPixels set, upperBound is 128
		// and the pixel bound lowerBound is returned. With minSideLength set, upperBound is
		// preferred unless it falls below lowerBound.
		if (upperBound >= lowerBound) {
			if (maxNumOfPixels == -1 && minSideLength == -1) {
				return 1;
			} else if (minSideLength != -1) {
				return upperBound;
			}
		}
		return lowerBound;
	}

	private static int calculatePowerOfTwoSampleSize(
			BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		int initialSize = calculateInSampleSize(options, minSideLength,
				maxNumOfPixels);

		int roundedSize;
		// Rounds up to a power of two while the size is 8 or less, and to a multiple of 8 above
		// that: 3 becomes 4, 5 becomes 8 and 10 becomes 16.
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	public static Bitmap cropToSquare(Bitmap bitmap, int destSize) {

		// Returns null for null input or a non-positive size, and returns the same bitmap
		// unchanged when either side already fits within destSize.
		if ((bitmap == null) || (destSize <= 0)) {
			return null;
		}

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		if (width <= destSize || height <= destSize) {
			return bitmap;
		}

		int scaledWidth = 0;
		int scaledHeight = 0;

		// Scales the short side to destSize and the long side in proportion: 400x200 with destSize
		// 100 gives scale 200, so the scaled bitmap is 200x100.
		int scale = Math.max(width, height) * destSize / Math.min(width, height);

		if (width > height) {
			scaledWidth = scale;
			scaledHeight = destSize;

		} else {
			scaledWidth = destSize;
			scaledHeight = scale;
		}

		Bitmap scaled;
		try {
			scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth,
					scaledHeight, true);
		} catch (Exception e) {
			return null;
		}

		// Centring is horizontal only; yc stays 0, so a portrait image keeps its top square. In
		// the 200x100 case xc is 50.
		int xc = (scaledWidth - destSize) / 2;
		int yc = 0;

		try {
			bitmap = Bitmap.createBitmap(scaled, xc, yc, destSize, destSize);
			// Only the intermediate bitmap is recycled; the caller's input bitmap is left alone.
			scaled.recycle();
		} catch (Exception e) {
			return null;
		}

		return bitmap;

	}

	/**
	 * 对bitmap进行等比例压缩
	 * 
	 * @param sourcePath
	 * @return
	 */
	public static Bitmap decodeScaledFile(String sourcePath) {
		// Bounds-only pass: no pixels are allocated, and only outWidth and outHeight are filled in
		// for computeSampleSize.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(sourcePath, options);
		options.inSampleSize = computeSampleSize(options, 480, 800);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
		int degree = readExifRotation(sourcePath);
		if (degree != 0) {
			// The two-argument rotateBitmap recycles the decoded bitmap and returns the rotated
			// copy; a null decode stays null.
			bitmap = rotateBitmap(bitmap, degree);
		}
		return bitmap;
	}

	public static Bitmap rotateBitmap(Bitmap bmp, float degree) {
		return rotateBitmap(bmp, degree, true);
	}

	public static Bitmap rotateBitmap(Bitmap bmp, float degree,
			boolean inPlace) {
		Bitmap rv = null;
		if (bmp == null) {
			return rv;
		}

		int w = bmp.getWidth();
		int h = bmp.getHeight();
		Matrix m = new Matrix();
		m.reset();
		m.setRotate(degree);
		rv = Bitmap.createBitmap(bmp, 0, 0, w, h, m, true);
		// With inPlace the source is recycled, so callers must use only the returned bitmap
		// afterwards.
		if (inPlace) {
			if (!bmp.isRecycled()) {
				bmp.recycle();
			}
		}
		return rv;
	}

	/**
	 * 读取旋转角度
	 * 
	 * @param path
	 * @return
	 */
	public static int readExifRotation(String path) {
		ExifInterface exif;
		try {
			exif = new ExifInterface(path);
			// Flipped and transposed orientations, a missing tag and read failures all yield 0, so
			// only the three plain rotations change the image.
			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);

			switch (orientation) {
			case ExifInterface.ORIENTATION_NORMAL:
				return 0;
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static int computeSampleSize(BitmapFactory.Options options,
			int target_width, int target_height) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// Each ratio is an int quotient and is therefore truncated: 1920x1080 against 480x800
		// gives 1080/800 = 1 for height and 1920/480 = 4 for width, and the smaller value, 1, is
		// returned.
		if (height <= target_height && width <= target_width) {
			return inSampleSize;
		} else {
			inSampleSize = Math.round(height / target_height);
		}
		int widthSampleSize = Math.round(width / target_width);
		return inSampleSize >= widthSampleSize ? widthSampleSize
				: inSampleSize;
	}

	/**
	 * decode Bitmap from file
	 * 
	 * @param filename
	 * @param minSideLength
	 * @param maxNumOfPixels
	 * @return
	 */
	public static Bitmap decodeSampledFile(File filename, int minSideLength,
			int maxNumOfPixels) {
		if ((filename == null) || (!filename.exists())) {
			return null;
		}

		BitmapFactory.Options opts = null;
		// Sampling applies only when both arguments are positive; otherwise opts stays null and
		// the file decodes at full size.
		if ((minSideLength > 0) && (maxNumOfPixels > 0)) {
			opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filename.getPath(), opts);

			// Passes the smaller of the two numbers as the side limit and their product as the
			// pixel limit: 100 and 200 give a side of 100 and 20,000 pixels.
			opts.inSampleSize = calculatePowerOfTwoSampleSize(opts,
					Math.min(minSideLength, maxNumOfPixels), minSideLength
							* maxNumOfPixels);

			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			opts.inJustDecodeBounds = false;
			opts.inInputShareable = true;
			opts.inPurgeable = true;
		}

		try {
			return BitmapFactory.decodeFile(filename.getPath(), opts);
		} catch (OutOfMemoryError e) {
			System.gc();
		}
		return null;
	}

	public static Bitmap decodeSampledFile(String filename, int minSideLength,
			int maxNumOfPixels) {
		if ((filename == null) || (filename.trim().length() == 0)) {
			return null;
		}
		File file = new File(filename);

		return decodeSampledFile(file, minSideLength, maxNumOfPixels);
	}

	public static Bitmap getBitmapFromUri(Context context, Uri uri) {
		try {
			return MediaStore.Images.Media
					.getBitmap(context.getContentResolver(), uri);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getRealPathFromUri(Uri uri, Activity activity) {
		String realPath = uri.getPath();
		try {
			// Only paths that begin with /external are looked up in the media store's DATA column.
			// Other URIs return their own path, and any exception returns an empty string.
			if (realPath.startsWith("/external")) {
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cursor = activity.managedQuery(uri, proj, null, null,
						null);
				if (cursor != null && cursor.getCount() > 0) {
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					realPath = cursor.getString(column_index);
					if (Integer.parseInt(Build.VERSION.SDK) < 14 && cursor != null) {
						cursor.close();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("------", e.toString());
			return "";
		}
		return realPath;
	}

	public static boolean saveScaledJpeg(Bitmap bm, String path,
			int target_width, int target_height) {

		try {
			// Scales to exactly the target size, ignoring aspect ratio, and writes at JPEG quality
			// 100; any exception returns false.
			Bitmap temp2 = Bitmap.createScaledBitmap(bm, target_width,
					target_height, true);

			FileOutputStream fos = new FileOutputStream(path);
			try {
				temp2.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
			} finally {
				fos.close();
			}
			return true;
		} catch (Exception e) {
			System.gc();
		}
		return false;
	}

	/**
	 * bitmap 切成圆形
	 * 
	 * @param bitmap
	 * 
	 * */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float roundPx = height / 2;
		int left, top, right, bottom;
		// Takes the centred square of the shorter side and rounds it with a radius of half that
		// side, which draws a circle: 300x200 gives left 50, right 250 and radius 100.
		if (width > height) {
			left = (width - height) / 2;
			right = left + height;
			bottom = height;
			top = 0;
		} else if (height > width) {
			top = (height - width) / 2;
			roundPx = width / 2;
			bottom = top + width;
			left = 0;
			right = width;
		} else {
			right = width;
			bottom = height;
			top = 0;
			left = 0;
		}

		// The output keeps the input's full size; everything outside the circle stays transparent.
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(left, top, right, bottom);
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps source pixels only where the circle was painted, so the grey paint colour
		// never shows.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	// CRC64 查找表
	private static long[] crcTable = new long[256];

	static {
		for (int i = 0; i < 256; ++i) {
			long crc = i;
			for (int j = 0; j < 8; ++j) {
				if ((((int) crc) & 0x01) != 0) {
					crc = -7661587058870466123L ^ (crc >> 1);
				} else {
					crc = (crc >> 1);
				}
			}

			crcTable[i] = crc;
		}
	}

}
