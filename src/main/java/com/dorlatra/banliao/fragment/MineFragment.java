/*
 * Shows the signed-in user's profile and counters, routes taps to other screens, and lets the user
 * change the avatar or add album photos. Each time the fragment becomes visible it asks the
 * injected presenter for config, user info and income. The presenter answers through
 * onUserInfoLoaded and showConfig, which store the data and refresh the views. Avatar and face
 * actions first pass a permission check that records the wanted action in pendingAction and
 * resumes it on grant. A picked image goes through a crop activity whose output URI waits in
 * outputUri until the result arrives, and media-picker photos are downscaled on a worker thread
 * before upload.
 */
package com.dorlatra.banliao.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.AuthCenterActivity;
import com.dorlatra.banliao.activity.BaseClipImageActivity;
import com.dorlatra.banliao.activity.BasicDataActivity;
import com.dorlatra.banliao.activity.ChatMessageActivity;
import com.dorlatra.banliao.activity.MyPhotoActivity;
import com.dorlatra.banliao.activity.MyTrendsActivity;
import com.dorlatra.banliao.activity.NewMyInfoActivity;
import com.dorlatra.banliao.activity.SetFUActivity;
import com.dorlatra.banliao.activity.SettingActivity;
import com.dorlatra.banliao.activity.ShareActivity;
import com.dorlatra.banliao.activity.TaskCenterActivity;
import com.dorlatra.banliao.activity.VipActivity;
import com.dorlatra.banliao.activity.WallActivity;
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
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.GlideImageEngine;
import com.dorlatra.banliao.utils.ImageUtils;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.PermissionChecker;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.VerifyChecker;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.SettingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.MediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;
import me.jessyan.autosize.internal.CancelAdapt;

/**
 * It serves as the album listener, as the avatar view the presenter reports to, and as the
 * listener of the avatar tip dialog; CancelAdapt opts this screen out of AutoSize's screen
 * adaptation.
 */
public class MineFragment extends BaseFragment<ProfilePresenter> implements PhotoAdapter.AlbumActionListener, AvatarContract.AvatarView, TipsUpAvatarDialog.OnUpAvatarListener, CancelAdapt {

    /**
     * The value AvatarHandler checks to show the upload tip; updateUserInfoView posts it with a
     * 500 ms delay.
     */
    public static final int MSG_SHOW_AVATAR_TIP = 1;

    // Request codes
    private static final int REQUEST_PICK_IMAGE = 1001;
    /**
     * Request code for BaseClipImageActivity, which is started from the fragment itself, so its
     * result returns to this fragment's onActivityResult.
     */
    private static final int REQUEST_CLIP_IMAGE = 1002;
    /**
     * Passed to ActivityCompat.requestPermissions and matched in onRequestPermissionsResult; any
     * other request code is ignored there.
     */
    private static final int REQUEST_PERMISSION_CODE = 200;
    
    /**
     * All three permissions are requested together, and all must be granted before any pending
     * action runs, including the action that never uses the camera.
     */
    private String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Action to resume once permissions are held: 101 opens the gallery for the avatar and 103
     * opens SetFUActivity. Both callers of checkPermissionsAndPick set it first, and it keeps its
     * last value afterwards; 0, the start value, matches no branch, so nothing runs for it.
     */
    private int pendingAction = 0;

    /**
     * ButterKnife binds these fields to layout views by id; updateUserInfoView fills the header
     * and counters, and showConfig toggles the service bar.
     */
    @BindView(R.id.iv_me_avater) RoundedImageView iv_me_avater;
    @BindView(R.id.tv_me_nick_name) AppCompatTextView tv_me_nick_name;
    @BindView(R.id.iv_me_vip) AppCompatImageView iv_me_vip;
    @BindView(R.id.iv_me_nick_gender) AppCompatImageView iv_me_nick_gender;
    @BindView(R.id.tv_me_id) AppCompatTextView tv_me_id;
    @BindView(R.id.tv_me_diamond) TextView tv_me_diamond;
    @BindView(R.id.tv_me_integral) TextView tv_me_integral;
    @BindView(R.id.sb_me_service) SettingBar sb_me_service;

    @BindView(R.id.tv_me_attention) TextView tv_me_attention;
    @BindView(R.id.tv_me_fans) TextView tv_me_fans;
    @BindView(R.id.tv_me_visitor) TextView tv_me_visitor;

