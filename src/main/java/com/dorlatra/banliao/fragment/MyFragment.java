/*
 * Renders the signed-in user's profile screen and routes its taps to other screens, with avatar
 * and album photo upload in between. Each time the fragment becomes visible, onFragmentVisible
 * asks the presenter for config, user info and income. The presenter answers through
 * onUserInfoLoaded, showConfig, showIncome and showAvatar, and updateUserInfoView then fills the
 * views from the userInfo field. Photo actions are recorded in pendingAction and run only once the
 * storage and camera permissions are held. Their results come back through onActivityResult as a
 * pick, then a crop, then an avatar upload, or as a multi-pick that is compressed on a worker
 * thread and uploaded.
 */
package com.dorlatra.banliao.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.AuthCenterActivity;
import com.dorlatra.banliao.activity.BaseClipImageActivity;
import com.dorlatra.banliao.activity.BasicDataActivity;
import com.dorlatra.banliao.activity.BuyRoseActivity;
import com.dorlatra.banliao.activity.FeedBackActivity;
import com.dorlatra.banliao.activity.MyPhotoActivity;
import com.dorlatra.banliao.activity.MyPointsActivity;
import com.dorlatra.banliao.activity.MyTrendsActivity;
import com.dorlatra.banliao.activity.NewMyInfoActivity;
import com.dorlatra.banliao.activity.NewUpLoadIdNumActivity;
import com.dorlatra.banliao.activity.SetFUActivity;
import com.dorlatra.banliao.activity.SettingActivity;
import com.dorlatra.banliao.activity.ShareActivity;
import com.dorlatra.banliao.activity.TaskCenterActivity;
import com.dorlatra.banliao.activity.VipActivity;
import com.dorlatra.banliao.adapter.PhotoAdapter;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.AlbumBean;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.IncomeInfoBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.AvatarContract;
import com.dorlatra.banliao.dialog.ImproveInfoDialog;
import com.dorlatra.banliao.dialog.SelectMessageDialog;
import com.dorlatra.banliao.dialog.TipsUpAvatarDialog;
import com.dorlatra.banliao.presenter.ProfilePresenter;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.BitmapUtils;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.GlideImageEngine;
import com.dorlatra.banliao.utils.ImageUtils;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.PermissionChecker;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.utils.VerifyChecker;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.view.HorizontalLayout;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.MediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;
import me.jessyan.autosize.internal.CancelAdapt;

/**
 * The fragment also serves as the album adapter's listener, the presenter's avatar view and the
 * upload-tip dialog's callback target.
 */
public class MyFragment extends BaseFragment<ProfilePresenter> implements PhotoAdapter.AlbumActionListener, AvatarContract.AvatarView, TipsUpAvatarDialog.OnUpAvatarListener, CancelAdapt {

