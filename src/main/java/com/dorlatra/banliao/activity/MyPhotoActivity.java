/*
 * Shows a photo album in a four-column grid, either the signed-in user's own album read from
 * preferences or another user's passed as a serializable extra. For the owner, the right title
 * text starts the upload path. That path checks storage permission, opens the media picker for the
 * remaining slots and collects the returned paths in onActivityResult. It then shrinks oversized
 * images on a background thread and hands the files to the presenter. refreshPhotos reloads the
 * album from preferences. Two flags split the roles: isOwner gates deletion by long press, while
 * isSelf, which VIP status also sets, controls how much of the album can be previewed. onVipOpened
 * rebuilds the adapter once VIP takes effect.
 */
package com.dorlatra.banliao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.PhotoAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.AlbumBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.AlbumContract;
import com.dorlatra.banliao.dialog.ActionDialogFragment;
import com.dorlatra.banliao.dialog.AuthTipsDialog;
import com.dorlatra.banliao.dialog.SelectMessageDialog;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.presenter.MediaUploadPresenter;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.BitmapUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.GlideImageEngine;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.PermissionChecker;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.MediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;
import me.jessyan.autosize.internal.CancelAdapt;

public class MyPhotoActivity extends BaseActivity<MediaUploadPresenter> implements PhotoAdapter.AlbumActionListener, AlbumContract.MediaUploadView, ActionDialogFragment.ActionDialogListener, CancelAdapt {
    /**
     * Intent key for the UserOtherBean whose album is shown when the album is not the user's own.
     */
    public static final String EXTRA_PHOTO = "photo";
    /**
     * Boolean intent key; true opens the signed-in user's own album.
     */
    public static final String EXTRA_MY_PHOTO = "myphoto";
    private static final int REQUEST_PICK_PHOTO = 1001;
    /**
     * Request code matched in onRequestPermissionsResult to recognise the storage permission
     * request.
     */
    private static final int REQUEST_PERMISSION = 200;
    @BindView(R.id.ablum_recycler)
    RecyclerView ablumRecycler;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    private ActionDialogFragment bottomDialog;
    private PhotoAdapter photoAdapter;
    /**
     * Position stored by the last long press and read by onPrimaryClick to choose the photo to
     * delete.
     */
    private int selectedIndex;
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private UserInfo userInfo;
    /**
     * The list shown by the adapter and indexed by preview and deletion; refreshPhotos replaces
     * it.
     */
    private ArrayList<AlbumBean> albums;
    private boolean isSelf = false;
    /**
     * Fixed from the intent extra and never widened by VIP status, unlike isSelf.
     */
    private boolean isOwner = false;

