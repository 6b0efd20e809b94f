/*
 * Collects both sides of an identity card for real-name verification. Each upload button records
 * the side in uploadSide, checks four permissions and opens a single-image picker. The picked
 * image is shrunk on a worker thread if it is too large, then uploaded through OssUploader under a
 * key for that side. onUploaded passes the resulting path to the presenter: recognizeIdFront for
 * the front, checkIdBack for the back. The callbacks onIdNumberRecognized and onBackImageUploaded
 * fill idNumberBean, frontImageUrl and backImageUrl and toggle the submit button; submit sends the
 * recognised name, the ID number and both URLs. A successful verification saves the user info,
 * posts event 17 and leaves the screen.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlatra.banliao.MainActivity;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.IdNumberBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.IdAuthContract.IdAuthView;
import com.dorlatra.banliao.dialog.SelectMessageDialog;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.presenter.IdCardPresenter;
import com.dorlatra.banliao.utils.BitmapUtils;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.GlideImageEngine;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.PermissionChecker;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.utils.upload.OssUploader;
import com.dorlatra.banliao.utils.upload.UploadKeys;
import com.dorlatra.banliao.view.CustomButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.MediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * 实名认证：上传身份证正反面
 */
public class NewUpLoadIdNumActivity extends BaseActivity<IdCardPresenter> implements IdAuthView, OssUploader.UploadCallback {

    /**
     * Bound by NewUpLoadIdNumActivity_ViewBinding. Each side's layout is hidden once that side's
     * image is loaded into the matching ImageView.
     */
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
    /**
     * Enabled and disabled by the recognition, upload and error callbacks. Submit still re-checks
     * the collected data, so an enabled button alone does not mean both sides are ready.
     */
    @BindView(R.id.submit_btn)
    CustomButton submitBtn;
    /**
     * All four permissions must be granted before the picker opens. The same array is passed to
     * both the permission check and the permission request.
     */
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Set only when a recognised front side passes the sex check in onIdNumberRecognized. While it
     * is blank, submit is refused.
     */
    private String frontImageUrl;
    private String temPath;
    /**
     * Recognition result for the front side. Its real name, ID number and front URL are the
     * arguments of the submit call.
     */
    private IdNumberBean idNumberBean;
    /**
     * URL received in onBackImageUploaded. Submit requires it to be set.
     */
    private String backImageUrl;
    /**
     * Created lazily on the worker thread and reused for every later upload from this screen.
     */
    private OssUploader uploader;
    /**
     * 1 means front and 2 means back. The value is set on click and read again in
     * onActivityResult, compressAndUpload and onUploaded, so this one field picks both the storage
     * key and the presenter call for the whole pick-to-upload chain.
     */
    private int uploadSide = 1;
    /**
     * Loaded from preferences in initAfterContent. onIdNumberRecognized compares its sex with the
     * card's.
     */
    private UserInfo userInfo;
    private String path;
    private boolean isMyInfo;


