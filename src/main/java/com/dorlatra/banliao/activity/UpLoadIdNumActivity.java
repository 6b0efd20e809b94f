/*
 * Runs the ID-photo step of real-name verification. Each upload button records which side it is
 * for in pickSide, gets storage permission, and opens a single-photo media picker.
 * onActivityResult then stores the returned path in the slot that pickSide names and shows a
 * preview. On submit, a background thread shrinks any photo that is too large and passes both
 * files to the presenter. The view callbacks showUploadedUrls and onRealNameAuthSubmitted then
 * send the uploaded URLs, together with the name and ID number read from the launching intent, and
 * close the screen.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.contract.FileUploadContract;
import com.dorlatra.banliao.presenter.IdNumPresenter;
import com.dorlatra.banliao.dialog.SelectMessageDialog;
import com.dorlatra.banliao.utils.BitmapUtils;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.GlideImageEngine;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.PermissionChecker;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.view.CustomButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.MediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class UpLoadIdNumActivity extends BaseActivity<IdNumPresenter> implements FileUploadContract.FileUploadView {

    @BindView(R.id.positive_layout)
    LinearLayout positiveLayout;
    @BindView(R.id.positive_iv)
    ImageView positiveIv;
    @BindView(R.id.upload_positive_btn)
    RelativeLayout uploadPositiveBtn;
    @BindView(R.id.negative_layout)
    LinearLayout negativeLayout;
    @BindView(R.id.negative_iv)
    ImageView negativeIv;
    @BindView(R.id.upload_negative_btn)
    RelativeLayout uploadNegativeBtn;
    @BindView(R.id.submit_btn)
    CustomButton submitBtn;

    private String userName;
    private String idNumber;
    /**
     * Stay unset until a photo is picked for that side. The submit branch of onViewClicked checks
     * them before any upload starts.
     */
    private String positivePath, negativePath;

    /**
     * Matched in onRequestPermissionsResult, so that only the result of this screen's storage
     * request opens the picker.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    // Storage Permissions
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 1 means the front slot and 2 means the back slot. It is set by a button click just before
     * the picker opens and read in onActivityResult. Because it starts at 1, a result that arrives
     * before any click fills the front slot.
     */
    private int pickSide = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_load_id_num;
    }

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        setLeftIcon(R.mipmap.nav_btn_back);
        setTitleBarText("实名认证");
    }

    @Override
    protected void initListeners() {
        // Both extras are passed unchanged to submitRealNameAuth; a missing extra stays null.
        userName = getIntent().getStringExtra("name");
        idNumber = getIntent().getStringExtra("numberId");
    }

    @Override
    protected void initAfterContent() {

    }

    @OnClick({R.id.submit_btn, R.id.upload_negative_btn, R.id.upload_positive_btn})
    public void onViewClicked(View view) {
        // Each upload button sets the side first and then asks for permission, so the side is
        // known before the picker returns. Submit checks the front photo before the back one, so
        // only the first missing photo is reported.
        switch (view.getId()) {
            case R.id.upload_positive_btn: //正面
                pickSide = 1;
                checkPermissionAndPick();
                break;
            case R.id.upload_negative_btn:  //反面
                pickSide = 2;
                checkPermissionAndPick();
                break;
            case R.id.submit_btn:
                if (StringUtils.isBlank(positivePath)) {
                    ToastUtils.showToast(this, "请上传正面身份证照片");
                } else if (StringUtils.isBlank(negativePath)) {
                    ToastUtils.showToast(this, "请上传反面身份证照片");
                } else {
                    // Index 0 holds the front photo and index 1 the back. showUploadedUrls reads
                    // its URLs in this same order, so the two orders must stay in step.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(0, positivePath);
                    list.add(1, negativePath);
                    // Shown before the background work starts. The only dismissal in this class is
                    // on the failure branch of compressAndUpload.
                    LoadingDialogHelper.showLoading(this, "上传中...", false);
                    compressAndUpload(list);
                }
                break;
        }
    }

    private void checkPermissionAndPick() {
        // When both storage permissions are already held, the picker opens at once. Otherwise the
        // system request runs, and the picker opens from onRequestPermissionsResult instead.
        if (PermissionChecker.getInstance(this).hasPermissions(permissions)) {
            openMediaPicker(1, 0);
        } else {
            requestStoragePermission();
        }
    }

    /**
     * 请求存储的权限
     */
    protected void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * 权限结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                boolean grantSucc = grantResults.length > 0;
                // A single denial fails the whole request. An empty result array leaves grantSucc
                // false, so the picker does not open.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        grantSucc = false;
                        break;
                    }
                }

                // A grant goes on to the same picker call as checkPermissionAndPick. A denial
                // offers a way to the system settings page.
                if (grantSucc) {
                    openMediaPicker(1, 0);
                } else {
                    showPermissionSettingDialog();
                }
                break;
        }
    }

    /**
     * 开启权限设置对话框
     */
    private void showPermissionSettingDialog() {
        new SelectMessageDialog(this, getString(R.string.permissions_setting), R.string.cencel, R.string.setting, new SelectMessageDialog.ConfirmAction() {
            @Override
            public void onConfirm() {
                // Opens this app's details page in system settings. NO_HISTORY and
                // EXCLUDE_FROM_RECENTS keep that page out of the back stack and the recents list.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + "com.dorlatra.banliao"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                launchIntent(intent);
            }
        }).show();
    }

    /**
     * Image decoding and writing run on a new thread to keep the main thread free. For each path,
     * a photo wider or taller than MAX_IMAGE_SIZE is written as a JPEG into the cache photo
     * folder. Smaller photos are used as they are. The resulting list keeps the order of the input
     * paths.
     */
    private void compressAndUpload(final ArrayList<String> paths) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<File> compressFileList = new ArrayList<>();
                for (int index = 0; index < paths.size(); index++) {
                    String saveDir = FileUtils.getCacheDirectory(UpLoadIdNumActivity.this, "/test/").getAbsolutePath() + "/photo/";
                    File saveDirFile = new File(saveDir);
                    // Creates the target folder before any compressed file is written into it.
                    if (!saveDirFile.exists()) {
                        saveDirFile.mkdir();
                    }
                    BitmapFactory.Options options = BitmapUtils.getBitmapOptions(paths.get(index));
                    if (options.outWidth > AppConstants.MAX_IMAGE_SIZE || options.outHeight > AppConstants.MAX_IMAGE_SIZE) {
                        // The file name comes from the current time in milliseconds.
                        String photoName = System.currentTimeMillis() + ".jpg";
                        int targetWidth = AppConstants.MAX_IMAGE_SIZE;
                        int targetHeight = AppConstants.MAX_IMAGE_SIZE;
                        String saveFileName = saveDir + photoName;
                        BitmapUtils.compressImage(UpLoadIdNumActivity.this, paths.get(index), saveFileName, Bitmap.CompressFormat.JPEG, targetWidth, targetHeight, false);
                        compressFileList.add(new File(saveFileName));
                    } else {
                        File originalFile = new File(paths.get(index));
                        // A missing original is left out of the list. The list is then shorter
                        // than the input, and the size check below stops the upload.
                        if (originalFile.exists()) {
                            compressFileList.add(originalFile);
                        }
                    }
                }
                // Nothing is uploaded unless every photo could be collected.
                if (compressFileList.size() == paths.size()) {
                    // This call is made from the worker thread, not the main thread.
                    presenter.uploadFiles(compressFileList);
                } else {
                    // Dismissing the dialog touches UI, so it is posted to the main thread. No
                    // message is shown on this path.
                    runOnUiThread(LoadingDialogHelper::dismissLoading);
                }
            }
        }).start();
    }


    /**
     * 打开媒体选择器
     */
    private void openMediaPicker(int maxPickCount, int pickType) {
        // Only maxPickCount and pickType come from the caller. Every other picker setting is fixed
        // by AppConstants or set directly here.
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
        // Both callers pass 1 as maxPickCount and 0 as pickType.
        builder.build().start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only the first returned path is used. An empty or null result returns early and
            // keeps any photo already chosen.
            List<String> mPaths = MediaPicker.obtainResult(this, requestCode, resultCode, data);
            String photoPath = "";
            if (mPaths != null && mPaths.size() > 0) {
                photoPath = mPaths.get(0);
            }
            if (StringUtils.isBlank(photoPath)) {
                return;
            }
            // Stores the path in the slot chosen by the last button click. It hides that side's
            // placeholder layout and loads the photo into its preview image.
            if (pickSide == 1) {
                positivePath = photoPath;
                positiveLayout.setVisibility(View.GONE);
                ImageLoader.loadImageForActivity(this, positiveIv, photoPath);
            } else if (pickSide == 2) {
                negativePath = photoPath;
                negativeLayout.setVisibility(View.GONE);
                ImageLoader.loadImageForActivity(this, negativeIv, photoPath);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void showUploadedUrls(ArrayList<String> urls) {
        // Reads entries 0 and 1 as front and back, matching the list built in onViewClicked.
        presenter.submitRealNameAuth(userName, idNumber, urls.get(0), urls.get(1));
    }

    @Override
    public void onRealNameAuthSubmitted() {
        ToastUtils.showToast(this, "上传成功待审核...");
        // Event code 2 is posted with no payload before the activity finishes.
        EventBusHelper.postEvent(2, null);
        finish();
    }
}