    /**
     * Kept so that onVipOpened can dismiss the VIP prompt once VIP has been granted.
     */
    private AuthTipsDialog vipDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_photo;
    }

    @Override
    protected void initView() {
        this.createActivityComponent().inject(this);
    }


    @Override
    protected void initData() {
        // A missing extra counts as false, so the intent then has to carry EXTRA_PHOTO or reading
        // the nickname fails.
        isSelf = getIntent().getBooleanExtra(EXTRA_MY_PHOTO, false);
        isOwner = isSelf;

        setLeftIcon(R.mipmap.nav_btn_back);
        // Loaded even for another user's album, because the VIP flag and the current photo count
        // both come from it.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        if (isSelf) {
            setTitleBarText("我的相册");
            setRightText("上传图片");
            tipsTv.setText("长按可删除（至少有3张图片）");
            albums = userInfo.getPhotos();
        } else {
            UserOtherBean userBean = (UserOtherBean) getIntent().getSerializableExtra(EXTRA_PHOTO);
            setTitleBarText(userBean.getNickName() + "的相册");
            albums = userBean.getPhotos();
        }

        bottomDialog = new ActionDialogFragment();
        bottomDialog.setListener(this);
        Bundle bundle = new Bundle();
        bundle.putInt("type", ActionDialogFragment.TYPE_DELETE);
        bottomDialog.setArguments(bundle);

        // From here on, a VIP user is treated as the owner for viewing. The adapter gets isSelf
        // true and onItemSelected previews every photo. Long-press deletion stays owner-only.
        if (userInfo.getVip() == 1) {
            isSelf = true;
        }
        photoAdapter = new PhotoAdapter(this, false, isSelf, this);

        // Four columns, with the full album list and its size handed to the adapter.
        ablumRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        ablumRecycler.setAdapter(photoAdapter);
        photoAdapter.setData(albums, albums.size());
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onRightTextClick() {
        // The upload text in the title bar is the entry point of the upload flow.
        checkStoragePermission();
    }

    private void checkStoragePermission() {
        if (PermissionChecker.getInstance(this).hasPermissions(permissions)) {
            // The picker limit is the number of free slots: with a limit of 8 and 5 stored photos
            // it allows 3 more picks.
            if (userInfo.getPhotos().size() >= AppConstants.MAX_PHOTO_COUNT) {
                ToastUtils.showToast(this, "最多上传8张图片");
            } else {
                pickPhotos(AppConstants.MAX_PHOTO_COUNT - userInfo.getPhotos().size(), 0);
            }
        } else {
            requestStoragePermission();
        }
    }

    protected void requestStoragePermission() {
        // Read and write storage are requested together under REQUEST_PERMISSION.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION);
    }

    private void pickPhotos(int count, int videoCount) {
        MediaPicker.MediaPickerBuilder mediaPickerBuilder = MediaPicker.create(this);
        mediaPickerBuilder.setMaxPickCount(count);
        mediaPickerBuilder.setPickType(videoCount);
        mediaPickerBuilder.setShowPreview(true);
        mediaPickerBuilder.setThemeColor(AppConstants.PICKER_COLOR);
        mediaPickerBuilder.setTitleColor(AppConstants.PICKER_TITLE_COLOR);

        mediaPickerBuilder.setSpanCount(AppConstants.PICKER_SPAN_COUNT);
        mediaPickerBuilder.setPreviewSpanCount(AppConstants.PICKER_SPAN_COUNT);
        mediaPickerBuilder.setMaxSelectCount(AppConstants.PICKER_MAX_SELECT);

        mediaPickerBuilder.setImageEngine(new GlideImageEngine());
        // Both call sites pass 0 as videoCount, so this screen always opens the photo picker
        // rather than the camera.
        if (videoCount > 0) {
            mediaPickerBuilder.setMediaPickerEnum(MediaPickerEnum.CAMERA);
        } else {
            mediaPickerBuilder.setMediaPickerEnum(MediaPickerEnum.PHOTO_PICKER);
        }
        mediaPickerBuilder.build().start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 23 is the request code under which the media picker returns its selection
        if (resultCode == RESULT_OK && requestCode == 23) {
            List<String> mPaths = MediaPicker.obtainResult(this, requestCode, resultCode, data);
            // A null or empty selection ends the handling without uploading anything.
            if (mPaths != null && mPaths.size() > 0) {
                ArrayList<AlbumBean> beans = new ArrayList<>();
                for (int i = 0; i < mPaths.size(); i++) {
                    String destPath = mPaths.get(i);
                    // Blank paths are skipped; each kept path becomes a new AlbumBean with id 0.
                    if (!StringUtils.isBlank(destPath)) {
                        AlbumBean photo = new AlbumBean();
                        photo.setUrlPhoto(destPath);
                        photo.setId(0);
                        beans.add(photo);
                    }
                }
                if (beans.size() > 0) {
                    uploadPhotos(beans);
                }
            }
        }

    }

    private void uploadPhotos(ArrayList<AlbumBean> beans) {
        LoadingDialogHelper.showLoading(this, "上传中...", false);

        // Bitmap decoding, compression and file checks run on a separate thread, away from the UI
        // thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<File> files = new ArrayList<>();
                for (int i = 0; i < beans.size(); i++) {
                    File fileDir = FileUtils.getCacheDirectory(MyPhotoActivity.this, "/test/");
                    File outPutFileDirPath = new File(fileDir.getAbsolutePath());
                    String destPath = outPutFileDirPath.getAbsolutePath() + "/photo/";
                    File photoDir = new File(destPath);
                    // mkdir creates only this last directory level, so its parent cache directory
                    // has to exist already.
                    if (!photoDir.exists()) {
                        photoDir.mkdir();
                    }
                    BitmapFactory.Options options = BitmapUtils.decodeBounds(beans.get(i).getUrlPhoto());
                    int sizeW = options.outWidth;
                    int sizeH = options.outHeight;
                    int maxWidth = AppConstants.MAX_IMAGE_SIZE;
                    int maxHeight = AppConstants.MAX_IMAGE_SIZE;
                    // Only oversized images are recompressed: if MAX_IMAGE_SIZE were 1280, a
                    // 4000x3000 photo would be written as a new JPEG under the photo directory,
                    // while a 1000x800 one would be uploaded from its original path.
                    if (sizeW > maxWidth || sizeH > maxHeight) {
                        String outFile = destPath + System.currentTimeMillis() + ".jpg";
                        BitmapUtils.compressToFile(MyPhotoActivity.this, beans.get(i).getUrlPhoto(), outFile, Bitmap.CompressFormat.JPEG, maxWidth, maxHeight, false);
                        files.add(new File(outFile));
                    } else {
                        String urlPhoto = beans.get(i).getUrlPhoto();
                        File file = new File(urlPhoto);
                        // An original file that no longer exists is dropped from the upload
                        // without a message.
                        if (file.exists()) {
                            files.add(file);
                        }
                    }
                }
                // The presenter is called only when at least one file survived the checks.
                if (files.size() > 0) {
                    presenter.uploadPhotos(files);
                }
            }
        });
        thread.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // Starts true only if results exist, so an empty result array, as from an interrupted
            // request, counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                if (userInfo.getPhotos().size() >= AppConstants.MAX_PHOTO_COUNT) {
                    ToastUtils.showToast(this, "最多上传8张图片");
                } else {
                    pickPhotos(AppConstants.MAX_PHOTO_COUNT - userInfo.getPhotos().size(), 0);
                }
            } else {
                // A denial leads to a dialog that can open this app's system settings page, where
                // storage access can be granted.
                showPermissionSettingDialog();
            }
        }
    }

    private void showPermissionSettingDialog() {
        SelectMessageDialog settingDialog = new SelectMessageDialog(this, getString(R.string.permissions_setting)
                , R.string.cencel, R.string.setting, new SelectMessageDialog.ConfirmAction() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory("android.intent.category.DEFAULT");
                // The fixed package URI makes the settings screen open the details page for this
                // app.
                intent.setData(Uri.parse("package:com.dorlatra.banliao"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                launchIntent(intent);
            }
        });
        settingDialog.show();
    }

    @Override
    public void onItemSelected(int position) {
        ArrayList<String> photoList = new ArrayList<>();
        // Non-VIP viewers of another user's album get only the first photo in the preview list
        // while the isUseNoneVip preference is on; otherwise every photo is listed.
        if (!isSelf) {
            if (AppPrefs.getInstance().isUseNoneVip()) {
                Rect rect = new Rect();
                photoList.add(albums.get(0).getUrlPhoto());
            } else {
                for (int i = 0; i < albums.size(); i++) {
                    Rect rect = new Rect();
                    photoList.add(albums.get(i).getUrlPhoto());
                }
            }
        } else {
            for (int i = 0; i < albums.size(); i++) {
                Rect rect = new Rect();
                photoList.add(albums.get(i).getUrlPhoto());
            }
        }

        // The preview opens only when at least one URL was collected, handing photoList and the
        // tapped position to the preview library.
        if (photoList.size() > 0) {
            ImagePreview
                    .a()
                    .a(MyPhotoActivity.this)
                    .a(position)
                    .b(photoList)
                    .h(R.mipmap.default_image)
                    .a(false)
                    .c(false)
                    .d(true)
                    .e(true)
                    .d(800)
                    .A();
        }
    }

    @Override
    public void onItemLongPressed(int position) {
        // Gated by isOwner rather than isSelf, so a VIP viewing someone else's album cannot
        // delete.
        if (isOwner) {
            // More than 3 photos are needed to delete one: with 4 the dialog opens and 3 would
            // remain, while with 3 a tip explains the minimum.
            if (albums.size() > 3) {
                selectedIndex = position;
                bottomDialog.show(getSupportFragmentManager(), "ButtomDialog");
            } else {
                SingleButtonDialog tipDialog = new SingleButtonDialog(this);
                tipDialog.show();
                tipDialog.setConfirmText("知道了");
                tipDialog.setMessage("相册至少有3张图片");
            }
        }
    }

    @Override
    public void onMoreSelected() {
        // Called by the adapter when a viewer without full access asks for more; the confirm
        // button opens VipActivity and passes this class's simple name as jumpname.
        vipDialog = new AuthTipsDialog(this, 1, "开通VIP后可以查看MM的全部相册哦", R.string.danshen, R.string.goto_open_vip, new AuthTipsDialog.AuthListener() {
            @Override
            public void onAuth() {
                Intent intent = new Intent(MyPhotoActivity.this, VipActivity.class);
                intent.putExtra("jumpname", MyPhotoActivity.this.getClass().getSimpleName());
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
        // Deletes by the server id of the long-pressed photo, sent as a string.
        presenter.removeItem(String.valueOf(albums.get(selectedIndex).getId()));
    }

    @Override
    public void onSecondaryClick() {

    }

    @Override
    public void onTertiaryClick() {

    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    public void refreshPhotos() {
        // The album is reloaded from preferences rather than patched in place, so the stored user
        // info has to be current before this callback runs.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        albums = userInfo.getPhotos();
        photoAdapter.setData(albums, albums.size());
        // Posts event code 17 with no payload so that other subscribers can react to the album
        // change.
        EventBusHelper.postEvent(17, null);
    }

    @Override
    public void onVipOpened() {
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        // Only a confirmed VIP flag in the reloaded user info widens viewing. A new adapter with
        // isSelf true then replaces the old one over the same albums, while isOwner stays
        // unchanged.
        if (userInfo.getVip() == 1) {
            isSelf = true;
            photoAdapter = new PhotoAdapter(this, false, isSelf, this);
            ablumRecycler.setAdapter(photoAdapter);
            photoAdapter.setData(albums, albums.size());
            if (vipDialog != null && vipDialog.isShowing()) {
                vipDialog.dismiss();
            }
        }
    }
}
