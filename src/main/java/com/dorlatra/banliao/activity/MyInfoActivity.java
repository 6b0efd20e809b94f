/*
 * Shows the signed-in user's profile, read from the UserInfo cached in preferences, with a strip
 * of album photos and a strip of video covers, and lets the user upload media and edit the dating
 * signature. initListeners loads the cached user, and initAfterContent asks the presenter for
 * fresh user info and the video list; the presenter answers through showUserInfo and showVideos,
 * which fill the views and rebuild both strips. Tapping an add tile goes through the runtime
 * permission request (on Android M and later), then the media picker, then onActivityResult, and
 * finally presenter.uploadMedia; onUploadSuccess reloads everything. The isCoverUpload flag
 * carries which strip started a pick across these separate callbacks. Leaving by the back key or
 * the left icon runs saveSignature, which either blocks on an empty signature, finishes at once,
 * or finishes after onSaveSuccess.
 */
package com.dorlatra.banliao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.AlbumBean;
import com.dorlatra.banliao.bean.BasicDataBean;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.VideoListBean;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.ProfileContract;
import com.dorlatra.banliao.dialog.SelectMessageDialog;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.presenter.EditProfilePresenter;
import com.dorlatra.banliao.utils.BitmapUtils;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.GlideImageEngine;
import com.dorlatra.banliao.utils.ImageUtils;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.AppBarStateChangeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.MediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * Describe:我的资料
 */
