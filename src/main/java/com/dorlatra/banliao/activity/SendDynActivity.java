/*
 * Compose screen for a post made of text, optional photos or one video, a selected topic, and a
 * switch that sets publishType. Media is added through a four-option dialog that opens the picker.
 * onActivityResult appends the picked paths to selectedPaths, and refreshPicGrid redraws the tiles
 * from that list. The send button validates the text and disables itself. Text-only posts go
 * straight to publishWithPaths. Posts with media are resized on a worker thread and sent with
 * publishWithImages. showPublishSuccess closes the screen and showPublishFailure re-enables
 * sending.
 */
package com.dorlatra.banliao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.TopicLableAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.HotTopicBean;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.HotTopicPublishContract;
import com.dorlatra.banliao.dialog.PhotoSelectDialogFragment;
import com.dorlatra.banliao.dialog.SelectMessageDialog;
import com.dorlatra.banliao.presenter.PublishPresenter;
import com.dorlatra.banliao.utils.AppUtils;
import com.dorlatra.banliao.utils.BitmapUtils;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.GlideImageEngine;
import com.dorlatra.banliao.utils.ImageUtils;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.MediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;
import me.jessyan.autosize.internal.CancelAdapt;

/**
 * View.OnClickListener serves the add and remove tiles in the picture grid. PhotoOptionListener
 * receives the dialog's four media options.
 */
