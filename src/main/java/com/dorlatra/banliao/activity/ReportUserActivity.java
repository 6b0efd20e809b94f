/*
 * Lets the user report another user. The user picks a report type from a list, writes text and
 * attaches photos, shown as a grid of thumbnails ending in an add tile. Report types come from the
 * "report" preference cache, or from the presenter when nothing is cached. Tapping the right
 * title-bar text submits. With no photos the presenter reports directly with an empty path array.
 * With photos, a background thread shrinks oversized images into a cache folder and the presenter
 * uploads them with the report.
 */
package com.dorlatra.banliao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.ReportTypeAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.ReportTypeBean;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.ReportContract;
import com.dorlatra.banliao.dialog.SelectMessageDialog;
import com.dorlatra.banliao.presenter.ReportUserPresenter;
import com.dorlatra.banliao.utils.BitmapUtils;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.GlideImageEngine;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class ReportUserActivity extends BaseActivity<ReportUserPresenter> implements View.OnClickListener, ReportContract.ReportView {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.upload_pic_layout)
    FlexboxLayout uploadPicLayout;
    @BindView(R.id.edit_content)
    EditText editContent;

    private ReportTypeAdapter reportTypeAdapter;

    /**
     * Id of the reported user from the "userId" extra; 0 when the extra is absent.
     */
    private int userId;

    /**
     * Checked in onRequestPermissionsResult to recognise this screen's storage request.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * Local paths of the chosen photos, in display order. refreshPicViews draws one tile per
     * entry, and the remove buttons take entries out by value.
     */
    private List<String> picPaths = new ArrayList<>();

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        setTitleBarText("举报");
        setRightText("提交");
        setLeftIcon(R.mipmap.nav_btn_back);
        userId = getIntent().getIntExtra("userId", 0);

        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        reportTypeAdapter = new ReportTypeAdapter(this);
        recycler.setAdapter(reportTypeAdapter);
        // Cached types are read from the "report" key of the "report" preferences. The first entry
        // is pre-selected, so a type is selected from the start.
        ArrayList<ReportTypeBean> list = (ArrayList<ReportTypeBean>) PreferenceUtils.getObject(this, "report", "report");
        if (list != null) {
            list.get(0).setCheck(true);
            reportTypeAdapter.setItems(list);
        } else {
            //请求举报内容选项
            presenter.loadReportTypes();
        }
        // On first entry picPaths is empty, so this draws only the add tile.
        refreshPicViews();
    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    protected int getLayoutId() {
        // Adjust-pan keeps the window size and shifts the content so the focused text field stays
        // above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_report_user;
    }

    /**
     * Rebuilds the whole photo grid from picPaths. Each path gets a tile with its image and a
     * visible remove button tagged with that path, and one add tile follows. Tiles are square, a
     * quarter of the screen width minus 20dp: on a 1080px screen at density 3 that is (1080 - 60)
     * / 4 = 255px.
     */
    private void refreshPicViews() {

        uploadPicLayout.removeAllViews();
        int width = DensityUtils.getScreenSize(this)[0];
        int size = (width - DensityUtils.dp2px(this, 20.0F)) / 4;
        int count = picPaths.size();

        // The loop runs count + 1 times, so the last pass, where i == count, builds the add tile.
        for (int i = 0; i < count + 1; i++) {
            View containerView = LayoutInflater.from(this).inflate(R.layout.item_upload_pic, uploadPicLayout, false);
            ImageView imageView = (ImageView) containerView.findViewById(R.id.pic_iv);

            if (i <= count - 1) {
                String picPath = picPaths.get(i);
                ImageView removeIv = (ImageView) containerView.findViewById(R.id.remove_iv);
                removeIv.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(this, picPath, imageView);
                removeIv.setTag(picPath);
                removeIv.setOnClickListener(this);
            } else {
                // 末尾的添加图片按钮，已达上限时隐藏
                imageView.setImageResource(R.mipmap.btn_upload_photo);
                imageView.setContentDescription("添加");
                imageView.setOnClickListener(this);
                // At MAX_PHOTO_COUNT paths the add tile is hidden but stays in the layout. The
                // remove handler can then show it again as the last child.
                if (count >= AppConstants.MAX_PHOTO_COUNT) {
                    containerView.setVisibility(View.GONE);
                }
            }

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(size, size);
            uploadPicLayout.addView(containerView, layoutParams);
        }
    }

    /**
     * The dialog is shown on the UI thread, and compression and upload run on a new thread so file
     * work does not block the screen.
     */
    private void submitReport(List<String> urls) {
        LoadingDialogHelper.showLoading(this, "举报中...", false);
        new Thread(() -> compressAndUpload(urls)).start();
    }

    /**
     * Handles each selected path in turn. An image wider or taller than MAX_IMAGE_SIZE is
     * recompressed to JPEG within MAX_IMAGE_SIZE on both sides, into a photo folder under the
     * cache directory. A smaller one is used as it is if its file exists. Only a non-empty file
     * list goes to the presenter, together with the user id, the selected type id and the trimmed
     * text.
     */
    private void compressAndUpload(List<String> urls) {

        ArrayList<File> fileList = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {

            File cacheDir = FileUtils.getCacheDirectory(this, "/test/");
            String tempPath = cacheDir.getAbsolutePath() + "/photo/";
            File tempFile = new File(tempPath);
            if (!tempFile.exists()) {
                // mkdir creates only the last folder level, so the cache directory must already
                // exist.
                tempFile.mkdir();
            }

            BitmapFactory.Options options = BitmapUtils.decodeBounds(urls.get(i));

            int width = options.outWidth;
            int height = options.outHeight;
            int maxWidth = AppConstants.MAX_IMAGE_SIZE;
            int maxHeight = AppConstants.MAX_IMAGE_SIZE;

            // For example, if MAX_IMAGE_SIZE were 1280, a 4000x3000 photo would be recompressed,
            // while a 1000x800 one would be uploaded unchanged.
            if (width > AppConstants.MAX_IMAGE_SIZE || height > AppConstants.MAX_IMAGE_SIZE) {

                // The output file is named by the current time in milliseconds, and that new file,
                // not the source, is what gets uploaded.
                String compressedPath = tempPath + System.currentTimeMillis() + ".jpg";
                BitmapUtils.compressImage(this, urls.get(i), compressedPath, Bitmap.CompressFormat.JPEG, maxWidth, maxHeight, false);

                fileList.add(new File(compressedPath));
            } else {
                String distPath = urls.get(i);
                File file = new File(distPath);
                // A small image whose path no longer exists is left out of the upload.
                if (file.exists()) {
                    fileList.add(file);
                }
            }
        }

        if (fileList.size() > 0) {
            presenter.uploadPicsAndReport(fileList, userId, reportTypeAdapter.getSelectedBean().getId(), editContent.getText().toString().trim());
        }
    }

    @Override
    protected void onRightTextClick() {

        // With no photos, the report goes straight to the presenter on the UI thread with an empty
        // path array. With photos, submission waits for compression on the background thread.
        if (picPaths.size() > 0) {
            submitReport(picPaths);
        } else {
            String[] paths = new String[0];
            presenter.reportUser(paths, userId, reportTypeAdapter.getSelectedBean().getId(), editContent.getText().toString().trim());
        }
    }

    @Override
    public void showReportTypes(ArrayList<ReportTypeBean> data) {
        // The first type of the presenter's list is pre-selected, the same as the cached list in
        // initData.
        data.get(0).setCheck(true);
        reportTypeAdapter.setItems(data);
    }

    @Override
    public void showSubmitSuccess() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The add tile. On Android 6.0 and later the picker opens only from the permission
            // result, once storage access is granted; on older versions it opens at once. The
            // limit passed is the room left: if the maximum were 9, with 3 photos chosen the
            // picker would allow 6.
            case R.id.pic_iv:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermissions();
                    return;
                }
                openPicker(AppConstants.MAX_PHOTO_COUNT - picPaths.size(), 0);
                break;
            // Removes the path by value and drops only that tile, without a full refresh. The last
            // child is the add tile, which is made visible again because there is now room for
            // another photo.
            case R.id.remove_iv:
                String path = (String) v.getTag();
                picPaths.remove(path);
                uploadPicLayout.removeView((View) v.getParent());
                View view = uploadPicLayout.getChildAt(uploadPicLayout.getChildCount() - 1);
                view.setVisibility(View.VISIBLE);
                break;
        }
    }

    protected void requestStoragePermissions() {

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:

                // Starts true only when there is at least one result, so an empty array, as from
                // an interrupted request, counts as denied. Any single denial also counts as
                // denied.
                boolean granted = grantResults.length > 0;

                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }

                if (granted) {
                    openPicker(AppConstants.MAX_PHOTO_COUNT - picPaths.size(), 0);
                } else {
                    showPermissionSettingDialog();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (RESULT_OK != resultCode) {
            return;
        }
        // Only results for request code 23 are read as picker results. Their non-blank paths are
        // appended to the field and the grid is rebuilt.
        if (requestCode == 23) {
            // This local list shadows the field, so the loop below writes through this.picPaths.
            List<String> picPaths = me.bzcoder.mediapicker.MediaPicker.obtainResult(this, requestCode, resultCode, data);
            if (null == picPaths || picPaths.size() <= 0) {
                return;
            }
            for (int i = 0; i < picPaths.size(); i++) {
                String url = picPaths.get(i);
                if (StringUtils.isBlank(url)) {
                    continue;
                }
                this.picPaths.add(url);
            }
            refreshPicViews();
        }
    }

    /**
     * count caps how many items can be picked in this session. type 0 opens the photo picker and
     * any positive type opens the camera; this class only passes 0.
     */
    private void openPicker(int count, int type) {
        me.bzcoder.mediapicker.MediaPicker.MediaPickerBuilder builder = me.bzcoder.mediapicker.MediaPicker.create(this);
        builder.setMaxPickCount(count);
        builder.setPickType(type);
        builder.setShowPreview(true);
        builder.setThemeColor(AppConstants.PICKER_COLOR);
        builder.setTitleColor(AppConstants.PICKER_TITLE_COLOR);
        builder.setSpanCount(AppConstants.PICKER_SPAN_COUNT);
        builder.setPreviewSpanCount(AppConstants.PICKER_SPAN_COUNT);
        builder.setMaxSelectCount(AppConstants.PICKER_MAX_SELECT);
        builder.setImageEngine(new GlideImageEngine());
        if (type > 0) {
            builder.setMediaPickerEnum(MediaPickerEnum.CAMERA);
        } else {
            builder.setMediaPickerEnum(MediaPickerEnum.PHOTO_PICKER);
        }
        builder.build().start();
    }
    /**
     * Shown when storage access is denied. Confirming opens this app's details page in system
     * settings so the user can grant the permission there. The page opens as a new task and is
     * kept out of history and the recents list.
     */
    private void showPermissionSettingDialog() {

        new SelectMessageDialog(this, getString(R.string.permissions_setting), R.string.cencel, R.string.setting,
                new SelectMessageDialog.ConfirmAction() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + "com.dorlatra.banliao"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        launchIntent(intent);
                    }
                }).show();
    }
}
