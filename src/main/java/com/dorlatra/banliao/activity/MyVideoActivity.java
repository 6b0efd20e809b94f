/*
 * Shows a user's videos in a four-column grid, plays a video on tap, and lets the owner upload or
 * delete videos. initData reads the owner flag from the intent and the cached user info from
 * preferences, then builds the adapter and a delete-type action dialog. initAfterContent asks the
 * presenter for the videos. An upload goes from the storage permission request to the media
 * picker, then to the activity result, which saves a thumbnail and hands both files to the
 * presenter. After an upload or delete succeeds, the screen posts an event and reloads the list.
 */
package com.dorlatra.banliao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.VideoAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.VideoListBean;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.VideoContract;
import com.dorlatra.banliao.dialog.ActionDialogFragment;
import com.dorlatra.banliao.dialog.AuthTipsDialog;
import com.dorlatra.banliao.dialog.SelectMessageDialog;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.presenter.MyVideoPresenter;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.GlideImageEngine;
import com.dorlatra.banliao.utils.ImageUtils;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.MediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;
import me.jessyan.autosize.internal.CancelAdapt;

public class MyVideoActivity extends BaseActivity<MyVideoPresenter> implements VideoAdapter.VideoActionListener, VideoContract.VideoView,
        ActionDialogFragment.ActionDialogListener, CancelAdapt {


    @BindView(R.id.ablum_recycler)
    RecyclerView ablumRecycler;
    /**
     * Loaded from preferences in initData and reloaded in onUserInfoChanged; its id selects whose
     * videos are listed.
     */
    private UserInfo userInfo;
    public static final String EXTRA_PHOTO = "photo";
    public static final String EXTRA_MY_PHOTO = "myphoto";
    private VideoAdapter videoAdapter;
    private ActionDialogFragment bottomDialog;
    private static final int REQUEST_CODE_PICK = 1001;
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 200;


    private int maxCount;
    private AuthTipsDialog vipDialog;
    private VideoListBean videoListBean;
    /**
     * True when the intent marks the list as the user's own or the cached user has vip equal to 1.
     * It enables long-press deletion.
     */
    private boolean canDelete = false;


    @BindView(R.id.tips_tv)
    TextView tipsTv;

    private String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        // A missing extra gives false, so deletion stays off unless the caller turns it on or the
        // vip check below does.
        canDelete = getIntent().getBooleanExtra(EXTRA_MY_PHOTO, false);
        setLeftIcon(R.mipmap.nav_btn_back);
        // The stored user info must exist, since initData and initAfterContent read it without a
        // null check.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");

        if (canDelete) {
            setTitleBarText("我的视频");
            setRightText("上传视频");
            tipsTv.setText("长按可删除（至少有1个视频）");
        }
        bottomDialog = new ActionDialogFragment();
        bottomDialog.setListener(this);
        Bundle bundle = new Bundle();
        bundle.putInt("type", ActionDialogFragment.TYPE_DELETE);
        bottomDialog.setArguments(bundle);
        // A vip value of 1 turns deletion on even when the intent did not. The title and tips text
        // stay unchanged in that case.
        if (userInfo.getVip() == 1) {
            canDelete = true;
        }
        // The adapter is built after the vip override, so it sees the final canDelete value.
        videoAdapter = new VideoAdapter(this, false, canDelete, this);
        ablumRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        ablumRecycler.setAdapter(videoAdapter);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_photo;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onRightTextClick() {
        // From Android 6.0 storage access is granted at runtime, so the picker opens from
        // onRequestPermissionsResult; older versions open it directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermission();
        } else {
            openMediaPicker(0, 1);
        }
    }

    @Override
    protected void initAfterContent() {
        // Also serves as the reload after a successful upload or delete.
        presenter.loadVideos(userInfo.getId(), 0, 10);
    }

    protected void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE_PERMISSION);
    }

    /**
     * photo becomes the max pick count and video the pick type. Any video value above 0 selects
     * mixed photo-and-video mode, otherwise photos only; the calls here pass 0 and 1, so the mode
     * is BOTH.
     */
    private void openMediaPicker(int photo, int video) {
        MediaPicker.MediaPickerBuilder mediaPickerBuilder = MediaPicker.create(this);
        mediaPickerBuilder.setMaxPickCount(photo);
        mediaPickerBuilder.setPickType(video);
        mediaPickerBuilder.setShowPreview(true);

        mediaPickerBuilder.setThemeColor(AppConstants.PICKER_COLOR);
        mediaPickerBuilder.setTitleColor(AppConstants.PICKER_TITLE_COLOR);

        mediaPickerBuilder.setSpanCount(AppConstants.PICKER_SPAN_COUNT);
        mediaPickerBuilder.setPreviewSpanCount(AppConstants.PICKER_SPAN_COUNT);
        mediaPickerBuilder.setMaxSelectCount(AppConstants.PICKER_MAX_SELECT);

        mediaPickerBuilder.setImageEngine(new GlideImageEngine());

        if (video > 0) {
            mediaPickerBuilder.setMediaPickerEnum(MediaPickerEnum.BOTH);
        } else {
            mediaPickerBuilder.setMediaPickerEnum(MediaPickerEnum.PHOTO_PICKER);
        }

        mediaPickerBuilder.build().start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 23 or 101 are read as picker output; anything
        // else goes to the superclass alone.
        if (resultCode == RESULT_OK && (requestCode == 23 || requestCode == 101)) {
            List<String> videoList = MediaPicker.obtainResult(this, requestCode, resultCode, data);
            // A null or empty selection does nothing; otherwise only the first picked path is
            // uploaded.
            if (videoList != null && videoList.size() > 0) {
                LoadingDialogHelper.showLoading(this, "上传中...", false);
                String path = videoList.get(0);
                Bitmap bitmap = MediaPicker.createVideoThumbnail(path);

                // The thumbnail name is the current time in milliseconds plus .jpg, in a cache
                // subdirectory, so each upload writes its own file.
                File thumbFile = new File(FileUtils.getCacheDirectory(this, "/test/image/").getAbsolutePath(), System.currentTimeMillis() + ".jpg");
                String thumbPath = thumbFile.getPath();
                // The thumbnail is written, scaled with the bounds 540 and 960, before the upload
                // call, because the presenter receives its path.
                ImageUtils.saveScaledJpeg(bitmap, thumbPath, 540, 960);
                ArrayList<File> files = new ArrayList<>();
                files.add(new File(path));
                presenter.uploadVideo(files, thumbPath);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            // An empty result array, as with an interrupted request, counts as denied; otherwise
            // every entry must be granted.
            boolean hasPermission = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                    break;
                }
            }
            if (hasPermission) {
                openMediaPicker(0, 1);
            } else {
                // On any denial the user is offered the app's system settings page.
                showPermissionSettingDialog();
            }
        }
    }

    private void showPermissionSettingDialog() {
        SelectMessageDialog dialog = new SelectMessageDialog(this, getString(R.string.permissions_setting), R.string.cencel, R.string.setting, () -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The settings page targets a fixed package name, not the package read at runtime.
            intent.setData(Uri.parse("package:" + "com.dorlatra.banliao"));
            // Settings open in a new task that leaves no history entry and no recent-apps entry.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            launchIntent(intent);
        });
        dialog.show();
    }

    @Override
    public void onVideoSelected(VideoListBean videoItem) {
        Intent intent = new Intent(MyVideoActivity.this, PlayVideoActivity.class);
        intent.putExtra("video", videoItem);
        startActivity(intent);
    }

    @Override
    public void onVideoLongPressed(VideoListBean videoItem, int size) {
        if (canDelete) {
            // size is the video count reported by the adapter. Deletion is offered only while more
            // than one video remains, so at least one is kept.
            if (size > 1) {
                // onPrimaryClick reads this to know which video the confirmed delete applies to.
                this.videoListBean = videoItem;
                bottomDialog.show(getSupportFragmentManager(), "ButtomDialog");
            } else {
                SingleButtonDialog dialog = new SingleButtonDialog(this);
                dialog.show();
                dialog.setMessage("至少有1个视频");
                dialog.setConfirmText("知道了");
            }
        }
    }

    @Override
    public void onMoreSelected() {
        // The auth button opens VipActivity, passing this screen's simple class name as jumpname.
        vipDialog = new AuthTipsDialog(this, 1, "开通VIP后可以查看MM的全部相册哦", R.string.danshen, R.string.goto_open_vip, new AuthTipsDialog.AuthListener() {
            @Override
            public void onAuth() {
                Intent intent = new Intent(MyVideoActivity.this, VipActivity.class);
                intent.putExtra("jumpname", MyVideoActivity.this.getClass().getSimpleName());
                startActivity(intent);
            }

            @Override
            public void onVoiceSign() {

            }
        });
        vipDialog.show();
    }

    @Override
    public void onPrimaryClick() {
        // The presenter takes the video id as a string.
        presenter.deleteVideo(String.valueOf(videoListBean.getId()));
    }

    @Override
    public void onDeleteSuccess() {
        // Notifies EventBus subscribers with no payload, then reloads the list from the presenter.
        EventBusHelper.postEvent(18, null);
        initAfterContent();

    }

    @Override
    public void onUserInfoChanged() {
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
    }

    @Override
    public void showVideos(ArrayList<VideoListBean> videos) {
        // Replaces the adapter's data with the new list and its count.
        videoAdapter.setData(videos, videos.size());
    }

    @Override
    public void onUploadSuccess(int userId) {
        ToastUtils.showToast(this, "上传成功");
        EventBusHelper.postEvent(18, null);
        initAfterContent();

    }

    @Override
    public void onSecondaryClick() {

    }

    @Override
    public void onTertiaryClick() {

    }


}