public class MyInfoActivity extends BaseActivity<EditProfilePresenter> implements ProfileContract.EditProfileView {

    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.id_tv)
    TextView idTv;
    @BindView(R.id.vip_tv)
    LinearLayout vipTv;
    @BindView(R.id.age_tv)
    TextView ageTv;
    @BindView(R.id.sex_iv)
    ImageView sexIv;
    @BindView(R.id.sex_layout)
    LinearLayout sexLayout;
    @BindView(R.id.xz_tv)
    TextView xzTv;
    @BindView(R.id.height_tv)
    TextView heightTv;
    @BindView(R.id.weight_tv)
    TextView weightTv;
    @BindView(R.id.zhiye_tv)
    TextView zhiyeTv;
    @BindView(R.id.xueli_tv)
    TextView xueliTv;
    @BindView(R.id.ysr_tv)
    TextView ysrTv;
    @BindView(R.id.qinggan_tv)
    TextView qingganTv;
    @BindView(R.id.zhufang_tv)
    TextView zhufangTv;
    @BindView(R.id.edit_jy)
    EditText editJy;
    @BindView(R.id.video_more_tv)
    TextView videoMoreTv;
    @BindView(R.id.ablum_more_tv)
    TextView ablumMoreTv;
    @BindView(R.id.video_layout)
    FlexboxLayout videoLayout;
    @BindView(R.id.ablum_layout)
    FlexboxLayout ablumLayout;
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.title_bg_iv)
    ImageView titleBgIv;
    @BindView(R.id.title_bar_tv)
    TextView titleBarTv;

    /**
     * Filled by initListeners and refreshed by showUserInfo; initAfterContent, renderAlbum, the
     * picker limits and saveSignature all read it, so it must be loaded before any of them run.
     */
    private  UserInfo userInfo;

    /**
     * Links the request made in requestStoragePermissions to the check in
     * onRequestPermissionsResult; other request codes are ignored there.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 200;
    /**
     * true when the video strip's add tile started the pick, and false for the album strip. It
     * decides which picker opens after permission is granted and how onActivityResult treats the
     * returned paths.
     */
    private boolean isCoverUpload=false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initView() {
        // Injects the presenter, which every later presenter call in this activity depends on.
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Any change of app bar state, such as collapsing or expanding, closes the soft
                // keyboard that editing the signature may have opened.
                UiUtils.hideKeyboard(MyInfoActivity.this);
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout) {

            }
        });
        // The left icon behaves like the back key: it goes through saveSignature instead of
        // closing directly.
        leftIv.setOnClickListener(this::onLeftIvClick);
        ViewGroup.LayoutParams layoutParams=titleBgIv.getLayoutParams();
        // Index 0 of getScreenSize is the screen width (the strips use it the same way), so the
        // header image gets a height equal to the screen width. The params object is changed in
        // place and applies at the next layout pass.
        layoutParams.height=DensityUtils.getScreenSize(this)[0];
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(BasicDataActivity.class);
            }
        });

    }

    private void onLeftIvClick(View view) {
        saveSignature();
    }

    @Override
    protected void initListeners() {
         // The profile comes from the cached "userinfo" object, not from the network;
         // initAfterContent needs its id right away.
         userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
    }

    @Override
    protected void initAfterContent() {
        // Refreshes the profile. The view is filled later, when the presenter calls showUserInfo.
        presenter.loadUserInfo();
       // Requests up to 3 videos for the strip. The result arrives in showVideos.
       presenter.loadVideoList(userInfo.getId(),1,3);
    }





    @Override
    public void showUserInfo() {
        // Reads the cache again instead of taking a parameter, so the screen shows whatever is
        // stored under "userinfo" when this runs.
        userInfo= (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        nameTv.setText(userInfo.getNickName());
        ageTv.setText(String.valueOf(userInfo.getAge()));
        idTv.setText("ID: "+userInfo.getId());
        xzTv.setText(userInfo.getCity());
        // Sex 1 gets the male icon and any other value the female one. The background below tests
        // for 2, so a value other than 1 or 2 pairs the female icon with the male background.
        sexIv.setImageResource(userInfo.getSex()==1?R.mipmap.icon_male:R.mipmap.icon_female);
        sexLayout.setBackgroundResource(userInfo.getSex()==2?R.drawable.age_shape_girl:R.drawable.age_shape_man);
        ImageLoader.loadAvatar(this,userInfo.getHeadPicUrl(),userInfo.getSex(),titleBgIv);
        vipTv.setVisibility(userInfo.getVip()==0?View.GONE:View.VISIBLE);
        // Blank fields show a grey "not filled" placeholder. Height gets "cm" added unless it
        // already ends with it: "175" becomes 身高：175cm, while "175cm" is shown as is.
        if(StringUtils.isBlank(userInfo.getHeight())){
            setPlaceholder(heightTv,"身高：未填写");
        }else {
            if(userInfo.getHeight().endsWith("cm")){
                heightTv.setText("身高："+userInfo.getHeight());
            }else {
                heightTv.setText("身高："+userInfo.getHeight()+"cm");
            }

        }
        if(StringUtils.isBlank(userInfo.getWeight())){
            setPlaceholder(weightTv,"体重：未填写");
        }else {
            // Weight "60" becomes 体重：60kg; values ending in "kg" or "KG" are shown unchanged.
            if(userInfo.getWeight().endsWith("kg")||userInfo.getWeight().endsWith("KG")){
                weightTv.setText("体重："+userInfo.getWeight());
            }else {
                weightTv.setText("体重："+userInfo.getWeight()+"kg");
            }

        }
        if(StringUtils.isBlank(userInfo.getProfession())){
            setPlaceholder(zhiyeTv,"职业：未填写");
        }else {
            zhiyeTv.setText(userInfo.getProfession());
        }
        if(StringUtils.isBlank(userInfo.getEducation())){
            setPlaceholder(xueliTv,"学历：未填写");
        }else {
            xueliTv.setText(userInfo.getEducation());
        }
        if(StringUtils.isBlank(userInfo.getSalary())){
            setPlaceholder(ysrTv,"月收入：未填写");
        }else {
            ysrTv.setText("月收入："+userInfo.getSalary());
        }
        if(StringUtils.isBlank(userInfo.getMarriage())){
            setPlaceholder(qingganTv,"情感状况：未填写");
        }else {
            qingganTv.setText("情感状况："+userInfo.getMarriage());
        }
        if(StringUtils.isBlank(userInfo.getHouse())){
            setPlaceholder(zhufangTv,"住房情况：未填写");
        }else {
            zhufangTv.setText(userInfo.getHouse());
        }
        // The signature box is filled only when a signature exists, so a blank cached value leaves
        // whatever the box already holds.
        if(!StringUtils.isBlank(userInfo.getSignature())){
            editJy.setText(userInfo.getSignature());
        }
        // Rebuilds the album strip from userInfo.getPhotos(), which must not be null.
        renderAlbum();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to saveSignature and super.onKeyDown is skipped for it. Whether
        // the screen closes then depends on saveSignature's finish paths.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveSignature();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void saveSignature(){
        // Trimmed, so a signature of only spaces counts as blank and opens the dialog rather than
        // being saved.
        String signature=editJy.getText().toString().trim();
        if(StringUtils.isBlank(signature)){
            final SingleButtonDialog dialog=new SingleButtonDialog(this);
            dialog.show();
            dialog.setMessage("交友宣言不能为空");
            dialog.setConfirmText("去填写");
            // Confirming focuses the signature box and opens the keyboard. The method returns
            // without finishing, so the user stays on the screen.
            dialog.setConfirmListener(new SingleButtonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    UiUtils.focusAndShowKeyboard(MyInfoActivity.this,editJy);
                }
            });
            return;
        }
        // An unchanged signature closes the screen with no request. A cached null signature never
        // equals the text, so that case falls through to saving.
        if(signature.equals(userInfo.getSignature())){
            finish();
            return;
        }
        // The update sends the whole basic profile, not just the signature. Nick name, city, birth
        // date and profession are copied as they are, and the other fields are set only when
        // non-blank, so blank ones stay unset in the JSON.
        BasicDataBean basicDataBean=new BasicDataBean();
        basicDataBean.setNickName(userInfo.getNickName());
        basicDataBean.setCity(userInfo.getCity());
        basicDataBean.setBirthDate(userInfo.getBirthDate());
        basicDataBean.setProfession(userInfo.getProfession());
        if(!StringUtils.isBlank(userInfo.getHeight())){
            basicDataBean.setHeight(userInfo.getHeight());
        }
        if(!StringUtils.isBlank(userInfo.getWeight())){
            basicDataBean.setWeight(userInfo.getWeight());
        }
        if(!StringUtils.isBlank(userInfo.getEducation())){
            basicDataBean.setEducation(userInfo.getEducation());
        }
        if(!StringUtils.isBlank(userInfo.getSalary())){
            basicDataBean.setSalary(userInfo.getSalary());
        }
        if(!StringUtils.isBlank(userInfo.getMarriage())){
            basicDataBean.setMarriage(userInfo.getMarriage());
        }
        if(!StringUtils.isBlank(userInfo.getHouse())){
            basicDataBean.setHouse(userInfo.getHouse());
        }
        if(!StringUtils.isBlank(userInfo.getInterest())){
            basicDataBean.setInterest(userInfo.getInterest());
        }
        if(!StringUtils.isBlank(signature)){
            basicDataBean.setSignature(signature);
        }
        Gson gson=new Gson();
        String params=gson.toJson(basicDataBean);
        // The screen closes only when the presenter reports success through onSaveSuccess.
        presenter.updateBasicInfo(params);
    }

    @Override
    public void onUploadSuccess(int type) {
        ToastUtils.showToast(this,"上传成功");
        // Reloads the user info and the video list so the strips show the new upload.
        initAfterContent();
    }

    @Override
    public void showVideos(ArrayList<VideoListBean> data) {
        renderVideos(data);
    }

    @Override
    public void loadPhotoList() {
        // Makes the same request as initAfterContent, except that the second argument is 0 instead
        // of 1.
        presenter.loadVideoList(userInfo.getId(),0,3);
    }

    @Override
    public void onConfigLoaded(ConfigBean config) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSaveSuccess(UserInfo userInfo) {
        finish();
    }



    private void renderVideos(ArrayList<VideoListBean> data) {
        videoLayout.removeAllViews();
        // Four tiles per row after 20dp of padding. On a 1080px-wide screen at density 3, 20dp is
        // 60px, so each tile is (1080 - 60) / 4 = 255px square.
        int width = (DensityUtils.getScreenSize(this)[0] - DensityUtils.dip2px(this, 20.0F)) / 4;
        int len=data.size();
        // Builds len + 1 tiles: one per video, then a final add tile. With no videos, only the add
        // tile is shown.
        for (int i = 0; i <len+1; i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_upload_pic, videoLayout, false);
            ImageView iv_img = itemView.findViewById(R.id.pic_iv);
            if(i<=len-1){
                String url=data.get(i).getCoverUrl();
                // Existing items hide the remove icon; this strip offers no delete.
                itemView.findViewById(R.id.remove_iv).setVisibility(View.GONE);
                ImageLoader.loadImage(this,url,iv_img);
            }else {
                iv_img.setImageResource(R.mipmap.btn_upload_photo);
                iv_img.setContentDescription("添加");
                iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets the flag before asking for permission, so the permission callback
                        // opens the video picker rather than the photo picker.
                        isCoverUpload=true;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestStoragePermissions();
                        } else {
                            // Maximum 0 and type 1. Because the type is above 0, openMediaPicker
                            // uses camera mode.
                            openMediaPicker(0,1);
                        }
                    }
                });
                // The add tile is still inflated and added, but is hidden with GONE once the count
                // reaches MAX_PHOTO_COUNT, so it takes up no space.
                if(len>=AppConstants.MAX_PHOTO_COUNT){
                    itemView.setVisibility(View.GONE);
                }
            }


            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, width);
            videoLayout.addView(itemView, params);
        }
    }

    private void renderAlbum() {
        ablumLayout.removeAllViews();
        int width = (DensityUtils.getScreenSize(this)[0] - DensityUtils.dip2px(this, 20.0F)) / 4;
        // The same len + 1 layout as renderVideos, driven by the cached user's photo list.
        int len=userInfo.getPhotos().size();
        for (int i = 0; i < len+1 ; i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_upload_pic, ablumLayout, false);
            ImageView iv_img = itemView.findViewById(R.id.pic_iv);
            if(i<=len-1){
                String url=userInfo.getPhotos().get(i).getUrlPhoto();
                itemView.findViewById(R.id.remove_iv).setVisibility(View.GONE);
                ImageLoader.loadImage(this,url,iv_img);
            }else {
                iv_img.setImageResource(R.mipmap.btn_upload_photo);
                iv_img.setContentDescription("添加");
                iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isCoverUpload=false;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestStoragePermissions();
                        } else {
                            // The picker may return only as many photos as are left to fill: with
                            // MAX_PHOTO_COUNT at 9 and 4 photos, up to 5 can be picked.
                            openMediaPicker(AppConstants.MAX_PHOTO_COUNT-userInfo.getPhotos().size(),0);
                        }
                    }
                });
                if(len>=AppConstants.MAX_PHOTO_COUNT){
                    itemView.setVisibility(View.GONE);
                }
            }

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, width);
            ablumLayout.addView(itemView, params);
        }
    }




    @Override
    public void hideLoading3() {
    }



    /**
     * Placeholders use the grey colour; the filled branches in showUserInfo set only the text.
     */
    private void setPlaceholder(TextView tv,String str){
        tv.setTextColor(ContextCompat.getColor(this,R.color.color_999999));
        tv.setText(str);
    }



    @OnClick({R.id.ablum_more_tv, R.id.video_more_tv})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ablum_more_tv:
                intent=new Intent(this,MyPhotoActivity.class);
                // Both list screens get the extra "myphoto" set to true.
                intent.putExtra("myphoto",true);
                launchIntent(intent);
                break;
            case R.id.video_more_tv:
                intent=new Intent(this,MyVideoActivity.class);
                intent.putExtra("myphoto",true);
                launchIntent(intent);
                break;
        }
    }


    protected void requestStoragePermissions() {
        // Asks for storage, audio and camera together; onRequestPermissionsResult treats a denial
        // of any one of them as a denial of all.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
        }, REQUEST_CODE_PERMISSIONS);
    }
    /**
     * isCoverUpload records which upload tile asked for permission, so the matching picker opens
     * once access is granted. Any denied permission shows the settings dialog instead. An empty
     * grantResults array leaves granted false.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                if(isCoverUpload) {
                    openMediaPicker(0,1);
                }else {
                    // The remaining count is worked out again from the current photo list when
                    // permission is granted, not when the tile was tapped.
                    openMediaPicker(AppConstants.MAX_PHOTO_COUNT-userInfo.getPhotos().size(),0);
                }
            } else {
                showPermissionSettingDialog();
            }
        }
    }
    /**
     * type above 0 selects camera mode and anything else the photo picker. max goes to
     * setMaxPickCount, while the select count always comes from PICKER_MAX_SELECT.
     */
    private void openMediaPicker(int max,int type){
        MediaPicker.MediaPickerBuilder mediapickerBuilder = MediaPicker.create(this);

        mediapickerBuilder .setMaxPickCount(max);
        mediapickerBuilder .setPickType(type);
        mediapickerBuilder .setShowPreview(true);
        mediapickerBuilder .setThemeColor(AppConstants.PICKER_COLOR);
        mediapickerBuilder .setTitleColor(AppConstants.PICKER_TITLE_COLOR);
        mediapickerBuilder .setSpanCount(AppConstants.PICKER_SPAN_COUNT);
        mediapickerBuilder .setPreviewSpanCount(AppConstants.PICKER_SPAN_COUNT);
        mediapickerBuilder .setMaxSelectCount(AppConstants.PICKER_MAX_SELECT);
        mediapickerBuilder.setImageEngine(new GlideImageEngine());
        if(type>0){
            mediapickerBuilder.setMediaPickerEnum(MediaPickerEnum.CAMERA);
        }else {
            mediapickerBuilder.setMediaPickerEnum(MediaPickerEnum.PHOTO_PICKER);
        }

        mediapickerBuilder.build().start();

    }
    private void showPermissionSettingDialog() {
        SelectMessageDialog selectMessageDialog = new SelectMessageDialog(this, getString(R.string.permissions_setting), R.string.cencel, R.string.setting, new SelectMessageDialog.ConfirmAction() {
            @Override
            public void onConfirm() {
                // 跳转到当前页面设置
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Opens this app's system details page, where the user can grant the denied
                // permissions by hand.
                intent.setData(Uri.parse("package:com.dorlatra.banliao"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                launchIntent(intent);
            }
        });
        selectMessageDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,data);
        // Only successful results with request code 23 or 101 are handled; anything else,
        // including a cancelled pick, is ignored.
        if(resultCode==RESULT_OK&&(requestCode == 23||requestCode == 101)){
            List<String> mPathList = MediaPicker.obtainResult(this, requestCode, resultCode, data);
            if(mPathList!=null&&mPathList.size()>0){
                if(isCoverUpload){
                    // Only the first returned path is used for a video. A thumbnail is taken from
                    // it and saved as a JPEG named after the current time in milliseconds under
                    // the cache's /test/image/ folder, using ImageUtils with 540 and 960.
                    String url=mPathList.get(0);
                     Bitmap bitmap= MediaPicker.createVideoThumbnail(url) ;
                     File file = FileUtils.getCacheDirectory(this, "/test/image/");
                     String absolutePath = file.getAbsolutePath();
                     File filePath = new File(absolutePath,String.valueOf(System.currentTimeMillis())+".jpg");
                     String path = filePath.getPath();
                     ImageUtils.saveScaledJpeg(bitmap,path,540,960);
                     ArrayList<File> f=new ArrayList<>();
                     f.add(new File(url));
                     // Uploads the original file with type 0 and passes the thumbnail path as the
                     // cover.
                     presenter.uploadMedia(f,0,path);

                }else {
                    ArrayList<AlbumBean> aList = new ArrayList<>();
                    for(int i=0;i<mPathList.size();i++){
                        String path=mPathList.get(i);
                        // Blank paths are skipped. Each photo is wrapped with id 0 and its local
                        // path in place of a URL, and nothing is uploaded if every path was blank.
                        if(!StringUtils.isBlank(path)){
                            AlbumBean bean=new AlbumBean();
                            bean.setUrlPhoto(path);
                            bean.setId(0);
                            aList.add(bean);
                        }
                    }
                    if(aList.size()>0){
                        uploadPhotos(aList);
                    }
                }
            }
        }
    }
    private void uploadPhotos(ArrayList<AlbumBean> aList){
        // The loading dialog is shown on the UI thread before the file work moves to a background
        // thread.
        LoadingDialogHelper.showLoading(this, "上传中...", false);
        new Thread(new Runnable() {

            @Override
            public void run() {
                ArrayList<File> f=new ArrayList<>();
                for (int i=0;i<aList.size();i++){
                    // Cache folder /test/, subfolder photo/. mkdir creates only the last level, so
                    // it relies on getCacheDirectory providing /test/.
                    File file = FileUtils.getCacheDirectory(MyInfoActivity.this, "/test/");
                    String absolutePath = file.getAbsolutePath();
                    String filesPath=absolutePath+"/photo/";
                    File fFiles=new File(filesPath);
                    if (!fFiles.exists()) {
                        fFiles.mkdir();
                    }
                    // Only the bounds are decoded, which reads the size without loading the
                    // pixels.
                    BitmapFactory.Options option = BitmapUtils.decodeBounds(aList.get(i).getUrlPhoto());
                    int width=option.outWidth;
                    int height=option.outHeight;
                    // A photo wider or taller than MAX_IMAGE_SIZE is recompressed to JPEG within
                    // MAX_IMAGE_SIZE on both sides, under a millisecond-based name. Smaller photos
                    // are uploaded as they are.
                    if(width>AppConstants.MAX_IMAGE_SIZE||height>AppConstants.MAX_IMAGE_SIZE){
                        String compressedPath = filesPath+System.currentTimeMillis()+".jpg";
                        int maxSize=AppConstants.MAX_IMAGE_SIZE;
                        BitmapUtils.compressImage(MyInfoActivity.this,aList.get(i).getUrlPhoto(),compressedPath,
                                Bitmap.CompressFormat.JPEG,  maxSize,  maxSize, false);
                        f.add(new File(compressedPath));

                    }else {

                        String url=aList.get(i).getUrlPhoto();
                        File uploadFile=new File(url);
                        // A path with no file behind it is dropped without notice.
                        if(uploadFile.exists()){
                            f.add(uploadFile);
                        }

                    }
                }
                if(f.size()>0){
                    // The type for the whole batch depends only on the first file: a name ending
                    // in ".mp4" sends 0 and anything else sends 1. The presenter is called from
                    // this background thread.
                    if(f.get(0).getPath().endsWith(".mp4")){
                        presenter.uploadMedia(f,0,"");
                    }else {
                        presenter.uploadMedia(f,1,"");
                    }
                }
            }
        }).start();
    }
}
