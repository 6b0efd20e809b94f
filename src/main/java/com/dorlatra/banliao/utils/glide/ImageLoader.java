/*
 * Static helpers that start Glide loads into ImageViews, each with a fixed set of RequestOptions
 * such as placeholders, decode format, cropping, a size override, rounded corners or a blur. Most
 * methods return early on a null context or activity. The Activity-taking methods, and several
 * Context ones, also skip Glide once isActivityDestroyed reports the activity finishing or
 * destroyed, because Glide.with rejects a destroyed activity. Several String loads prefix the path
 * with an empty string, which turns a null path into the text "null".
 */
package com.dorlatra.banliao.utils.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.view.RoundedCornersTransformation;

@SuppressLint("CheckResult")
public class ImageLoader {


    /**
     * 加载本地和网络的图片
     */
    public static void loadWithPlaceholder(Context c, String url, @DrawableRes int placeholder, ImageView view) {
        if (c != null) {
            RequestOptions options = new RequestOptions();
            // RGB_565 stores two bytes per pixel instead of four and has no alpha channel, which
            // halves bitmap memory.
            options.placeholder(placeholder).error(placeholder).format(DecodeFormat.PREFER_RGB_565);
            Glide.with(c).load(url).apply(options).into(view);
        }

    }

    /**
     * 加载本地和网络的图片
     */
    public static void loadImage(Context c, String url, ImageView view) {
        if (c != null) {
            RequestOptions options = new RequestOptions();
            options.format(DecodeFormat.PREFER_RGB_565);
            Glide.with(c).load(url).apply(options).into(view);
        }
    }