    @BindView(R.id.avatar_iv)
    RoundedImageView avatarIv;
    @BindView(R.id.no_avatar_layout)
    LinearLayout noAvatarLayout;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.sex_iv)
    ImageView sexIv;
    @BindView(R.id.sex_layout)
    LinearLayout sexLayout;
    @BindView(R.id.age_tv)
    TextView ageTv;
    @BindView(R.id.userid_tv)
    TextView useridTv;
    @BindView(R.id.money_btn)
    TextView moneyBtn;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.int_btn)
    TextView intBtn;
    @BindView(R.id.int_tv)
    TextView intTv;
    @BindView(R.id.money_msg_tv)
    TextView moneyMsgTv;
    @BindView(R.id.int_msg_tv)
    TextView intMsgTv;
    @BindView(R.id.city_age_tv)
    CustomButton cityAgeTv;
    @BindView(R.id.nbtn_dynamic)
    HorizontalLayout nbtnDynamic;
    @BindView(R.id.basic_data_layout)
    HorizontalLayout basicDataLayout;
    @BindView(R.id.auth_center_layout)
    HorizontalLayout authCenterLayout;
    @BindView(R.id.share_layout)
    HorizontalLayout shareLayout;
    @BindView(R.id.setting_layout)
    HorizontalLayout settingLayout;
    @BindView(R.id.complaint_layout)
    RelativeLayout complaintLayout;
    @BindView(R.id.meiyan_setting_layout)
    HorizontalLayout meiyanSettingLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.look_myinfo_btn)
    ImageView lookMyinfoBtn;
    @BindView(R.id.open_view_layout)
    HorizontalLayout openViewLayout;
    @BindView(R.id.renwu_layout)
    HorizontalLayout renwuLayout;
    /**
     * Every photo action needs all three permissions; handlePhotoAction checks them as one group
     * and requests them as one group.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Output file for the crop screen. cropImage sets it before launching the crop, and the
     * REQUEST_CROP_IMAGE result reads it back to find the image to upload.
     */
    private Uri imageUri;

    private static final int REQUEST_PICK_IMAGE = 1001;
    private static final int REQUEST_CROP_IMAGE = 1002;

    /**
     * Matched in onRequestPermissionsResult so that only this fragment's own permission request is
     * handled there.
     */
    private static final int REQUEST_PERMISSIONS = 200;
    public static final int TYPE_DEFAULT = 0x1;

    /**
     * Null until onUserInfoLoaded runs, so every method that reads it depends on the user info
     * having loaded first.
     */
    private UserInfo userInfo;
    /**
     * Delays the upload-avatar tip by 500 ms after a render of a profile that has no avatar.
     */
    private AvatarHandler avatarHandler;
    private ConfigBean configInfo;
    /**
     * Remembers which photo action caused a permission request so it can be resumed once the
     * permissions are granted: 101 picks an avatar from the gallery, 102 opens the multi-photo
     * picker, and 103 opens SetFUActivity.
     */
    private int pendingAction = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_my;
    }

    @Override
    protected void initListeners() {
        // Runs dependency injection on this fragment; onFragmentVisible still checks presenter for
        // null before using it.
        createFragmentComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        scrollView.smoothScrollTo(0, 0);
        avatarHandler = new AvatarHandler();
        // Config cached from an earlier run; if it is present, onFragmentVisible skips reloading
        // it.
        configInfo = (ConfigBean) PreferenceUtils.getObject(activity, "configinfo", "configinfo");
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Without a network nothing is requested and the views keep whatever they last showed.
        if (NetworkUtils.isNetworkConnected(activity)) {
            if (null != presenter) {
                // Config is fetched at most once per fragment instance, while user info and income
                // are refreshed on every visit.
                if (null == configInfo) {
                    presenter.loadAppConfig();
                }
                presenter.loadUserInfo();
                presenter.loadIncome();
            }
        } else {
            ToastUtils.showToast(activity, "网络连接错误");
        }

    }

    /**
     * Message 1 opens the tip dialog that asks the user to upload an avatar, with this fragment as
     * its listener so that onUpAvatar starts the pick flow.
     */
    private class AvatarHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 1) {
                new TipsUpAvatarDialog(activity, MyFragment.this).show();
            }
        }
    }

    /**
     * Requires userInfo to be non-null. The needAddInfo value picks one follow-up: 3 and 4 open
     * the improve-info dialog with type 0 and type 1, and 2 launches NewUpLoadIdNumActivity after
     * the views are filled.
     */
    private void updateUserInfoView() {
        if (userInfo.getNeedAddInfo() == 3) {
            ImproveInfoDialog improveDialog = new ImproveInfoDialog();
            Bundle args = new Bundle();
            args.putInt("type", 0);
            improveDialog.setArguments(args);
            improveDialog.show(getChildFragmentManager(), "tag");
        } else if (userInfo.getNeedAddInfo() == 4) {
            ImproveInfoDialog improveDialog = new ImproveInfoDialog();
            Bundle args = new Bundle();
            args.putInt("type", 1);
            improveDialog.setArguments(args);
            improveDialog.show(getChildFragmentManager(), "tag");
        }

        // Without an avatar URL, a placeholder chosen by sex is shown; the tip is queued only when
        // AppPrefs reports a new day since the last time, so it is not shown on every visit.
        if (StringUtils.isBlank(userInfo.getHeadPicUrl())) {
            noAvatarLayout.setVisibility(View.VISIBLE);
            avatarIv.setImageResource(userInfo.getSex() == 2 ? R.mipmap.login_btn_female_s : R.mipmap.login_btn_male_s);
            if (AppPrefs.getInstance().isNewDayForLastTime()) {
                //提示上传头像
                avatarHandler.sendEmptyMessageDelayed(1, 500);
            }
        } else {
            noAvatarLayout.setVisibility(View.GONE);
            ImageLoader.loadImage(activity, userInfo.getHeadPicUrl(), avatarIv);
        }

        nameTv.setText(userInfo.getNickName());
        if (!StringUtils.isBlank(userInfo.getCity())) {
            cityAgeTv.setVisibility(View.VISIBLE);
            cityAgeTv.setText(userInfo.getCity());
        } else {
            cityAgeTv.setVisibility(View.GONE);
        }

        // The two sex checks differ. The icon is male only when sex is 1, while the placeholder
        // and the badge background are female only when sex is 2. Sex 0 therefore shows the female
        // icon on the male background.
        sexIv.setImageResource(userInfo.getSex() == 1 ? R.mipmap.icon_male : R.mipmap.icon_female);
        sexLayout.setBackgroundResource(userInfo.getSex() == 2 ? R.drawable.age_shape_girl : R.drawable.age_shape_man);

        ageTv.setText("" + userInfo.getAge());
        useridTv.setText("ID: " + userInfo.getId());
        // This count comes from VoiceLiveState.songCount, not from userInfo.
        moneyTv.setText(String.valueOf(VoiceLiveState.songCount));

        // When the profile is incomplete the label gets a 6 dp red dot as its left drawable, and
        // when it is complete the drawable is cleared. The clearing keeps an earlier dot from
        // staying on the reused view.
        if (isInfoComplete()) {
            basicDataLayout.setText("已完善");
            basicDataLayout.getText().setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.aut_red_dot);
            drawable.setBounds(0, 0, DensityUtils.dp2px(6), DensityUtils.dp2px(6));
            basicDataLayout.setText("完善资料");
            basicDataLayout.getText().setCompoundDrawables(drawable, null, null, null);
        }
        nbtnDynamic.setText(userInfo.getMsgNum() + "条动态");

        // States 0 and 2 show a red dot and states 9 and 1 clear it; any other value leaves the
        // label and dot as they were.
        if (userInfo.getRealNameAuth() == 0) {
            //未认证
            Drawable drawable = getResources().getDrawable(R.mipmap.aut_red_dot);
            drawable.setBounds(0, 0, DensityUtils.dp2px(6), DensityUtils.dp2px(6));
            authCenterLayout.setText("未认证");
            authCenterLayout.getText().setCompoundDrawables(drawable, null, null, null);
        } else if (userInfo.getRealNameAuth() == 9) {
            //审核中
            authCenterLayout.setText("审核中");
            authCenterLayout.getText().setCompoundDrawables(null, null, null, null);
        } else if (userInfo.getRealNameAuth() == 1) {
            authCenterLayout.setText("已认证");
            authCenterLayout.getText().setCompoundDrawables(null, null, null, null);
        } else if (userInfo.getRealNameAuth() == 2) {
            Drawable drawable = getResources().getDrawable(R.mipmap.aut_red_dot);
            drawable.setBounds(0, 0, DensityUtils.dp2px(6), DensityUtils.dp2px(6));
            authCenterLayout.setText("认证失败");
            authCenterLayout.getText().setCompoundDrawables(drawable, null, null, null);
        }

        if (userInfo.getNeedAddInfo() == 2) {
            // 上传真实信息
            launchActivity(NewUpLoadIdNumActivity.class);
        }

        // A positive vip value shows the expiry text, and zero or below shows the prompt to open
        // VIP.
        if (userInfo.getVip() > 0) {
            openViewLayout.setText(userInfo.getVipExpired());
        } else {
            openViewLayout.setText("去开通");
        }
    }

    /**
     * True only when height, weight, education, salary and marriage are all non-blank; a single
     * blank field makes it false.
     */
    private boolean isInfoComplete() {
        return StringUtils.isBlank(userInfo.getHeight()) || StringUtils.isBlank(userInfo.getWeight())
                || StringUtils.isBlank(userInfo.getEducation()) || StringUtils.isBlank(userInfo.getSalary())
                || StringUtils.isBlank(userInfo.getMarriage()) ? false : true;
    }

    @OnClick({R.id.meiyan_setting_layout, R.id.look_myinfo_btn, R.id.money_btn, R.id.int_btn, R.id.nbtn_dynamic,
            R.id.basic_data_layout, R.id.auth_center_layout, R.id.share_layout, R.id.setting_layout,
            R.id.avatar_iv, R.id.iv_complaint, R.id.complaint_title, R.id.complaint_iv, R.id.open_view_layout,R.id.renwu_layout})
    public void onViewClicked(View view) {
        // The points, trends, share and task entries return early when VerifyChecker refuses, so
        // nothing is launched for an unverified user.
        switch (view.getId()) {
            case R.id.meiyan_setting_layout:
                // The beauty-settings entry goes through the permission check as action 103 before
                // SetFUActivity opens.
                pendingAction = 103;
                handlePhotoAction();
                break;
            case R.id.look_myinfo_btn:
                launchActivity(NewMyInfoActivity.class);
                break;
            case R.id.money_btn:
                launchActivity(BuyRoseActivity.class);
                break;
            case R.id.int_btn:
                if (!VerifyChecker.checkVerified(activity)) {
                    return;
                }
                launchActivity(MyPointsActivity.class);
                break;
            case R.id.nbtn_dynamic:
                if (!VerifyChecker.checkVerified(activity)) {
                    return;
                }
                Intent intent = new Intent(activity, MyTrendsActivity.class);
                intent.putExtra("userId", userInfo.getId());
                intent.putExtra("mymessage", true);
                launchIntent(intent);
                break;
            case R.id.basic_data_layout:
                launchActivity(BasicDataActivity.class);
                break;
            case R.id.auth_center_layout:
                launchActivity(AuthCenterActivity.class);
                break;
            case R.id.share_layout:
                if (!VerifyChecker.checkVerified(activity)) {
                    return;
                }
                Intent intent1 = new Intent(activity, ShareActivity.class);
                intent1.putExtra("title", "邀请用户");
                // Needs configInfo to be loaded. With an invite info URL U, token T and code C,
                // the page URL becomes U?token=T&code=C, and the share URL is the invite URL
                // followed by ?code=C.
                intent1.putExtra("url", configInfo.getMyInviteInfoUrl() + "?token=" + userInfo.getToken() + "&code=" + userInfo.getInviteCode());
                intent1.putExtra("share_url", configInfo.getInviteUrl() + "?code=" + userInfo.getInviteCode());
                launchIntent(intent1);
                break;
            case R.id.complaint_iv:
            case R.id.complaint_title:
            case R.id.iv_complaint:
                launchActivity(FeedBackActivity.class);
                break;
            case R.id.setting_layout:
                launchActivity(SettingActivity.class);
                break;
            case R.id.avatar_iv:
                // Tapping the avatar records action 101, so a permission grant that comes later
                // still continues with the gallery pick.
                pendingAction = 101;
                handlePhotoAction();
                break;
            case R.id.open_view_layout:
                Intent intentVip = new Intent(activity, VipActivity.class);
                intentVip.putExtra("jumpname","MyFragment");
                launchIntent(intentVip);
                break;
            case R.id.renwu_layout:
                if (!VerifyChecker.checkVerified(activity)) {
                    return;
                }
                launchActivity(TaskCenterActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUserInfoLoaded() {
        // Takes no argument and reads the object stored under the "userinfo" key, so the screen
        // shows whatever is cached there.
        userInfo = (UserInfo) PreferenceUtils.getObject(activity, "userinfo", "userinfo");
        updateUserInfoView();
    }

    @Override
    public void showAvatar(String url) {
        // Updates the cached user object as well as the view, so a later onUserInfoLoaded that
        // reads the cache shows the new avatar.
        userInfo.setHeadPicUrl(url);
        PreferenceUtils.saveObject(activity, userInfo, "userinfo", "userinfo");
        noAvatarLayout.setVisibility(View.GONE);
        ImageLoader.loadImage(activity, url, avatarIv);
    }

    @Override
    public void showConfig(ConfigBean configInfo) {
        this.configInfo = configInfo;
    }

    @Override
    public void showIncome(IncomeInfoBean bean) {
        // The withdrawable points arrive as a string and are parsed to a double; a null value or
        // non-numeric text throws instead of showing.
        intTv.setText(UiUtils.formatTwoDecimals(Double.parseDouble(bean.getPointCanWithdraw())));
    }

    /**
     * Either runs the pending action at once or requests the permissions; in the second case
     * onRequestPermissionsResult repeats the same branches for the saved pendingAction.
     */
    private void handlePhotoAction() {
        if (PermissionChecker.getInstance(activity).hasPermissions(permissions)) {
            if (pendingAction == 101) {
                pickImageFromGallery();
            } else if (pendingAction == 102) {
                // The picker limit is the room left in the album. For example, a limit of 8 with 5
                // photos held lets 3 more be picked, and 8 or more held shows the toast instead.
                if (userInfo.getPhotos().size() >= AppConstants.MAX_PHOTO_COUNT) {
                    ToastUtils.showToast(activity, "最多上传8张图片");
                    return;
                }
                openPhotoPicker(AppConstants.MAX_PHOTO_COUNT - userInfo.getPhotos().size(), 0);
            } else if (pendingAction == 103) {
                launchActivity(SetFUActivity.class);
            }
        } else {
            requestStoragePermissions();
        }
    }


    /**
     * The request goes through the host activity, so the result arrives only if the activity
     * passes it on to this fragment.
     */
    protected void requestStoragePermissions() {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            // An empty grantResults array leaves granted false, so it is handled the same as a
            // denial.
            boolean granted = grantResults.length > 0;
            for (int rt : grantResults) {
                if (rt != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            // These branches must match handlePhotoAction; the action is the one saved in
            // pendingAction before the request.
            if (granted) {
                if (pendingAction == 101) {
                    pickImageFromGallery();
                } else if (pendingAction == 102) {
                    if (userInfo.getPhotos().size() >= AppConstants.MAX_PHOTO_COUNT) {
                        ToastUtils.showToast(activity, "最多上传8张图片");
                        return;
                    }
                    openPhotoPicker(AppConstants.MAX_PHOTO_COUNT - userInfo.getPhotos().size(), 0);
                } else if (pendingAction == 103) {
                    launchActivity(SetFUActivity.class);
                }
            } else {
                // Any denied permission leads to a dialog that links to the app's system settings
                // instead of asking again.
                showPermissionSettingsDialog();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            // 23 is the media picker's request code
            if (requestCode != 23) {
                // A gallery pick returns early after starting the crop, a crop result breaks out
                // to upload imageUri, and any other code returns without doing anything.
                switch (requestCode) {
                    case REQUEST_PICK_IMAGE:
                        if (data == null) {
                            return;
                        }
                        // A missing intent or URI ends the flow silently, with no crop and no
                        // upload.
                        Uri uri = data.getData();
                        if (uri == null) {
                            return;
                        }
                        // 打开裁剪页面
                        cropImage(uri);
                        return;
                    // The cropped file is not in data; it is read from imageUri, which cropImage
                    // set before starting the crop.
                    case REQUEST_CROP_IMAGE:
                        break;
                    default:
                        return;
                }
                if (null != imageUri) {
                    String path = ImageUtils.getRealPathFromUri(imageUri, activity);
                    uploadAvatarFile(path);
                }
            }
            // Media-picker results are converted to album entries with id 0, and blank paths are
            // dropped; the upload runs only if at least one path remains.
            List<String> photoPahts = MediaPicker.obtainResult(activity, requestCode, resultCode, data);
            if (null != photoPahts && photoPahts.size() > 0) {
                ArrayList<AlbumBean> photos = new ArrayList<>();
                for (int i = 0; i < photoPahts.size(); i++) {
                    String path = photoPahts.get(i);
                    if (!StringUtils.isBlank(path)) {
                        AlbumBean photo = new AlbumBean();
                        photo.setUrlPhoto(path);
                        photo.setId(0);
                        photos.add(photo);
                    }
                }
                if (photos.size() > 0) {
                    uploadAlbumPhotos(photos);
                }
            }
        }
    }

    /**
     * Shows a non-cancelable loading dialog, then resizes and collects the files on a new thread
     * so that image decoding stays off the main thread.
     */
    private void uploadAlbumPhotos(ArrayList<AlbumBean> albumList) {
        LoadingDialogHelper.showLoading(this.activity, "上传中...", false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<File> photos = new ArrayList<>();
                File fileImg = null;
                // mkdir creates only the last directory level, so the cache directory that holds
                // photo/ has to exist already.
                for (int i = 0; i < albumList.size(); i++) {
                    String saveDir = FileUtils.getCacheDirectory(activity, "/test/").getAbsolutePath();
                    saveDir += "/photo/";
                    File dir = new File(saveDir);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    // Reads only the image bounds through BitmapUtils, so the width and height are
                    // known before any compression.
                    BitmapFactory.Options option = BitmapUtils.getImageOptions(albumList.get(i).getUrlPhoto());
                    int max = AppConstants.MAX_IMAGE_SIZE;
                    int width = option.outWidth;
                    int height = option.outHeight;
                    // Any side longer than MAX_IMAGE_SIZE triggers a JPEG compress into a file
                    // named by the current time. For example, with a limit of 1280, a 1920×1080
                    // image is compressed within 1280×1280, while a 1280×720 image is uploaded as
                    // is.
                    if (width > AppConstants.MAX_IMAGE_SIZE || height > AppConstants.MAX_IMAGE_SIZE) {
                        long timeStamp = System.currentTimeMillis();
                        String newPath = saveDir + timeStamp + ".jpg";
                        BitmapUtils.compressImage(activity, albumList.get(i).getUrlPhoto(), newPath, Bitmap.CompressFormat.JPEG, max, max, false);
                        fileImg = new File(newPath);
                        photos.add(fileImg);
                    } else {
                        // Images small enough are sent as the original file, and they are skipped
                        // if that file no longer exists.
                        String newPath = albumList.get(i).getUrlPhoto();
                        fileImg = new File(newPath);
                        if (fileImg.exists()) {
                            photos.add(fileImg);
                        }
                    }
                }
                // If every file was skipped, no upload is sent.
                if (photos.size() > 0) {
                    presenter.uploadPhotos(photos);
                }
            }
        }).start();
    }

    /**
     * The path comes from ImageUtils.getRealPathFromUri on the crop output URI.
     */
    private void uploadAvatarFile(String path) {
        File mFile = new File(path);
        presenter.uploadAvatar(mFile);
    }

    public void cropImage(Uri uri) {
        // A new file name based on the current time for every crop; onActivityResult reads this
        // field later.
        imageUri = Uri.fromFile(new File(FileUtils.getCacheDirectory(activity, "/test/image/").getAbsolutePath(),
                String.valueOf(System.currentTimeMillis()) + ".jpg"));
        Intent intent = new Intent(activity, BaseClipImageActivity.class)
                .putExtra("imagePath", uri)
                .putExtra("outputX", (int) getResources().getDimension(R.dimen.img_w))
                .putExtra("outputY", (int) getResources().getDimension(R.dimen.img_h))
                .putExtra("imageOutput", imageUri);
        // The crop is started from the fragment, so REQUEST_CROP_IMAGE comes back to this
        // fragment's onActivityResult.
        startActivityForResult(intent, REQUEST_CROP_IMAGE);
    }

    /**
     * 权限设置
     */
    private void showPermissionSettingsDialog() {
        // Confirming opens the system app-details settings screen in a new task that is kept out
        // of history and recents; cancelling only closes the dialog.
        new SelectMessageDialog(activity, getString(R.string.permissions_setting),
                R.string.cencel, R.string.setting,
                new SelectMessageDialog.ConfirmAction() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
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
     * 照片选择
     */
    private void openPhotoPicker(int max, int type) {
        // The picker is started from this fragment, and its result arrives in onActivityResult
        // with the request code 23 noted there.
        MediaPicker.MediaPickerBuilder builder = MediaPicker.create(this);
        builder.setMaxPickCount(max);
        builder.setPickType(type);
        builder.setShowPreview(true);
        builder.setThemeColor(AppConstants.PICKER_COLOR);
        builder.setTitleColor(AppConstants.PICKER_TITLE_COLOR);
        builder.setSpanCount(AppConstants.PICKER_SPAN_COUNT);
        builder.setPreviewSpanCount(AppConstants.PICKER_SPAN_COUNT);
        builder.setMaxSelectCount(AppConstants.PICKER_MAX_SELECT);
        builder.setImageEngine(new GlideImageEngine());
        // Any positive type opens the camera, and zero or below opens the gallery picker; both
        // callers here pass 0.
        if (type > 0) {
            builder.setMediaPickerEnum(MediaPickerEnum.CAMERA);
        } else {
            builder.setMediaPickerEnum(MediaPickerEnum.PHOTO_PICKER);
        }
        builder.build().start();
    }

    /**
     * Tries ACTION_PICK on the media store first, then ACTION_GET_CONTENT for openable images,
     * then a chooser, and shows a toast only when all three throw. Each one reports back with
     * REQUEST_PICK_IMAGE through the host activity.
     */
    private void pickImageFromGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");// 限定只显示照片
                activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
            } catch (Exception el) {
                el.printStackTrace();
                try {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    activity.startActivityForResult(Intent.createChooser(intent, "请选择相册"),
                            REQUEST_PICK_IMAGE);
                } catch (Exception er) {
                    er.printStackTrace();
                    ToastUtils.showToast(activity, "抱歉！无法打开相册");
                }
            }
        }
    }

    @Override
    public void onItemSelected(int position) {
        Intent intent = new Intent(activity, MyPhotoActivity.class);
        intent.putExtra("myphoto", true);
        launchIntent(intent);
    }

    @Override
    public void onMoreSelected() {

    }

    @Override
    public void onItemLongPressed(int position) {

    }

    @Override
    public void onUpAvatar() {
        // The tip dialog's upload button follows the same path as tapping the avatar.
        pendingAction = 101;
        handlePhotoAction();
    }

}
