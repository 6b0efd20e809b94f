/*
 * Runs real-person verification from a front-camera capture. After the four permissions are
 * granted, the picker opens in camera mode. A thumbnail of the captured video is saved as a
 * 540×960 JPEG and uploaded through OssUploader, and onUploaded passes the resulting path to
 * presenter.submitSelfAuth. Later view callbacks continue the chain. onCoverUploaded keeps the
 * returned URL and sends the captured image again through uploadAuthPhoto. submitAuth pairs that
 * URL with the value it receives for submitVideoAuth. capturedImagePath is the state shared along
 * this chain, so it has to be set in onActivityResult before uploadImage runs. The screen closes
 * in onVideoUploaded, or through the confirm button of showVerifiedDialog.
 */
package com.dorlatra.banliao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.IdNumberBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.AuthenticationContract.AuthView;
import com.dorlatra.banliao.dialog.SelectMessageDialog;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.presenter.AuthPresenter;
import com.dorlatra.banliao.utils.BitmapUtils;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.GlideImageEngine;
import com.dorlatra.banliao.utils.ImageUtils;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.PermissionChecker;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.upload.OssUploader;
import com.dorlatra.banliao.utils.upload.UploadKeys;
import com.dorlatra.banliao.view.CustomButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.MediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * 视频认证
 */
public class NewVideoAuthActivity extends BaseActivity<AuthPresenter> implements AuthView, OssUploader.UploadCallback {


    @BindView(R.id.play_iv)
    ImageView playIv;
    @BindView(R.id.start_btn)
    CustomButton startBtn;