public class SendDynActivity extends BaseActivity<PublishPresenter> implements View.OnClickListener, HotTopicPublishContract.HotTopicPublishView, PhotoSelectDialogFragment.PhotoOptionListener, CancelAdapt {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.edit_jy)
    EditText editJy;
    @BindView(R.id.switch_btn)
    SwitchButton switchBtn;
    @BindView(R.id.upload_pic_layout)
    FlexboxLayout uploadPicLayout;
    @BindView(R.id.send_btn)
    CustomButton sendBtn;
    private TopicLableAdapter topicAdapter;

    /**
     * Matched in onRequestPermissionsResult to recognise the storage request.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    private PhotoSelectDialogFragment mediaDialog;
    /**
     * Ordered paths of the chosen media. This list drives the grid tiles, the picker's remaining
     * count and the files sent on publish.
     */
    private List<String> selectedPaths = new ArrayList<>();

    // 1 while the switch is checked, otherwise 0
    private int publishType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_dyn;
    }

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        setLeftIcon(R.mipmap.nav_btn_back);
        setTitleBarText("发动态");
        // Topics scroll in one horizontal row.
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        topicAdapter = new TopicLableAdapter(this);
        recycler.setAdapter(topicAdapter);
    }

    @Override
    protected void initListeners() {
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(buttonView, isChecked));

        // With no paths selected, this draws only the add tile.
        refreshPicGrid();
    }

    @Override
    protected void initAfterContent() {
        // The topics returned by the presenter arrive in showTopics.
        presenter.loadTopics();
    }

    @Override
    protected void onRightIconClick() {
        launchActivity(SendDynActivity.class);
    }

    @OnClick({R.id.send_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_btn:
                // Returns early when AppUtils.isClickAllowed reports false, so rapid repeat taps
                // send nothing.
                if (!AppUtils.isClickAllowed()) {
                    return;
                }
                // Text is required even when media is selected.
                if (StringUtils.isBlank(editJy.getText().toString())) {
                    ToastUtils.showToast(this, "发布内容不能为空");
                    return;
                }
                if (StringUtils.isBlank(editJy.getText().toString()) && selectedPaths.size() <= 0) {
                    ToastUtils.showToast(this, "发布内容不能为空");
                    return;
                }
                // The trimmed text is checked, which is the same text that gets published.
                if (AppUtils.containsSensitiveWord(this, editJy.getText().toString().trim())) {
                    ToastUtils.showToast(this, "发布内容不能包含敏感词");
                    return;
                }
                // The button stays disabled until showPublishFailure, or until compression yields
                // no files. On success the screen finishes instead.
                sendBtn.setEnabled(false);
                if (selectedPaths.size() > 0) {
                    compressAndPublish(selectedPaths);
                } else {
                    LoadingDialogHelper.showLoading(this, "发布中...", false);
                    // A text-only post is sent with an empty image array.
                    String[] images = new String[]{};
                    presenter.publishWithPaths(images, editJy.getText().toString().trim(), publishType,0, topicAdapter.getSelectedTopic());
                }
                break;
        }
    }

    /**
     * The loading dialog is shown on the calling thread. File work then runs on a new Thread, and
     * the presenter is called from that worker thread.
     */
    private void compressAndPublish(List<String> paths) {
        LoadingDialogHelper.showLoading(this, "发布中...", false);

        new Thread(new Runnable() {
            public void run() {
                // a potentially  time consuming task

                ArrayList<File> files = new ArrayList<>();
                for (int i = 0; i < paths.size(); i++) {
                    File file = FileUtils.getCacheDirectory(SendDynActivity.this, "/test/");
                    String path = file.getAbsolutePath() + "/photo/";
                    File f = new File(path);
                    if (!f.exists()) {
                        f.mkdir();
                    }

                    int maxWidth = AppConstants.MAX_IMAGE_SIZE;
                    int maxHeight = AppConstants.MAX_IMAGE_SIZE;
                    BitmapFactory.Options options = BitmapUtils.getImageOptions(paths.get(i));
                    // A file wider or taller than MAX_IMAGE_SIZE is written as a JPEG capped to
                    // MAX_IMAGE_SIZE in both directions. It is named by the current time in the
                    // photo cache folder. Smaller files are used in place.
                    if (options.outWidth > AppConstants.MAX_IMAGE_SIZE || options.outHeight > AppConstants.MAX_IMAGE_SIZE) {
                        String finalPath = path + System.currentTimeMillis() + ".jpg";
                        BitmapUtils.compressImage(SendDynActivity.this, paths.get(i), finalPath, Bitmap.CompressFormat.JPEG, maxWidth, maxHeight, false);

                        File tmpFile = new File(finalPath);
                        files.add(tmpFile);
                    } else {
                        String filePath = paths.get(i);
                        File tmpFile = new File(filePath);
                        // An original path that no longer exists is dropped silently. If every
                        // path is dropped, files stays empty.
                        if (tmpFile.exists()) {
                            files.add(tmpFile);
                        }
                    }
                }
                if (files.size() > 0) {
                    // Only the first file is checked for .mp4, since the grid hides the add tile
                    // once a single video is chosen.
                    if (files.get(0).getPath().endsWith(".mp4")) {
                        Bitmap b = MediaPicker.createVideoThumbnail(files.get(0).getPath());
                        File file = new File(FileUtils.getCacheDirectory(SendDynActivity.this, "/test/image/").getAbsolutePath(),
                                String.valueOf(System.currentTimeMillis()) + ".jpg");
                        String orgPath = file.getPath();
                        // The video thumbnail is saved as a 540x960 JPEG in the image cache
                        // folder. Its path goes with the video, while image posts pass "".
                        ImageUtils.saveScaledJpeg(b, orgPath, 540, 960);
                        presenter.publishWithImages(files, editJy.getText().toString().trim(), publishType, orgPath, topicAdapter.getSelectedTopic());
                        // Returning here keeps the image-only publish call below from also
                        // running.
                        return;
                    }
                    presenter.publishWithImages(files, editJy.getText().toString().trim(), publishType, "", topicAdapter.getSelectedTopic());
                } else {
                    // View changes must run on the main thread. Nothing remains to upload, so the
                    // dialog closes and sending is allowed again.
                    runOnUiThread(() -> {
                        LoadingDialogHelper.dismissLoading();
                        sendBtn.setEnabled(true);
                    });
                }
            }
        }).start();

    }


    /**
     * Rebuilds every tile from selectedPaths: one per path plus a trailing add tile. Tiles are
     * square at (screen width − 20dp) / 4. For example, if the screen is 1080px and dp2px gives
     * 60px, each tile is 255px.
     */
    private void refreshPicGrid() {
        uploadPicLayout.removeAllViews();
        int[] screenSize = DensityUtils.getScreenSize(this);
        int width = screenSize[0] - DensityUtils.dp2px(this, 20);
        int size = width / 4;

        int picNum = selectedPaths.size();
        for (int i = 0; i < picNum + 1; i++) {
            View picView = LayoutInflater.from(this).inflate(R.layout.item_upload_pic, uploadPicLayout, false);
            ImageView img = picView.findViewById(R.id.pic_iv);
            // Indices below picNum get an image tile whose remove button is tagged with its path.
            // Index picNum is the add tile.
            if (i <= picNum - 1) {
                String path = selectedPaths.get(i);
                ImageView removeIv = picView.findViewById(R.id.remove_iv);
                removeIv.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(SendDynActivity.this, path, img);
                removeIv.setTag(path);
                removeIv.setOnClickListener(this);
            } else {
                img.setImageResource(R.mipmap.btn_upload_photo);
                img.setContentDescription("添加");
                img.setOnClickListener(this);
                // The add tile is hidden once the count reaches MAX_PHOTO_COUNT, or when the only
                // item is an .mp4 video.
                if (picNum >= AppConstants.MAX_PHOTO_COUNT) {
                    picView.setVisibility(View.GONE);
                }
                if (selectedPaths.size() == 1 && selectedPaths.get(0).endsWith(".mp4")) {
                    picView.setVisibility(View.GONE);
                }
            }

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(size, size);
            uploadPicLayout.addView(picView, layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the add tile's image has this listener. On Android M and later, permission is
            // requested first and the dialog opens from the permission callback.
            case R.id.pic_iv:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermission();
                } else {
                    showMediaPickDialog();
                }
                break;
            case R.id.remove_iv:
                String removePath = (String) v.getTag();
                // remove(Object) drops the first equal path. That one tile is removed without a
                // full rebuild.
                selectedPaths.remove(removePath);
                uploadPicLayout.removeView((View) v.getParent());
                // The last child is the add tile. It is shown again because the count has just
                // dropped below the limit.
                uploadPicLayout.getChildAt(uploadPicLayout.getChildCount() - 1).setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 请求文件读写权限
     */
    protected void requestStoragePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Starts false when no results come back, so a cancelled request counts as denied.
                boolean isAllGranted = grantResults.length > 0;
                // 判断是否所有的权限都已经授予了
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
                if (isAllGranted) {
                    showMediaPickDialog();
                } else {
                    // When any permission is refused, a dialog offers to open the app's system
                    // settings.
                    showPermissionSettingDialog();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // request codes of the media picker results
            if (requestCode == 23 || requestCode == 101) {
                List<String> photos = MediaPicker.obtainResult(this, requestCode, resultCode, data);
                if (photos != null && photos.size() > 0) {
                    // New paths are appended after existing ones, and blank entries are skipped.
                    // The grid is redrawn only if the picker returned something.
                    for (int i = 0; i < photos.size(); i++) {
                        String path = photos.get(i);
                        if (!StringUtils.isBlank(path)) {
                            selectedPaths.add(path);
                        }
                    }
                    refreshPicGrid();
                }
            }
        }
    }

    private void showMediaPickDialog() {
        mediaDialog = new PhotoSelectDialogFragment();
        mediaDialog.setListener(SendDynActivity.this);
        Bundle bundle = new Bundle();
        // The current selection count is passed to the dialog under "size".
        bundle.putInt("size", selectedPaths.size());
        mediaDialog.setArguments(bundle);
        mediaDialog.show(getSupportFragmentManager(), "cameraDialogFragment");
    }

    private void showPermissionSettingDialog() {
        new SelectMessageDialog(this, getString(R.string.permissions_setting), R.string.cencel, R.string.setting, new SelectMessageDialog.ConfirmAction() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The settings screen opens on this app's own package details page.
                intent.setData(Uri.parse("package:com.dorlatra.banliao"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                launchIntent(intent);
            }
        }).show();

    }

    @Override
    public void showPublishSuccess() {
        ToastUtils.showToast(this, "发布成功");
        // The screen closes on success, so the disabled button is never re-enabled.
        finish();
    }

    @Override
    public void showTopics(ArrayList<HotTopicBean> topics) {
        topicAdapter.setTopics(topics);
    }

    @Override
    public void showPublishFailure() {
        sendBtn.setEnabled(true);
    }

    @Override
    public void onFirstOptionSelected() {
        // Each dialog option maps to a mode 1–4 of launchMediaPicker, and the dialog closes after
        // launching.
        launchMediaPicker(1);
        mediaDialog.dismiss();
    }

    @Override
    public void onSecondOptionSelected() {
        launchMediaPicker(2);
        mediaDialog.dismiss();
    }

    @Override
    public void onThirdOptionSelected() {
        launchMediaPicker(3);
        mediaDialog.dismiss();
    }

    @Override
    public void onFourthOptionSelected() {
        launchMediaPicker(4);
        mediaDialog.dismiss();
    }

    private void launchMediaPicker(int which) {
        MediaPicker.MediaPickerBuilder builder = MediaPicker.create(SendDynActivity.this);
        if (which == 1) { // 图片选择
            // Photo modes allow only the slots left in the grid. A limit of N with 3 already
            // chosen allows N − 3.
            builder.setMaxPickCount(AppConstants.MAX_PHOTO_COUNT - selectedPaths.size());
            builder.setPickType(0);
            builder.setMediaPickerEnum(MediaPickerEnum.PHOTO_PICKER);
        } else if (which == 2) { // 拍照
            builder.setMaxPickCount(AppConstants.MAX_PHOTO_COUNT - selectedPaths.size());
            builder.setPickType(0);
            builder.setMediaPickerEnum(MediaPickerEnum.CAMERA);
        } else if (which == 3) { // 拍视频
            // Both video modes set pick count 0 and pick type 1, differing only in camera versus
            // gallery.
            builder.setMaxPickCount(0);
            builder.setPickType(1);
            builder.setMediaPickerEnum(MediaPickerEnum.CAMERA);
        } else if (which == 4) { // 选择视频
            builder.setMaxPickCount(0);
            builder.setPickType(1);
            builder.setMediaPickerEnum(MediaPickerEnum.PHOTO_PICKER);
        }
        // Shared settings apply to every mode. A which value outside 1–4 starts the picker with
        // only these settings.
        builder.setShowPreview(true);
        builder.setThemeColor(AppConstants.PICKER_COLOR);
        builder.setTitleColor(AppConstants.PICKER_TITLE_COLOR);
        builder.setSpanCount(AppConstants.PICKER_SPAN_COUNT);
        builder.setPreviewSpanCount(AppConstants.PICKER_SPAN_COUNT);
        builder.setMaxSelectCount(AppConstants.PICKER_MAX_SELECT);
        builder.setImageEngine(new GlideImageEngine());
        builder.build().start();
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The value is read at send time, so the switch state at that moment is what gets
            // published.
            publishType = 1;
        } else {
            publishType = 0;
        }
    }
}