    @Override
    protected void initView() {
        // Injects this activity's dependencies, including the presenter that submit and onUploaded
        // call later.
        createActivityComponent().inject(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_load_id_num;
    }

    @Override
    protected void initData() {
        setLeftIcon(R.mipmap.nav_btn_back);
        setTitleBarText("实名认证");
    }

    @Override
    protected void initListeners() {
        // Read once from the launching intent, with false as the default. navigateAfterAuth uses
        // it to choose between returning to the caller and opening MainActivity.
        isMyInfo = getIntent().getBooleanExtra("isMyInfo", false);
    }

    @Override
    protected void initAfterContent() {
        // Must be non-null by the time onIdNumberRecognized runs, because that callback reads its
        // sex.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
    }

    @OnClick({R.id.upload_positive_btn, R.id.upload_negative_btn, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upload_positive_btn://正面
                uploadSide = 1;
                selectPhoto();
                break;
            case R.id.upload_negative_btn://反面
                uploadSide = 2;
                selectPhoto();
                break;
            case R.id.submit_btn:
                // The checks run in order: front URL, recognition result, then back URL. The first
                // missing item is reported and nothing is sent. A missing recognition result shows
                // the same front-side message.
                if (StringUtils.isBlank(frontImageUrl)) {
                    ToastUtils.showToast(this, "请上传正面身份证照片");
                    return;
                }
                if (idNumberBean == null){
                    ToastUtils.showToast(this, "请上传正面身份证照片");
                    return;
                }
                if (StringUtils.isBlank(backImageUrl)) {
                    ToastUtils.showToast(this, "请上传反面身份证照片");
                    return;
                }
                // The front URL comes from idNumberBean. onIdNumberRecognized copied that same
                // value into frontImageUrl, so the two match.
                presenter.submitIdCard(idNumberBean.getRealName(), idNumberBean.getIdNumber(), idNumberBean.getIdFrontUrl(), backImageUrl);
                break;
        }
    }

    /**
     * Picks a single image with pick type 0. Without permissions, onRequestPermissionsResult
     * opens the picker once they are granted.
     */
    private void selectPhoto() {
        if (PermissionChecker.getInstance(NewUpLoadIdNumActivity.this).hasPermissions(permissions)) {
            NewUpLoadIdNumActivity.this.openMediaPicker(1, 0);
        } else {
            requestPermissions();
        }
    }

    protected void requestPermissions() {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for this request code are handled. Any single denial, such as camera
        // granted but storage denied, leads to the settings dialog instead of the picker.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty grantResults array leaves this false, so the picker does not open.
            boolean hasAllPermission = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasAllPermission = false;
                    break;
                }
            }
            if (hasAllPermission) {
                openMediaPicker(1, 0);
            } else {
                showPermissionSettingDialog();
            }

        }
    }

    /**
     * Offers cancel and settings buttons. Confirming opens this app's system details page, where
     * the permissions can be granted by hand.
     */
    private void showPermissionSettingDialog() {
        SelectMessageDialog settingDialog = new SelectMessageDialog(NewUpLoadIdNumActivity.this, getString(R.string.permissions_setting), R.string.cencel, R.string.setting, new SelectMessageDialog.ConfirmAction() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                Uri uri = Uri.parse("package:com.dorlatra.banliao");
                intent.setData(uri);
                // NEW_TASK starts the settings page in its own task. NO_HISTORY and
                // EXCLUDE_FROM_RECENTS keep it out of the back stack and the recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                launchIntent(intent);
            }
        });
        settingDialog.show();
    }

    /**
     * Runs on a new thread so decoding and compressing stay off the main thread. Only the first
     * prepared file is uploaded. If no file could be prepared, nothing is uploaded and onFailed
     * closes the loading dialog on the main thread.
     */
    private void compressAndUpload(ArrayList<String> paths) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<File> list = new ArrayList<>();
                for (int i = 0; i < paths.size(); i++) {
                    File cacheDir = FileUtils.getCacheDirectory(NewUpLoadIdNumActivity.this, "/test/");
                    String tempPath = cacheDir.getAbsolutePath() + "/photo/";
                    File tempFile = new File(tempPath);
                    if (!tempFile.exists()) {
                        tempFile.mkdir();
                    }
                    // The branch is chosen from the width and height that getImageOptions reports
                    // for the picked file.
                    BitmapFactory.Options options = BitmapUtils.getImageOptions(paths.get(i));
                    int width = options.outWidth;
                    int height = options.outHeight;
                    int maxWidth = AppConstants.MAX_IMAGE_SIZE;
                    int maxHeight = AppConstants.MAX_IMAGE_SIZE;
                    // Either dimension over the limit triggers compression. For example, with a
                    // limit of 1280, a 4000×3000 photo goes to compressImage with 1280×1280 as the
                    // maximum and gets a new timestamped JPEG path. A 1000×800 photo is used as
                    // is.
                    if (width > AppConstants.MAX_IMAGE_SIZE || height > AppConstants.MAX_IMAGE_SIZE) {
                        String compressedPath = tempPath + System.currentTimeMillis() + ".jpg";
                        BitmapUtils.compressImage(NewUpLoadIdNumActivity.this, paths.get(i), compressedPath, Bitmap.CompressFormat.JPEG, maxWidth, maxHeight, false);
                        list.add(new File(compressedPath));
                    } else {
                        // An uncompressed path is kept only if its file exists, so the list can
                        // end up empty.
                        File file = new File(paths.get(i));
                        if (file.exists()) {
                            list.add(file);
                        }
                    }
                }
                if (list.size() > 0) {
                    // Upload results come back to this activity through
                    // OssUploader.UploadCallback, in onUploaded or onFailed.
                    if (uploader == null) {
                        uploader = new OssUploader(NewUpLoadIdNumActivity.this);
                    }
                    // Only list.get(0) is uploaded. The side picks the front or back key builder,
                    // and ".jpg" is appended to the key.
                    if (uploadSide == 1) {
                        uploader.upload(UploadKeys.buildIdFrontKey(NewUpLoadIdNumActivity.this) + ".jpg", list.get(0).getAbsolutePath(), NewUpLoadIdNumActivity.this);
                    } else {
                        uploader.upload(UploadKeys.buildIdBackKey(NewUpLoadIdNumActivity.this) + ".jpg", list.get(0).getAbsolutePath(), NewUpLoadIdNumActivity.this);
                    }
                } else {
                    // onFailed dismisses the loading dialog, so it is posted to the main thread
                    // rather than called from this worker thread.
                    runOnUiThread(NewUpLoadIdNumActivity.this::onFailed);
                }
            }
        }).start();
    }

    /**
     * maxPickCount and pickType are passed through unchanged, and both callers pass 1 and 0. The
     * remaining calls set theme colours, grid spans, the Glide image engine, MediaPickerEnum.BOTH
     * and camera facing 0.
     */
    private void openMediaPicker(int maxPickCount, int pickType) {
        MediaPicker.MediaPickerBuilder builder = MediaPicker.create(NewUpLoadIdNumActivity.this);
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
        builder.setCameraFacing(0);
        builder.build().start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only the first returned path is used, and only if it is not blank.
            List<String> mPaths = MediaPicker.obtainResult(this, requestCode, resultCode, data);
            if (mPaths != null && mPaths.size() > 0) {
                String path = mPaths.get(0);
                if (!StringUtils.isBlank(path)) {
                    // Both branches do the same work. The side is read again when the upload
                    // finishes. The loading dialog opened here is closed in onUploaded or
                    // onFailed.
                    if (uploadSide == 1) {
                        ArrayList<String> paths = new ArrayList<>();
                        paths.add(0, path);
                        LoadingDialogHelper.showLoading(this, "上传中...",false);
                        compressAndUpload(paths);
                    } else if (uploadSide == 2) {
                        ArrayList<String> paths = new ArrayList<>();
                        paths.add(0, path);
                        LoadingDialogHelper.showLoading(this, "上传中...",false);
                        compressAndUpload(paths);
                    }
                }
            }

        } catch (Exception e) {
        }


    }


    @Override
    public void showVerifiedDialog(UserInfo userInfo) {
        // Saves the returned user info under the same preference keys that initAfterContent reads,
        // and posts event 17 before the dialog appears.
        PreferenceUtils.saveObject(this, userInfo, "userinfo", "userinfo");
        EventBusHelper.postEvent(17, null);
        SingleButtonDialog singleButtonDialog = new SingleButtonDialog(this);
        singleButtonDialog.setConfirmListener(this::navigateAfterAuth);
        singleButtonDialog.show();
        singleButtonDialog.setConfirmText("确认");
        singleButtonDialog.setMessage("已实名认证！");
    }

    private void navigateAfterAuth() {
        if (isMyInfo) {
            finish();
        } else {
            launchActivity(MainActivity.class);
            finish();
        }
    }


    @Override
    public void onIdNumberRecognized(IdNumberBean idNumberBean) {
        // On a sex mismatch, submit is disabled and idNumberBean and frontImageUrl are left as
        // they were. The front image is not shown.
        if (userInfo.getSex() != idNumberBean.getSex()){
            ToastUtils.showToast(this,"性别不符~");
            submitBtn.setEnabled(false);
        }else {
            this.idNumberBean = idNumberBean;
            frontImageUrl = idNumberBean.getIdFrontUrl();
            submitBtn.setEnabled(true);
            positiveLayout.setVisibility(View.GONE);
            ImageLoader.loadImage(this, frontImageUrl, positiveIv);
        }

    }

    @Override
    public void onBackImageUploaded(String url) {
        // Enables submit even if the front side is not done yet. Submit itself still checks all
        // three values.
        backImageUrl = url;
        submitBtn.setEnabled(true);
        negativeLayout.setVisibility(View.GONE);
        ImageLoader.loadImage(this, backImageUrl, negativeIv);
    }

    @Override
    public void onFinish() {
        finish();
    }

    /**
     * Both error callbacks disable submit until a later successful callback enables it again.
     */
    @Override
    public void onUploadError(String error) {
        ToastUtils.showToast(this, error);
        submitBtn.setEnabled(false);
    }

    @Override
    public void onIdCheckError(String error) {
        ToastUtils.showToast(this, error);
        submitBtn.setEnabled(false);
    }

    @Override
    public void onListLoaded(ArrayList<String> path) {

    }

    @Override
    public void onUploaded(String path) {
        // Closes the loading dialog from onActivityResult, then sends the uploaded path to the
        // presenter by side: the front goes to recognition and the back to checking.
        LoadingDialogHelper.dismissLoading();
        if (uploadSide == 1) {
            presenter.recognizeIdFront(path);
        } else if (uploadSide == 2) {
            presenter.checkIdBack(path);
        }
    }

    @Override
    public void onFailed() {
        LoadingDialogHelper.dismissLoading();
    }
}