    /**
     * Path of the JPEG written in onActivityResult. Both the OSS upload and the later
     * compress-and-upload step in uploadImage read it.
     */
    private String capturedImagePath;
    /**
     * Used for the permission check only. requestPermissions builds its own array with the same
     * four permissions.
     */
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    private static final int PERMISSION_REQUEST_CODE = 200;
    private IdNumberBean idNumberBean;
    private OssUploader uploader;
    private String path;
    private String imageUrl;
    private String bgUrl;
    private UserInfo userInfo;


    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_auth;
    }

    @Override
    protected void initData() {
        setLeftIcon(R.mipmap.nav_btn_back);
        setTitleBarText("真人认证");
        // Both extras and userInfo are read once here when the screen starts.
        idNumberBean = (IdNumberBean) getIntent().getSerializableExtra("idnumber");
        bgUrl = getIntent().getStringExtra("bgurl");
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initAfterContent() {

    }


    /**
     * The preview image and the start button both lead to the same permission check and capture.
     */
    @OnClick({R.id.play_iv, R.id.start_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_iv:
                checkPermissionAndRecord();
                break;
            case R.id.start_btn:
                checkPermissionAndRecord();
                break;
        }
    }

    private void checkPermissionAndRecord() {
        if (PermissionChecker.getInstance(NewVideoAuthActivity.this).hasPermissions(permissions)) {
            // Opens the picker in camera mode with max pick count 0 and pick type 1.
            openVideoPicker(0, 1);
        } else {
            requestPermissions();
        }
    }

    /**
     * Same picker setup as the ID screen, except that MediaPickerEnum.CAMERA is used and camera
     * facing is 1.
     */
    private void openVideoPicker(int maxPickCount, int pickType) {
        MediaPicker.MediaPickerBuilder builder = MediaPicker.create(NewVideoAuthActivity.this);
        builder.setMaxPickCount(maxPickCount);
        builder.setPickType(pickType);
        builder.setShowPreview(true);
        builder.setThemeColor(AppConstants.PICKER_COLOR);
        builder.setTitleColor(AppConstants.PICKER_TITLE_COLOR);
        builder.setSpanCount(AppConstants.PICKER_SPAN_COUNT);
        builder.setPreviewSpanCount(AppConstants.PICKER_SPAN_COUNT);
        builder.setMaxSelectCount(AppConstants.PICKER_MAX_SELECT);
        builder.setImageEngine(new GlideImageEngine());
        builder.setMediaPickerEnum(MediaPickerEnum.CAMERA);
        builder.setCameraFacing(1);

        builder.build().start();
    }

    /**
     * The requested set matches the checked set in a different order. onRequestPermissionsResult
     * opens the capture only if every entry is granted.
     */
    protected void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            List<String> mPaths = MediaPicker.obtainResult(this, requestCode, resultCode, data);
            if (mPaths != null && mPaths.size() > 0) {
                // Builds the frame from the first returned path. Any failure from here to the
                // upload call falls into the catch below.
                Bitmap bitmap = MediaPicker.createVideoThumbnail(mPaths.get(0), 3);
                // A timestamp makes the file name unique for each capture in the cache image
                // folder.
                File destFile = new File(FileUtils.getCacheDirectory(this, "/test/image/").getAbsolutePath(), String.valueOf(System.currentTimeMillis()) + ".jpg");
                capturedImagePath = destFile.getPath();
                // The frame is saved scaled to 540×960. Every later upload step sends this file.
                ImageUtils.saveScaledJpeg(bitmap, capturedImagePath, 540, 960);
                LoadingDialogHelper.showLoading(this, "上传中...",false);
                // Created on the first capture and reused afterwards. Results arrive in onUploaded
                // and onFailed.
                if (uploader == null){
                    uploader = new OssUploader(this);
                }
                // Uses the self key with ".jpg" appended. The loading dialog opened just above
                // stays up until a later step closes it.
                uploader.upload(UploadKeys.buildIdSelfKey(this)+".jpg",capturedImagePath,this);
            }
        } catch (Exception e) {
            // Any exception while reading the result, making the thumbnail or starting the upload
            // closes the dialog and shows a long failure toast.
            LoadingDialogHelper.dismissLoading();
            ToastUtils.showLongToast(this, "上传失败");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code is handled. An empty or partly denied result shows the settings
        // dialog.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty grantResults array leaves this false, so the camera does not open.
            boolean hasAllPermission = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasAllPermission = false;
                    break;
                }
            }
            if (hasAllPermission) {
                openVideoPicker(0, 1);
            } else {
                showPermissionSettingDialog();
            }

        }
    }

    /**
     * Confirming opens this app's system details page so that denied permissions can be granted
     * there.
     */
    private void showPermissionSettingDialog() {
        SelectMessageDialog settingDialog = new SelectMessageDialog(this, getString(R.string.permissions_setting), R.string.cencel, R.string.setting, new SelectMessageDialog.ConfirmAction() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                Uri uri = Uri.parse("package:com.dorlatra.banliao");
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                launchIntent(intent);
            }
        });
        settingDialog.show();
    }

    @Override
    public void onCoverUploaded(String url) {
        // The URL is stored before uploadImage starts, because submitAuth later sends it with
        // submitVideoAuth.
        imageUrl = url;
        uploadImage();

    }

    @Override
    public void submitAuth(String s) {
        // Relies on imageUrl from onCoverUploaded. If that callback has not run, the call sends
        // null.
        presenter.submitVideoAuth(imageUrl, s);
    }

    @Override
    public void onVideoUploaded() {
        // Posts event 2 before closing, so listeners are notified that a video verification is
        // pending review.
        ToastUtils.showToast(this, "上传成功待审核...");
        EventBusHelper.postEvent(2, null);
        finish();
    }

    @Override
    public void showVerifiedDialog(UserInfo userInfo) {
        // Saves the returned user info under the same keys read in initData. Event 17 is posted
        // only when the user confirms the dialog.
        PreferenceUtils.saveObject(this, userInfo, "userinfo", "userinfo");
        SingleButtonDialog singleButtonDialog = new SingleButtonDialog(this);
        singleButtonDialog.setConfirmListener(this::finishWithSuccess);
        singleButtonDialog.show();
        singleButtonDialog.setConfirmText("确认");
        singleButtonDialog.setMessage("已视频认证！");
    }

    private void finishWithSuccess() {
        EventBusHelper.postEvent(17, null);
        finish();
    }

    /**
     * Runs on a new thread. The image in capturedImagePath is compressed if either dimension is
     * over AppConstants.MAX_IMAGE_SIZE, or used as is if the file exists. The resulting list goes
     * to uploadAuthPhoto with 2.
     */
    private void uploadImage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<File> list = new ArrayList<>();
                File cacheDir = FileUtils.getCacheDirectory(NewVideoAuthActivity.this, "/test/");
                String tempPath = cacheDir.getAbsolutePath() + "/photo/";
                File tempFile = new File(tempPath);
                if (!tempFile.exists()) {
                    tempFile.mkdir();
                }
                BitmapFactory.Options options = BitmapUtils.getImageOptions(capturedImagePath);
                int width = options.outWidth;
                int height = options.outHeight;
                int maxWidth = AppConstants.MAX_IMAGE_SIZE;
                int maxHeight = AppConstants.MAX_IMAGE_SIZE;
                // For example, with a limit of 1280, the 540×960 JPEG saved in onActivityResult is
                // under the limit in both dimensions and is used as is.
                if (width > AppConstants.MAX_IMAGE_SIZE || height > AppConstants.MAX_IMAGE_SIZE) {
                    String compressedPath = tempPath + System.currentTimeMillis() + ".jpg";
                    BitmapUtils.compressImage(NewVideoAuthActivity.this, capturedImagePath, compressedPath, Bitmap.CompressFormat.JPEG, maxWidth, maxHeight, false);
                    list.add(new File(compressedPath));
                } else {
                    File file = new File(capturedImagePath);
                    if (file.exists()) {
                        list.add(file);
                    }
                }
                if (list.size() > 0) {
                    presenter.uploadAuthPhoto(list, 2);
                } else {
                    LoadingDialogHelper.dismissLoading();
                    ToastUtils.showLongToast(NewVideoAuthActivity.this, "上传失败");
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


    @Override
    public void onUploaded(String path) {
        // The path given by OssUploader for the self image becomes the argument of submitSelfAuth.
        presenter.submitSelfAuth(path);
    }

    @Override
    public void onFailed() {

    }
}