    /**
     * Null until the presenter first calls onUserInfoLoaded, so the click handlers that read it
     * check for null first.
     */
    private UserInfo userInfo;

    /**
     * File URI the crop activity writes to; startClipImage sets it before the crop starts, and
     * onActivityResult reads it when REQUEST_CLIP_IMAGE comes back.
     */
    private Uri outputUri;
    /**
     * Created in initView and bound to the looper of the thread that constructs it; used only to
     * delay the avatar tip.
     */
    private AvatarHandler handler;

    /**
     * Seeded from the preference cache in initView and replaced by showConfig; while it is null,
     * onFragmentVisible keeps asking the presenter to load it.
     */
    private ConfigBean config;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Config is fetched only until one is held, while user info and income are requested on
        // every visibility. The presenter is null until initListeners injects it, so loads are
        // skipped before then; with no network nothing is requested and only a toast is shown.
        if(NetworkUtils.isNetworkConnected(activity)){
            if(presenter != null){
                if(config == null){
                    presenter.loadAppConfig();
                }
                presenter.loadUserInfo();
                presenter.loadIncome();
            }
        } else {
            ToastUtils.showToast(activity, "网络连接错误");
        }
    }

    @Override
    public void onItemSelected(int position) {
        // Every album position opens the same screen; position is ignored, and the extra marks the
        // album as the user's own.
        Intent intent = new Intent(activity, MyPhotoActivity.class);
        intent.putExtra("myphoto", true);
        launchIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The handler must exist before updateUserInfoView can post the avatar tip to it.
        this.handler = new AvatarHandler();

        // The cached config shows the service entry at once, before the network copy arrives. The
        // entry is visible only when an online service account name is set, and without a cached
        // config the layout's default visibility stays.
        config = (ConfigBean) PreferenceUtils.getObject(activity, "configinfo", "configinfo");
        if(config != null){
            if(!TextUtils.isEmpty(config.getOnlineKeFuHxName())){
                sb_me_service.setVisibility(View.VISIBLE);
            } else {
                sb_me_service.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListeners() {
        // Dependency injection fills presenter here; until it runs, presenter stays null and
        // onFragmentVisible skips its loads.
        createFragmentComponent().inject(this);
    }

    @Override
    public void onUserInfoLoaded() {
        // Reloads the cached user info before rendering, since updateUserInfoView dereferences
        // userInfo without a null check.
        userInfo = (UserInfo) PreferenceUtils.getObject(activity,"userinfo","userinfo");
        updateUserInfoView();
    }

    private void updateUserInfoView() {
        // needAddInfo chooses the completion dialog: 3 shows it with type 0, 4 with type 1, and
        // any other value shows none. A new dialog with the same tag appears on every load that
        // still reports 3 or 4.
        if (userInfo.getNeedAddInfo() == 3){
            ImproveInfoDialog dialog = new ImproveInfoDialog();
            Bundle bundle =new Bundle();
            bundle.putInt("type",0);
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(),"tag");
        } else if (userInfo.getNeedAddInfo() == 4){
            ImproveInfoDialog dialog = new ImproveInfoDialog();
            Bundle bundle =new Bundle();
            bundle.putInt("type",1);
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(),"tag");
        }

        // With no avatar URL a default image is chosen by sex, where 2 gives the female image and
        // any other value the male one. The upload tip is posted only when AppPrefs reports a new
        // day since the last time.
        if(StringUtils.isBlank(userInfo.getHeadPicUrl())){
            iv_me_avater.setImageResource(userInfo.getSex() == 2 ? R.mipmap.login_btn_female_s : R.mipmap.login_btn_male_s);
            if(AppPrefs.getInstance().isNewDayForLastTime()){
                handler.sendEmptyMessageDelayed(MSG_SHOW_AVATAR_TIP, 500);
            }
        } else {
            ImageLoader.loadImage(activity, userInfo.getHeadPicUrl(), iv_me_avater);
        }
        tv_me_nick_name.setText(userInfo.getNickName());
        // The gender icon tests for sex 1, so any other value, including 2, shows the female icon.
        iv_me_nick_gender.setImageResource(userInfo.getSex() == 1 ? R.mipmap.ic_man_big : R.mipmap.ic_woman_big);
        tv_me_id.setText("ID: " + userInfo.getId());
        // Concatenating with an empty string hands setText text rather than a number.
        tv_me_diamond.setText(""+userInfo.getDiamonds());
        tv_me_integral.setText(""+userInfo.getPoints());

        tv_me_attention.setText(""+userInfo.getFollowNum());
        tv_me_fans.setText(""+userInfo.getFanNum());
        tv_me_visitor.setText(""+userInfo.getVisitorNum());

    }

    private void copyToClipboard(String text){
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is null, and the new clip replaces whatever the primary clip held before.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtils.showToast(activity, "复制成功~");
    }

    @Override
    public void onMoreSelected() {

    }

    @Override
    public void onItemLongPressed(int position) {

    }

    @OnClick({R.id.iv_me_avater, R.id.tv_me_homepage, R.id.iv_me_vip, R.id.sb_me_invitation_friend, R.id.sb_me_dynamic_center, R.id.sb_me_mine_center, R.id.sb_me_task_center,
            R.id.tv_me_wallet, R.id.tv_me_copy_id, R.id.sb_me_real_name, R.id.sb_me_face_union, R.id.ll_me_user, R.id.ll_me_integral, R.id.ll_me_diamond, R.id.sb_me_service,  R.id.sb_me_setting})
    public void onClick(View v){
        // Verified-only entries return when VerifyChecker refuses, and entries that need userInfo
        // or config stop while those are still null, so such a tap before the first load does
        // nothing.
        switch (v.getId()){
            case R.id.ll_me_user :
            case R.id.sb_me_mine_center :{      // 我的
                launchActivity(NewMyInfoActivity.class);
                break;
            }
            case R.id.iv_me_avater :{           // 用户头像
                // The pending code is resumed by checkPermissionsAndPick right away, or by
                // onRequestPermissionsResult after the system prompt.
                pendingAction = 101;
                checkPermissionsAndPick();
                break;
            }
            case R.id.tv_me_wallet : {
                launchActivity(WallActivity.class);  //我的钱包
                break;
            }
            case R.id.iv_me_vip : {
                Intent intent = new Intent(activity, VipActivity.class);
                intent.putExtra("jumpname","MyFragment");
                launchIntent(intent);
                break;
            }
            case R.id.sb_me_invitation_friend :{
                if(!VerifyChecker.checkVerified(activity)) return;
                if(config == null || userInfo == null) return;
                Intent intent = new Intent(activity, ShareActivity.class);
                intent.putExtra("title", "邀请用户");
                // Both links carry the invite code as a query parameter; with a base of B, token t
                // and code c the page is B?token=t&code=c, and with an invite base S the share
                // link is S?code=c.
                intent.putExtra("url", config.getMyInviteInfoUrl() + "?token="+userInfo.getToken() + "&code="+userInfo.getInviteCode());
                intent.putExtra("share_url", config.getInviteUrl() + "?code="+userInfo.getInviteCode());
                launchIntent(intent);
                break;
            }
            case R.id.sb_me_dynamic_center :{
                // 我的动态
                if(!VerifyChecker.checkVerified(activity)) return;
                if(userInfo == null) return;
                Intent intent = new Intent(activity, MyTrendsActivity.class);
                intent.putExtra("userId", userInfo.getId());
                intent.putExtra("mymessage", true);
                launchIntent(intent);
                break;
            }
            case R.id.sb_me_task_center :{
                // 任务中心
                if(!VerifyChecker.checkVerified(activity)) return;
                launchActivity(TaskCenterActivity.class);//任务中心
                break;
            }
            case R.id.sb_me_real_name :{
                // 实名认证
                launchActivity(AuthCenterActivity.class);//实名认证
                break;
            }
            case R.id.sb_me_face_union :{
                 //面容联盟
                pendingAction = 103;
                checkPermissionsAndPick();
                break;
            }
            case R.id.sb_me_setting :{
                //设置
                launchActivity(SettingActivity.class);
                break;
            }
            case R.id.tv_me_copy_id :{
                //拷贝ID
                if(userInfo == null) break;
                copyToClipboard((""+userInfo.getId()));
                break;
            }
            case R.id.sb_me_service : {
                //客服
                if(config == null) break;
                Intent intent = new Intent(getActivity(), ChatMessageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The chat partner id is the configured online service account name, the same
                // value that decides whether this entry is visible.
                intent.putExtra("userId", config.getOnlineKeFuHxName());
                launchIntent(intent);
                break;
            }
            case R.id.ll_me_integral : {
                // 我的积分
                if(!VerifyChecker.checkVerified(activity)) return;
                launchActivity(VipActivity.class); // 我的积分
                break;
            }
            case R.id.ll_me_diamond : {
                launchActivity(WallActivity.class);  //我的钱包
                break;
            }
            case R.id.tv_me_homepage :{
                launchActivity(BasicDataActivity.class);
                break;
            }
        }
    }

    private void checkPermissionsAndPick() {
        // When every permission is held the pending action runs at once; otherwise the system
        // prompt is shown and the action waits for onRequestPermissionsResult.
        if (PermissionChecker.getInstance(activity).hasPermissions(permissions)) {
            if (pendingAction == 101){
                openGallery();
            }else if (pendingAction==102){
                if(userInfo.getPhotos().size() >= AppConstants.MAX_PHOTO_COUNT) {
                    ToastUtils.showToast(activity, "最多上传8张图片");
                    return;
                }
                openMediaPicker(AppConstants.MAX_PHOTO_COUNT - userInfo.getPhotos().size(), 0);
            }else if (pendingAction==103){
                launchActivity(SetFUActivity.class);
            }
        } else {
            requestPermissions();
        }
    }

    private void requestPermissions() {
        // The request goes through the host activity, so the grant result reaches this fragment
        // only if the activity passes it on.
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The pending action needs every entry in grantResults to be granted; an empty array
        // passes the loop untouched and leaves allGranted true.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            // Same branching as checkPermissionsAndPick, repeated here because that call returned
            // after starting the request.
            if (allGranted) {
                if (pendingAction == 101) {
                    openGallery();
                } else if (pendingAction == 102) {
                    if(userInfo.getPhotos().size() >= AppConstants.MAX_PHOTO_COUNT) {
                        ToastUtils.showToast(activity, "最多上传8张图片");
                        return;
                    }
                    openMediaPicker(AppConstants.MAX_PHOTO_COUNT - userInfo.getPhotos().size(), 0);
                }else if (pendingAction==103){
                    launchActivity(SetFUActivity.class);
                }
            } else {
                // Denial of even one permission leads to the dialog that offers the system
                // settings page.
                showPermissionSettingsDialog();
            }
        }
    }

    private void showPermissionSettingsDialog() {
        new SelectMessageDialog(activity, getString(R.string.permissions_setting), R.string.cencel, R.string.setting, new SelectMessageDialog.ConfirmAction() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                // Opens the app details screen for this package, where permissions can be granted
                // by hand; NO_HISTORY and EXCLUDE_FROM_RECENTS keep that screen out of the back
                // stack and the recents list once it is left.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("package:com.dorlatra.banliao"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                launchIntent(intent);
            }
        }).show();
    }

    /**
     * dispatchMessage runs the base dispatch first. A MSG_SHOW_AVATAR_TIP message then shows the avatar
     * upload tip, with this fragment as listener, so accepting it lands in onUpAvatar.
     */
    private class AvatarHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            // The base dispatch finds no callback and no handleMessage override in this class, so
            // the tip dialog is the only effect of the message.
            super.dispatchMessage(msg);
            if(msg.what == MSG_SHOW_AVATAR_TIP){
                new TipsUpAvatarDialog(activity, MineFragment.this).show();
            }
        }
    }

    @Override
    public void showIncome(IncomeInfoBean bean) {

    }

    @Override
    public void showAvatar(String msg) {

    }

    @Override
    public void showConfig(ConfigBean config) {
        // The field is replaced even with null, which makes the next onFragmentVisible request
        // config again; in that case the service entry keeps its current visibility.
        this.config = config;

        if(config != null){
            if(!TextUtils.isEmpty(config.getOnlineKeFuHxName())){
                sb_me_service.setVisibility(View.VISIBLE);
            } else {
                sb_me_service.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onUpAvatar() {
        // Accepting the tip takes the same path as tapping the avatar.
        pendingAction = 101;
        checkPermissionsAndPick();
    }

    private void openMediaPicker(int maxCount, int pickType){
        {
            // The picker is launched from this fragment; grid columns, colours and the extra
            // select cap come from AppConstants, and GlideImageEngine draws the thumbnails.
            MediaPicker.MediaPickerBuilder builder = MediaPicker.create(this);

            // maxCount is the room left in the album, the photo limit minus the photos already
            // stored, so a limit of L with n photos lets the user pick L minus n more.
            builder.setMaxPickCount(maxCount);
            builder.setPickType(pickType);
            builder.setShowPreview(true);

            builder.setThemeColor(AppConstants.PICKER_COLOR);
            builder.setTitleColor(AppConstants.PICKER_TITLE_COLOR);
            builder.setSpanCount(AppConstants.PICKER_SPAN_COUNT);
            builder.setPreviewSpanCount(AppConstants.PICKER_SPAN_COUNT);
            builder.setMaxSelectCount(AppConstants.PICKER_MAX_SELECT);

            // Image Engine
            builder.setImageEngine(new GlideImageEngine());

            // A positive pick type switches the picker to camera mode. Zero, as passed here,
            // gives the plain photo picker.
            if(pickType > 0) {
                builder.setMediaPickerEnum(MediaPickerEnum.CAMERA);
            } else {
                builder.setMediaPickerEnum(MediaPickerEnum.PHOTO_PICKER);
            }
            // Execution build
            builder.build()
                    .start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for every request code.
        if(resultCode == Activity.RESULT_OK) {
            // The pick case stops after starting the crop; the crop case falls through into case 23
            switch (requestCode) {
                // A null intent or a missing data URI ends handling without starting a crop.
                case REQUEST_PICK_IMAGE:
                    // 获取选择的图片URI
                    if (data == null) {
                        return;
                    }
                    Uri imageUri = data.getData();
                    if (imageUri == null) {
                        return;
                    }
                    startClipImage(imageUri);
                    break;
                // Reached for a crop result; the upload runs when outputUri is non-null.
                case REQUEST_CLIP_IMAGE:
                    // 处理裁剪后的图片路径
                    if(outputUri != null) {
                        String imagePath = ImageUtils.getRealPathFromUri(outputUri, activity);
                        uploadAvatar(imagePath);
                    }
                // Reached directly for request code 23 and also by falling through from the crop
                // case above, so the picker's result parser gets whatever request code arrived
                // and returns the paths it recognises.
                case 23:
                    List<String> paths = MediaPicker.obtainResult(activity, requestCode, resultCode, data);
                    if (paths != null && paths.size() > 0) {
                        // Blank paths are skipped, and each other path becomes an AlbumBean with
                        // id 0; for the paths a, blank and b the list holds two beans, and
                        // uploadPhotos runs once with both.
                        ArrayList<AlbumBean> albums = new ArrayList<>();
                        for (int i = 0; i < paths.size(); i++) {
                            String path = paths.get(i);
                            if(!StringUtils.isBlank(path)) {
                                AlbumBean album = new AlbumBean();
                                album.setUrlPhoto(path);
                                album.setId(0);
                                albums.add(album);
                            }
                        }
                        if(albums.size() > 0) {
                            uploadPhotos(albums);
                        }
                    }
                    break;
            }
        }
    }

    // 打开相册
    private void openGallery() {
        // Each fallback runs only when the previous startActivityForResult throws, for example
        // when no app handles that intent. All three launches go through the host activity with
        // REQUEST_PICK_IMAGE, and if all fail a toast is shown.
        try {
            // 创建跳转到图库的Intent
            Intent intentToPickPic = new Intent(Intent.ACTION_PICK);
            // 设置Intent的data和type属性，以便选择图片
            intentToPickPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // 启动到图库的Intent，等待用户选择图片
            activity.startActivityForResult(intentToPickPic, REQUEST_PICK_IMAGE);
        } catch (Exception ex){
            ex.printStackTrace();
            try {
                // 如果以上方法无效，则尝试使用另一种方法来打开相册
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // 设置文件类型为图片类型
                intent.setType("image/*");
                activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
            } catch (Exception ex2){
                ex2.printStackTrace();
                try {
                    // 如果以上方法均无效，则尝试另一种方法来打开相册
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    // 设置文件类型为图片类型
                    intent.setType("image/*");
                    activity.startActivityForResult(Intent.createChooser(intent, "请选择相册"), REQUEST_PICK_IMAGE);
                } catch (Exception ex3) {
                    ex3.printStackTrace();
                    ToastUtils.showToast(activity, "抱歉！无法打开相册");
                }
            }
        }
    }

    // 启动图片裁剪界面
    public void startClipImage(Uri sourceUri) {
        // 创建输出URI，用于保存裁剪后的图片
        outputUri = Uri.fromFile(new File(FileUtils.getCacheDirectory(activity, "/test/image/").getAbsolutePath(), String.valueOf(System.currentTimeMillis())+".jpg"));
        // The output file is named by the current time in milliseconds inside a cache subfolder,
        // so each crop writes a new file; the source is passed as the Uri extra imagePath, not as
        // a file path.
        Intent intent = new Intent(activity, BaseClipImageActivity.class);
        intent.putExtra("imagePath", sourceUri);
        // 设置裁剪区域的宽高
        intent.putExtra("outputX", (int) getResources().getDimension(R.dimen.img_w));
        // Crop size comes from the img_w and img_h dimensions in pixels, truncated by the int
        // cast; for example 180.6 becomes 180.
        intent.putExtra("outputY", (int) getResources().getDimension(R.dimen.img_h));
        // The crop activity is told where to write, and onActivityResult later resolves the same
        // URI back to a file path.
        intent.putExtra("imageOutput", outputUri);
        // Started from the fragment rather than the activity, so REQUEST_CLIP_IMAGE comes back
        // through this fragment's onActivityResult.
        startActivityForResult(intent, REQUEST_CLIP_IMAGE);
    }

    private void uploadAvatar(String path) {
        // The path comes from ImageUtils resolving the crop output URI.
        File file = new File(path);
        // The presenter performs the upload; this method only wraps the resolved path in a File.
        presenter.uploadAvatar(file);
    }

    private void uploadPhotos(ArrayList<AlbumBean> photos) {
        // The loading dialog is shown on the calling thread before the worker starts, and the
        // worker then does all decoding and compressing.
        LoadingDialogHelper.showLoading(activity, "上传中...",false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<File> files = new ArrayList<>();
                for (int i = 0; i < photos.size(); i++) {
                    // The photo cache folder is built and checked on every loop pass; mkdir makes
                    // only the last folder, photo, beneath that cache path.
                    String originalPhotoDir = FileUtils.getCacheDirectory(activity, "/test/").getAbsolutePath() + "/photo/";
                    File photoDir = new File(originalPhotoDir);
                    if(!photoDir.exists()) {
                        photoDir.mkdir();
                    }
                    // Only the image bounds are read here, through outWidth and outHeight, to
                    // decide whether to shrink the photo.
                    BitmapFactory.Options options = BitmapUtils.getBitmapOptions(photos.get(i).getUrlPhoto());
                    int srcWidth = options.outWidth, srcHeight = options.outHeight;
                    int newWidth = AppConstants.MAX_IMAGE_SIZE, newHeight = AppConstants.MAX_IMAGE_SIZE;
                    // If either side exceeds MAX_IMAGE_SIZE, compressToFile writes a JPEG under a
                    // millisecond name, with MAX_IMAGE_SIZE as both target width and height, and
                    // that file is uploaded instead; an image wider than the limit is compressed
                    // even when its height is small.
                    if(srcWidth > AppConstants.MAX_IMAGE_SIZE || srcHeight > AppConstants.MAX_IMAGE_SIZE) {
                        String photoPath = originalPhotoDir+ System.currentTimeMillis()+".jpg";
                        BitmapUtils.compressToFile(activity, photos.get(i).getUrlPhoto(), photoPath, Bitmap.CompressFormat.JPEG, newWidth, newHeight, false);
                        files.add(new File(photoPath));
                    } else {
                        String photoPath = photos.get(i).getUrlPhoto();
                        File file = new File(photoPath);
                        // Images within the limit are sent unchanged, but only while the file
                        // still exists; a missing file is dropped without notice.
                        if(file.exists()) {
                            files.add(file);
                        }
                    }
                }
                // Nothing is uploaded when every path was dropped, and presenter.uploadPhotos is
                // called from this worker thread.
                if(files.size() > 0) {
                    presenter.uploadPhotos(files);
                }
            }
        }).start();
    }
}
