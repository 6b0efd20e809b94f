/*
 * Lets the user pick a video, uploads it, then uploads a JPEG thumbnail taken from it and submits
 * the result through the presenter. Both tappable views run the same storage-permission check. A
 * grant opens the picker; a refusal offers a shortcut to the app's system settings page.
 * onActivityResult saves the thumbnail, records its path in imagePath and starts the type 1
 * upload. The presenter's callbacks drive the rest: showUploadUrl keeps the url and starts the
 * type 2 thumbnail upload on a worker thread, showUploadError calls submitVideoAuth, and
 * showUploadDone closes the screen.
 */
package com.dorlatra.banliao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.MediaUploadContract;
import com.dorlatra.banliao.dialog.SelectMessageDialog;
import com.dorlatra.banliao.presenter.VideoAuthPresenter;
import com.dorlatra.banliao.utils.BitmapUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.GlideImageEngine;
import com.dorlatra.banliao.utils.ImageUtils;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.PermissionChecker;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.view.CustomButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.MediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * 视频认证
 */
public class VideoAuthActivity extends BaseActivity<VideoAuthPresenter> implements MediaUploadContract.MediaUploadView {

    @BindView(R.id.play_iv)
    ImageView playIv;
    @BindView(R.id.start_btn)
    CustomButton startBtn;