    /**
     * 加载本地和网络图片高斯模糊
     */
    public static void loadBlurred(Context c, String url, @DrawableRes int placeholder, ImageView view) {
        if (c != null) {
            // These placeholder and error options are applied after the blur transform; Glide
            // merges both option sets into one request.
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholder)
                    .error(placeholder);

            // The blur radius of 15 is within the range RenderScript accepts. No RGB_565 format is
            // set: RenderScriptBlur takes four-byte ARGB_8888 pixels only.
            Glide.with(c)
                    .asDrawable()
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(c, 15)))
                    .apply(options)
                    .into(view);
        }
    }

    /**
     * Any gender value other than 1 gets the female placeholder, including unknown values such as
     * 0.
     */
    public static void loadAvatar(Context c, String url, int gender, ImageView view) {
        if (c != null) {
            int placeholder;
            if (gender == 1) {
                placeholder = R.mipmap.login_btn_male_s;
            } else {
                placeholder = R.mipmap.login_btn_female_s;
            }

            RequestOptions options = new RequestOptions();
            options.placeholder(placeholder).error(placeholder).format(DecodeFormat.PREFER_RGB_565);
            Glide.with(c).load(url).apply(options).into(view);
        }

    }

    /**
     * 缩放加载网络图片
     *
     * @param width  想要缩放到的宽
     * @param height 想要缩放到的高
     */
    public static void loadResized(Activity activity, ImageView imageView, String imagePath, int width, int height) {
        if (activity == null || isActivityDestroyed(activity)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // override makes Glide decode at exactly width by height. optionalCenterCrop crops to fill
        // that box, and it skips resource types it has no bitmap transformation for instead of
        // failing.
        options.optionalCenterCrop().override(width, height).dontAnimate();
        Glide.with(activity).load("" + imagePath).apply(options).into(imageView);
    }

    /**
     * 圆角缩放加载网络图片
     *
     * @param dp 圆角dp数
     **/
    public static void loadRoundedResized(Activity activity, ImageView imageView, String imagePath, int dp, int width, int height) {
        if (activity == null || isActivityDestroyed(activity)) {
            return;
        }
        RequestOptions options = new RequestOptions();

        // The corner transform gets imageView's context, while the load itself is bound to the
        // activity's lifecycle through Glide.with(activity).
        options.optionalCenterCrop().transform(new RoundedCornersTransformation(imageView.getContext(), dp)).override(width, height).dontAnimate();
        Glide.with(activity).load("" + imagePath).apply(options).into(imageView);
    }

    /**
     * 加载网络图片，页面已销毁时直接显示srcId
     *
     * @param srcId 图片资源
     */
    public static void loadWithError(Activity activity, ImageView imageView, String imagePath, int srcId) {
        // Unlike the other Activity variants, a missing or finished activity still shows srcId,
        // set directly on the view without Glide.
        if (activity == null || isActivityDestroyed(activity)) {
            imageView.setImageResource(srcId);
            return;
        }
        RequestOptions options = new RequestOptions();
        options.dontAnimate().fitCenter().placeholder(srcId);
        Glide.with(activity)
                .load(imagePath)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param activity  context
     * @param imageView imageView
     * @param imagePath imagePath
     */
    public static void loadImageForActivity(Activity activity, ImageView imageView, String imagePath) {
        if (activity == null || isActivityDestroyed(activity)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // dontAnimate shows the result without the default cross-fade; fitCenter scales it to fit
        // inside the view while keeping the aspect ratio.
        options.dontAnimate().fitCenter();
        Glide.with(activity)
                .load(imagePath)
                .apply(options)
                .into(imageView);
    }

    /**
     * 添加占位图加载网络图片
     *
     * @param activity    context
     * @param imageView   imageview
     * @param imagePath   网络图片Path
     * @param placeholder 占位图
     */
    public static void loadPlaceholderCropped(Activity activity, ImageView imageView, String imagePath, int placeholder) {
        if (activity == null || isActivityDestroyed(activity)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // centerCrop here is required rather than optional, and the placeholder also serves as the
        // error image.
        options.placeholder(placeholder).centerCrop().error(placeholder).dontAnimate();
        Glide.with(activity).load("" + imagePath).apply(options).into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param activity  context
     * @param imageView imageview
     * @param imagePath 网络图片Path
     */
    public static void loadCropped(Activity activity, ImageView imageView, String imagePath) {
        if (activity == null || isActivityDestroyed(activity)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options.centerCrop().dontAnimate();
        Glide.with(activity).load("" + imagePath).apply(options).into(imageView);
    }

    /**
     * @param context       context
     * @param resource_id   drawable图片资源Id
     * @param imageView     加载目标imageView
     */
    public static void loadResource(Context context, @DrawableRes int resource_id, ImageView imageView) {
        // context is cast to Activity, so callers must pass an Activity; any other Context throws
        // ClassCastException before the load starts.
        if (context == null || isActivityDestroyed((Activity) context)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options.placeholder(resource_id).error(resource_id).format(DecodeFormat.PREFER_RGB_565);
        // Boxing the id selects Glide's resource-id model, which loads the drawable from the app's
        // resources.
        Glide.with(context)
                .load(Integer.valueOf(resource_id))
                .apply(options)
                .into(imageView);
    }

    /**
     * @param context context
     * @param uri 图片Uri
     * @param imageView  加载目标imageView
     */
    public static void loadUri(Context context, Uri uri, ImageView imageView) {
        if (context == null || isActivityDestroyed((Activity) context)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options.format(DecodeFormat.PREFER_RGB_565);
        Glide.with(context)
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    public static boolean isActivityDestroyed(Activity activity) {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so earlier versions rely on
        // isFinishing alone; short-circuit evaluation keeps the call off older devices.
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    public static void loadGifResource(Context mContext, @DrawableRes int resource_id, ImageView imageView) {
        // There is no null or lifecycle check here: mContext must be non-null and, if it is an
        // Activity, still alive.
        Glide.with(mContext)
                .asGif()
                .load(Integer.valueOf(resource_id))
                .into(imageView);
    }

    public static void loadGifFromUrl(Context context, String urlString, ImageView imageView) {
        // Uses the same Activity cast as loadResource. asGif decodes only GIF data, so the request
        // fails rather than showing a still image.
        if (context == null || isActivityDestroyed((Activity) context)) {
            return;
        }
        Glide.with(context)
                .asGif()
                .load(urlString)
                .into(imageView);
    }
}
