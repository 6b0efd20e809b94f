/*
 * Shows one picture full screen, zooming it out of the thumbnail rectangle passed in the launch
 * intent and back into it on exit, and can save a network picture to storage. onCreate reads the
 * thumbnail's screen position and size and the picUrl extra. It then picks between a network load
 * with a spinner and save button or a plain local load, and, on first creation only, waits for
 * layout to compute the offsets and scales shared by startEnterAnimation and startExitAnimation.
 * Tapping the photo or pressing back plays the exit animation and finishes with no window
 * transition. Saving first passes an EasyPermissions check, whose results return through
 * onRequestPermissionsResult to the granted or denied callbacks, then starts an asynchronous
 * download whose callbacks post to the UI thread.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.ActivityStack;
import com.dorlatra.banliao.utils.AsyncFileDownloader;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.view.photoview.PhotoView;
import com.dorlatra.banliao.voicelive.view.photoview.PhotoViewAttacher;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class BigPicActivity extends Activity implements EasyPermissions.PermissionCallbacks {
    public static final String EXTRA_IMAGE = "image";
    public static final String EXTRA_TOP = "top";
    public static final String EXTRA_WIDTH = "width";
    public static final String EXTRA_HEIGHT = "height";
    public static final String EXTRA_LEFT = "left";
    /**
     * Used both for the runtime permission request and for the settings dialog;
     * onPermissionsDenied reacts only to this code.
     */
    public static final int REQUEST_CODE_STORAGE = 188;
    /**
     * Shared by the zoom and the background fade in both directions, so the two finish together.
     */
    private static final int ANIMATION_DURATION_MS = 400;
    @BindView(R.id.save_pic_tv)
    TextView savePicTv;
    @BindView(R.id.small_image_iv)
    ImageView smallImageIv;
    @BindView(R.id.progress_loading_iv)
    ImageView progressLoadingIv;
    @BindView(R.id.image)
    PhotoView image;
    @BindView(R.id.linear_bg)
    RelativeLayout linearBg;
    /**
     * Thumbnail rectangle in screen pixels taken from the launch intent; a missing extra reads as
     * 0.
     */
    private int thumbTop;
    private int thumbLeft;
    private int thumbWidth;
    private int thumbHeight;
    /**
     * Scale that shrinks the full-size view down to the thumbnail size, computed once in onPreDraw
     * and reused by the exit animation.
     */
    private float initialScaleX;
    private float initialScaleY;
    /**
     * Black background whose alpha goes from 0 to 255 on entry and back to 0 on exit.
     */
    private ColorDrawable backgroundDrawable;
    /**
     * Distance from the view's on-screen top-left corner to the thumbnail's top-left corner,
     * applied as translation.
     */
    private int offsetY;
    private int offsetX;
    /**
     * Image address; a value containing "http" is treated as network and is replaced by its _org
     * form before the full load.
     */
    private String picUrl;
    /**
     * EasyPermissions.hasPermissions succeeds only when every entry here is granted.
     */
    private String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voicelive_activity_show_big_image);
        ButterKnife.bind(this);
        ActivityStack.getInstance().push(this);

        thumbTop = getIntent().getIntExtra(EXTRA_TOP, 0);
        thumbLeft = getIntent().getIntExtra(EXTRA_LEFT, 0);
        thumbWidth = getIntent().getIntExtra(EXTRA_WIDTH, 0);
        thumbHeight = getIntent().getIntExtra(EXTRA_HEIGHT, 0);
        // Read under a literal key rather than one of the EXTRA_ constants above.
        picUrl = getIntent().getStringExtra("picUrl");
        backgroundDrawable = new ColorDrawable(Color.BLACK);
        // The drawable is kept in a field so both animators can change its alpha directly.
        linearBg.setBackgroundDrawable(backgroundDrawable);
        // There are three cases. A blank address loads nothing into the big view. An address
        // containing "http" takes the network branch. Anything else is loaded as a local source,
        // with no spinner and no save button.
        if (StringUtils.isBlank(picUrl) || picUrl.contains("http")) {
            if (!StringUtils.isBlank(picUrl)) {
                //显示进度和下载图
                savePicTv.setVisibility(View.VISIBLE);
                // The preview is loaded from the unmodified address and shows while the _org
                // version loads into the PhotoView.
                ImageLoader.loadImageForActivity(this, smallImageIv, picUrl);
                // From here on picUrl holds the _org address, which is also what the save button
                // downloads.
                picUrl = toOriginalPicUrl(picUrl);
                progressLoadingIv.startAnimation(AnimationUtils.loadAnimation(BigPicActivity.this, R.anim.unlimited_rotate));
                // On a failed load Glide puts this placeholder into the PhotoView.
                RequestOptions mGlideOptions = new RequestOptions()
                        .error(R.mipmap.voicelive_default_img_fail);
                Glide.with(this).load(picUrl)
                        .apply(mGlideOptions)
                        .listener(new RequestListener<Drawable>() {
                            // Both callbacks stop the spinner and hide the preview; returning
                            // false lets Glide still set the error or loaded drawable on the
                            // target.
                            @Override
                            public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                                //加载失败隐藏
                                progressLoadingIv.clearAnimation();
                                progressLoadingIv.setVisibility(View.GONE);
                                smallImageIv.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                progressLoadingIv.clearAnimation();
                                progressLoadingIv.setVisibility(View.GONE);
                                smallImageIv.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(image);
            }
        } else {
            //显示没有进度的本地图
            progressLoadingIv.setVisibility(View.GONE);
            smallImageIv.setVisibility(View.GONE);
            ImageLoader.loadImageForActivity(this, image, picUrl);
            savePicTv.setVisibility(View.GONE);
        }


        // A single tap on the photo closes the screen the same way the back key does.
        image.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                startExitAnimation(new Runnable() {
                    @Override
                    public void run() {
                        BigPicActivity.this.finish();
                        BigPicActivity.this.overridePendingTransition(0, 0);
                    }
                });
            }
        });
        // Skipped when the activity is recreated, so the enter animation plays only on first
        // creation.
        if (savedInstanceState == null) {
            ViewTreeObserver observer = image.getViewTreeObserver();
            // Waits for the pre-draw pass because the view's size and screen position are known
            // only after layout.
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed at once so measuring and the enter animation happen a single time;
                    // returning true lets this frame draw.
                    image.getViewTreeObserver().removeOnPreDrawListener(this);

                    // Figure out where the thumbnail and full size versions are, relative to the screen and
                    // each other
                    int[] screenLocation = new int[2];
                    image.getLocationOnScreen(screenLocation);
                    // Example: a thumbnail at left 40, top 300 with the view placed at screen (0,
                    // 0) gives offsetX 40 and offsetY 300.
                    offsetX = thumbLeft - screenLocation[0];
                    offsetY = thumbTop - screenLocation[1];

                    // Scale factors to make the large version the same size as the thumbnail
                    initialScaleX = (float) thumbWidth / image.getWidth();
                    initialScaleY = (float) thumbHeight / image.getHeight();
                    startEnterAnimation();
                    return true;
                }
            });
        }
    }

    /**
     * Places the view exactly over the thumbnail, then animates it to full size in place while
     * fading the background in.
     */
    public void startEnterAnimation() {
        // With the pivot at the top-left corner, scaling keeps that corner fixed, so the
        // translation alone lines it up with the thumbnail's corner.
        image.setPivotX(0);
        image.setPivotY(0);
        image.setScaleX(initialScaleX);
        image.setScaleY(initialScaleY);
        image.setTranslationX(offsetX);
        image.setTranslationY(offsetY);
        DecelerateInterpolator sDecelerator = new DecelerateInterpolator();
        // A ViewPropertyAnimator starts by itself on the next frame, so no start call is needed.
        image.animate().setDuration(ANIMATION_DURATION_MS).scaleX(1).scaleY(1)
                .translationX(0).translationY(0).setInterpolator(sDecelerator);
        // Runs alongside the view animation with the same duration.
        ObjectAnimator bgAnim = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0, 255);
        bgAnim.setDuration(ANIMATION_DURATION_MS);
        bgAnim.start();
    }

    /**
     * Mirror of the entry: animates back to the stored thumbnail scale and offsets with
     * acceleration, and runs endAction once the view animation ends.
     */
    public void startExitAnimation(final Runnable endAction) {
        AccelerateInterpolator sInterpolator = new AccelerateInterpolator();

        image.animate().setDuration(ANIMATION_DURATION_MS).scaleX(initialScaleX).scaleY(initialScaleY)
                .translationX(offsetX).translationY(offsetY)
                .setInterpolator(sInterpolator).withEndAction(endAction);
        // Fade out the background
        ObjectAnimator bgAnim = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 255, 0);
        bgAnim.setDuration(ANIMATION_DURATION_MS);
        bgAnim.start();
    }

    /**
     * 将图像地址转换为原图地址
     */
    public static String toOriginalPicUrl(String networkUrl) {
        int lastPointIndex = networkUrl.lastIndexOf(".");
        String suffix = "_org";
        String extension = networkUrl.substring(lastPointIndex, networkUrl.length());
        return networkUrl.substring(0, lastPointIndex) + suffix + extension;
    }

    /**
     * Butter Knife wires this to the save label through BigPicActivity_ViewBinding.
     */
    @OnClick(R.id.save_pic_tv)
    public void onViewClicked() {
        checkPermissionAndSave();
    }

    /**
     * Downloads at once when both storage permissions are held; otherwise it asks for them, and a
     * grant returns here through onPermissionsGranted so the check runs again.
     */
    private void checkPermissionAndSave() {
        if (EasyPermissions.hasPermissions(this, STORAGE_PERMISSIONS)) {
            downloadPic(picUrl);
        } else {
            EasyPermissions.requestPermissions(this, "应用需要读取存储卡，才能下载图片", REQUEST_CODE_STORAGE, STORAGE_PERMISSIONS);
        }
    }

    /**
     * Saves into a download folder on external storage when it is mounted, else in the app's
     * private files directory, naming the file by the current millisecond time plus the URL's
     * extension, for example <millis>.jpg.
     */
    private void downloadPic(String url) {
        // The suffix keeps its leading dot, as in ".jpg".
        final String suffix = url.substring(url.lastIndexOf("."), url.length());
        String savePath;
        if (FileUtils.isExternalStorageMounted()) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qudong/download/" + System.currentTimeMillis() + suffix;
        } else {
            savePath = getApplicationContext().getFilesDir().getAbsolutePath() + "/qudong/download/" + System.currentTimeMillis() + suffix;
        }
        File file = new File(savePath);
        // create the download folder, not the target file itself
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The toast appears before the request starts; the listener below reports the outcome.
        ToastUtils.showToastWithDuration(this, "正在下载", Toast.LENGTH_SHORT);
        AsyncFileDownloader.getInstance().download(url, savePath, new AsyncFileDownloader.DownloadListener() {
            @Override
            public void onSuccess(final File file) {
                // Posted to the UI thread so the broadcast and toast run there whichever thread
                // the downloader reports on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Asks the media scanner to index the new file so it appears in gallery
                        // apps.
                        Intent scannerIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        scannerIntent.setData(Uri.fromFile(file));
                        sendBroadcast(scannerIntent);
                        ToastUtils.showToastWithDuration(BigPicActivity.this, "下载成功", Toast.LENGTH_SHORT);
                    }
                });
            }

            // Progress is ignored; saving shows no progress indicator.
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToastWithDuration(BigPicActivity.this, "下载失败", Toast.LENGTH_SHORT);
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands this activity to ActivityStack.finishActivity, pairing with the push in onCreate.
        ActivityStack.getInstance().finishActivity(this);
    }

    /**
     * Does not call super: the activity finishes only in the exit animation's end action, with the
     * window transition disabled so the zoom-out is the only visible exit.
     */
    @Override
    public void onBackPressed() {
        // Pauses this activity's Glide requests so a pending load does not change the picture
        // while it animates out.
        Glide.with(this).pauseRequests();
        startExitAnimation(new Runnable() {
            @Override
            public void run() {
                BigPicActivity.this.finish();
                BigPicActivity.this.overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * Re-runs the full check instead of downloading directly, so if only some permissions were
     * granted, it asks again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        checkPermissionAndSave();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A permanent denial of any listed permission opens the settings dialog, because the
        // system will no longer prompt. Otherwise a toast appears if a permission is still
        // missing.
        if (requestCode == REQUEST_CODE_STORAGE) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限设置")
                        .setRationale("希望您通过存储卡权限")
                        .setPositiveButton("设置").setNegativeButton("取消")
                        .setRequestCode(REQUEST_CODE_STORAGE)
                        .build()
                        .show();
            } else if (!EasyPermissions.hasPermissions(this, STORAGE_PERMISSIONS)) {
                ToastUtils.showToastWithDuration(this, "请前往权限管理中心，开启权限", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Forwards the system result to EasyPermissions, which dispatches it to onPermissionsGranted
     * or onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