    /**
     * Local path of the thumbnail JPEG written in onActivityResult; uploadPhoto reads it from its
     * worker thread, so the thumbnail must have been saved before showUploadUrl runs.
     */
    private String imagePath;
    /**
     * Url most recently passed to showUploadUrl; showUploadError hands it to submitVideoAuth.
     */
    private String uploadedPath;
    private String pendingPath;
    private static final int REQUEST_CODE_PERMISSION = 200;
    /**
     * Checked together by choosePhoto; requestStoragePermission asks for the same two permissions
     * in its own array.
     */
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_auth;
    }

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        setLeftIcon(R.mipmap.nav_btn_back);
        setTitleBarText("视频认证");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initAfterContent() {

    }

    /**
     * Both views lead to the same flow; the generated binding routes their clicks here.
     */
    @OnClick({R.id.play_iv, R.id.start_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_iv:
                choosePhoto();
                break;
            case R.id.start_btn:
                choosePhoto();
                break;
        }
    }

    /**
     * Opens the picker directly only when every entry of permissions is already granted; otherwise
     * the system prompt is shown, and onRequestPermissionsResult opens the picker after a full
     * grant.
     */
    private void choosePhoto() {
        if (PermissionChecker.getInstance(this).hasPermissions(permissions)) {
            openMediaPicker(0, 1);
        } else {
            requestStoragePermission();
        }
    }

    /**
     * Builds the picker with the given count and type plus the shared colours and grid sizes from
     * AppConstants; the picked paths come back through onActivityResult.
     */
    private void openMediaPicker(int maxPickCount, int pickType) {
        MediaPicker.MediaPickerBuilder builder = MediaPicker.create(this);
        builder.setMaxPickCount(maxPickCount);
        builder.setPickType(pickType);
        builder.setShowPreview(true);
        builder.setThemeColor(AppConstants.PICKER_COLOR);
        builder.setTitleColor(AppConstants.PICKER_TITLE_COLOR);
        builder.setSpanCount(AppConstants.PICKER_SPAN_COUNT);
        builder.setPreviewSpanCount(AppConstants.PICKER_SPAN_COUNT);
        builder.setMaxSelectCount(AppConstants.PICKER_MAX_SELECT);
        builder.setImageEngine(new GlideImageEngine());
        builder.setMediaPickerEnum(MediaPickerEnum.BOTH);
        builder.build().start();
    }

    protected void requestStoragePermission() {
        // The answer is matched by REQUEST_CODE_PERMISSION (200) in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A null or empty list skips all work, so no dialog or upload is started.
            List<String> mPhotoList = MediaPicker.obtainResult(this, requestCode, resultCode, data);
            if (mPhotoList != null && mPhotoList.size() > 0) {
                // Only the first picked path is used: the video file itself is uploaded, and a
                // thumbnail frame made from it is saved as a JPEG for the second upload.
                String path = mPhotoList.get(0);
                Bitmap bitmap = MediaPicker.createVideoThumbnail(path);
                File showPath = FileUtils.getCacheDirectory(VideoAuthActivity.this, "/test/image/");
                // Naming by System.currentTimeMillis() gives each saved thumbnail its own file in
                // the cache folder.
                File file = new File(showPath.getAbsolutePath(), System.currentTimeMillis() + ".jpg");
                imagePath = file.getPath();
                ImageUtils.saveScaledJpeg(bitmap, imagePath, 540, 960);
                ArrayList<File> mFiles = new ArrayList<>();
                mFiles.add(new File(path));
                // Shown non-cancellable before the video upload; the catch below and the
                // empty-file branch of uploadPhoto dismiss it on failure.
                LoadingDialogHelper.showLoading(this, "上传中...", false);
                // Type 1 is used for the video; the thumbnail goes up later as type 2 from
                // uploadPhoto.
                presenter.uploadFilesWithType(mFiles, 1);
            }
        } catch (Exception e) {
            LoadingDialogHelper.dismissLoading();
            ToastUtils.showLongToast(this, "上传失败");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                // Any result other than 0 (PERMISSION_GRANTED) fails the whole request. An empty
                // result array leaves the flag false.
                boolean isPermissions = grantResults.length > 0;
                for (int value : grantResults) {
                    if (value != PackageManager.PERMISSION_GRANTED) {
                        isPermissions = false;
                    }
                }
                if (isPermissions) {
                    // Same picker call as choosePhoto, so a granted request continues where the
                    // tap left off.
                    openMediaPicker(0, 1);
                } else {
                    // A refused request offers the settings page instead of asking again.
                    showPermissionSettingDialog();
                }
                break;
        }
    }

    /**
     * 引导用户到系统设置页面开启权限
     */
    private void showPermissionSettingDialog() {
        // Only the confirm action is supplied; it opens this app's details page in the system
        // settings.
        new SelectMessageDialog(this, getString(R.string.permissions_setting), R.string.cencel, R.string.setting, new SelectMessageDialog.ConfirmAction() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The package is a literal here, so it has to match the installed app id for the
                // page to open.
                intent.setData(Uri.parse("package:" + "com.dorlatra.banliao"));
                // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen off the back stack
                // once left and out of the recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                launchIntent(intent);
            }
        }).show();
    }

    @Override
    public void showUploadUrl(String url) {
        // Keeps the url for showUploadError, then starts the thumbnail upload.
        uploadedPath = url;
        uploadPhoto();
    }

    @Override
    public void showUploadError(String error) {
        // uploadedPath is null here if no showUploadUrl call came first.
        presenter.submitVideoAuth(uploadedPath, error);
    }

    /**
     * Toasts 上传成功待审核 (uploaded, awaiting review), posts event 2 with no payload, then closes the
     * screen.
     */
    @Override
    public void showUploadDone() {
        ToastUtils.showToast(this, "上传成功待审核...");
        EventBusHelper.postEvent(2, null);
        finish();
    }

    /**
     * 上传图片
     */
    private void uploadPhoto() {
        // Runs off the main thread because it reads image bounds and may recompress the thumbnail
        // to disk before uploading.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<File> upFiles = new ArrayList<>();
                File uploadPath = FileUtils.getCacheDirectory(VideoAuthActivity.this, "/test/");
                // Compressed copies go into a photo subfolder of the /test/ cache directory; mkdir
                // creates only that last folder level.
                String mAddPath = uploadPath.getAbsolutePath() + "/photo/";
                File dir = new File(mAddPath);
                if (!dir.exists())
                    dir.mkdir();

                // outWidth and outHeight of the saved thumbnail decide whether a smaller copy is
                // made.
                BitmapFactory.Options options = BitmapUtils.getImageOptions(imagePath);
                int width = options.outWidth;
                int height = options.outHeight;

                int MAX_WIDTH = AppConstants.MAX_IMAGE_SIZE;
                int MAX_HEIGHT = AppConstants.MAX_IMAGE_SIZE;
                // If either side exceeds AppConstants.MAX_IMAGE_SIZE, compressImage writes a JPEG
                // copy to a new timestamped file, with that size as both limits, and the copy is
                // uploaded. Otherwise the saved thumbnail is uploaded as it is, provided the file
                // still exists.
                if (width > AppConstants.MAX_IMAGE_SIZE || height > AppConstants.MAX_IMAGE_SIZE) {
                    String path = mAddPath + System.currentTimeMillis() + ".jpg";
                    BitmapUtils.compressImage(VideoAuthActivity.this, imagePath, path, Bitmap.CompressFormat.JPEG, MAX_WIDTH,
                            MAX_HEIGHT, false);
                    upFiles.add(new File(path));
                } else {
                    File file = new File(imagePath);
                    if (file.exists()) {
                        upFiles.add(file);
                    }
                }

                // An empty list means the thumbnail file was missing; the flow then stops with a
                // failure toast and the screen closes.
                if (upFiles.size() > 0) {
                    presenter.uploadFilesWithType(upFiles, 2);
                } else {
                    LoadingDialogHelper.dismissLoading();
                    ToastUtils.showLongToast(VideoAuthActivity.this, "上传失败");
                    finish();
                }
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
