/*
 * Shows and edits the signed-in user's own profile: age, weight, profession, education and marital
 * status, a grid of life photos, a grid of video covers, two verification badges, and diamond
 * rewards for each unfinished profile task. The user object is read from preferences and re-read
 * in showUserInfo, and the presenter reports back through the EditProfileView callbacks. Photo,
 * video and head-picture picks share the pickType field, which carries the choice across the
 * permission request, the picker or gallery, the crop screen and onActivityResult. Leaving the
 * screen by the back arrow or back key always goes through checkProfileAndProceed, which may hold
 * the user here with a tip dialog.
 */
package com.dorlatra.banliao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.android.flexbox.FlexboxLayout;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.AlbumBean;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.UserAdditional;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.VideoListBean;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.EditProfileContract;
import com.dorlatra.banliao.dialog.AddSignDialog;
import com.dorlatra.banliao.dialog.SelectMessageDialog;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.presenter.EditProfilePresenter;
import com.dorlatra.banliao.utils.BitmapUtils;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.GlideImageEngine;
import com.dorlatra.banliao.utils.ImageUtils;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.PermissionChecker;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.AppBarStateChangeListener;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.MediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;
import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Besides the profile view callbacks, it takes the signature text back from AddSignDialog through
 * submit.
 */
public class NewMyInfoActivity extends BaseActivity<EditProfilePresenter> implements EditProfileContract.EditProfileView, AddSignDialog.OnSignSubmitListener, CancelAdapt {
    @BindView(R.id.title_bg_iv)
    ImageView titleBgIv;
    @BindView(R.id.left_iv)
    ImageView leftIv;

    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.age_tv)
    TextView ageTv;
    @BindView(R.id.xueli_tv)
    TextView xueliTv;
    @BindView(R.id.weight_tv)
    TextView weightTv;
    @BindView(R.id.zhiye_tv)
    TextView zhiyeTv;
    @BindView(R.id.qinggan_tv)
    TextView qingganTv;

    @BindView(R.id.video_layout)
    FlexboxLayout videoLayout;
    @BindView(R.id.video_more_tv)
    TextView videoMoreTv;

    @BindView(R.id.ablum_info_1)
    CustomButton ablumInfo1;
    @BindView(R.id.ablum_money_1)
    CustomButton ablumMoney1;
    @BindView(R.id.ablum_video_1)
    CustomButton ablumVideo1;
    @BindView(R.id.ablum_sign_1)
    CustomButton ablumSign1;
    @BindView(R.id.ablum_zr_auth_1)
    CustomButton ablumZrAuth1;
    @BindView(R.id.ablum_sm_auth_1)
    CustomButton ablumSmAuth1;
    @BindView(R.id.edit_jy)
    TextView editJy;
    @BindView(R.id.ablum_more_tv)
    TextView ablumMoreTv;

    @BindView(R.id.zr_auth_tv)
    TextView zrAuthTv;
    @BindView(R.id.zr_auth_iv)
    ImageView zrAuthIv;
    @BindView(R.id.zr_auth_layout)
    LinearLayout zrAuthLayout;
    @BindView(R.id.sm_auth_tv)
    TextView smAuthTv;
    @BindView(R.id.sm_auth_iv)
    ImageView smAuthIv;
    @BindView(R.id.sm_auth_layout)
    LinearLayout smAuthLayout;

    @BindView(R.id.qinggan_layout)
    LinearLayout qingganLayout;
    @BindView(R.id.info_money_2)
    CustomButton info_money_2;
    @BindView(R.id.ablum_layout)
    FlexboxLayout ablumLayout;
    /**
     * The cached user shown on screen; initListeners and showUserInfo reload it from preferences,
     * and onHeadPicUploaded writes it back.
     */
    private UserInfo userInfo;
    /**
     * Mirrors the last list handed to showVideoList; checkProfileAndProceed reads its size to
     * decide whether at least one video exists.
     */
    private ArrayList<VideoListBean> videoList;
    /**
     * Holds the reward amounts and the default head-picture URLs; it stays null until preferences
     * or loadAppConfig supply it.
     */
    private ConfigBean configInfo;//app config
    /**
     * Set just before a permission request or picker opens, and read again in
     * onRequestPermissionsResult and onActivityResult to route the result.
     */
    private int pickType = 0;//1 head pic, 2 photo, 3 video
    private String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final int PERMISSION_REQUEST_CODE = 200;
    private static final int PICK_IMAGE_REQUEST_CODE = 1001;
    private static final int CROP_IMAGE_REQUEST_CODE = 1002;
    /**
     * Created lazily on first use and then reused, so the same dialog instance serves every
     * signature edit.
     */
    private AddSignDialog signDialog;


    /**
     * Only injection happens here; all view setup waits for initData.
     */
    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info_new;
    }

    @Override
    protected void initData() {


        // Any collapse or expand of the app bar hides the soft keyboard; offset changes alone do
        // nothing.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                UiUtils.hideKeyboard(NewMyInfoActivity.this);
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout) {
            }


        });

        // Starts empty so the leave checks see zero videos until showVideoList fills it.
        videoList = new ArrayList<>();
        leftIv.setOnClickListener(this::onBackClick);
        // Sizes the header picture from the same first element of getScreenSize that the grids use
        // as screen width, minus 40dp; with 1080 px and a density of 3 that is 1080 - 120 = 960
        // px.
        titleBgIv.getLayoutParams().height = DensityUtils.getScreenSize(this)[0] - DensityUtils.dp2px(40);
        // The top-right icon opens the basic data screen directly, with no completeness check.
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(BasicDataActivity.class);
            }
        });
    }


    /**
     * 检测资料是否完整
     */
    private void onBackClick(View view) {
        // The back arrow takes the same gated path as the hardware back key.
        checkProfileAndProceed();
    }


    @Override
    protected void initListeners() {
        // This read comes from the same preference keys that showUserInfo and onHeadPicUploaded
        // use.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");

    }

    /**
     * Also called again after any successful upload, so it serves as a full refresh of user info,
     * videos and config.
     */
    @Override
    protected void initAfterContent() {
        // The result is not applied here; showUserInfo re-reads the user from preferences when it
        // runs.
        presenter.loadUserInfo();
        // Uses the id of the user object already read in initListeners, so that object must be
        // loaded before this runs.
        presenter.loadVideoList(userInfo.getId(), 1, 3);
        // Config is requested from the presenter only when preferences hold none; the answer
        // arrives through setConfigInfo.
        configInfo = (ConfigBean) PreferenceUtils.getObject(this, "configinfo", "configinfo");
        if (configInfo == null) {
            presenter.loadAppConfig();
        }
    }

    @Override
    public void showUserInfo() {
        // Re-reads preferences instead of using a passed object, so whatever the presenter stored
        // there is what gets shown.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        ageTv.setText(String.valueOf(userInfo.getAge()));
        ImageLoader.loadAvatar(this, userInfo.getHeadPicUrl(), userInfo.getSex(), titleBgIv);
        // Blank values show a gray "--" placeholder instead of an empty field.
        if (StringUtils.isBlank(userInfo.getWeight())) {
            setGrayText(weightTv, "--");
        } else {
            // Adds the "kg" unit only when the stored text lacks it in lowercase or uppercase;
            // "60" becomes "60kg" while "60KG" is left as is.
            if (userInfo.getWeight().endsWith("kg") || userInfo.getWeight().endsWith("KG")) {
                weightTv.setText(userInfo.getWeight() + "");
            } else {
                weightTv.setText(userInfo.getWeight() + "kg");
            }
        }


        if (StringUtils.isBlank(userInfo.getProfession())) {
            setGrayText(zhiyeTv, "--");
        } else {
            zhiyeTv.setText(userInfo.getProfession());
        }

        if (StringUtils.isBlank(userInfo.getEducation())) {
            setGrayText(xueliTv, "--");
        } else {
            xueliTv.setText(userInfo.getEducation());
        }

        if (StringUtils.isBlank(userInfo.getMarriage())) {
            setGrayText(qingganTv, "--");
        } else {
            qingganTv.setText(userInfo.getMarriage());
        }

        // A blank signature leaves the text view as it was, so an earlier value or the layout
        // default stays visible.
        if (!StringUtils.isBlank(userInfo.getSignature())) {
            editJy.setText(userInfo.getSignature());
        }

        // Real-name status follows userInfo: 1 shows the verified style, 9 under review, 0 not
        // verified; any other value, such as 2, keeps whatever style the view already has.
        if (userInfo.getRealNameAuth() == 1) {
            smAuthLayout.setBackgroundResource(R.drawable.auth_shape);
            smAuthIv.setImageResource(R.mipmap.ic_auth_list);
            smAuthTv.setText("已认证");
            smAuthTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff5d20));
        } else if (userInfo.getRealNameAuth() == 9) {
            smAuthLayout.setBackgroundResource(R.drawable.shap_hxgz_f4_10_bg);
            smAuthIv.setImageResource(R.mipmap.ic_no_auth_list);
            smAuthTv.setText("审核中");
            smAuthTv.setTextColor(ContextCompat.getColor(this, R.color.color_b2b2b2));
        } else if (userInfo.getRealNameAuth() == 0) {
            smAuthLayout.setBackgroundResource(R.drawable.shap_hxgz_f4_10_bg);
            smAuthIv.setImageResource(R.mipmap.ic_no_auth_list);
            smAuthTv.setText("未认证");
            smAuthTv.setTextColor(ContextCompat.getColor(this, R.color.color_b2b2b2));
        }


        // The true-person badge follows VoiceLiveState.truePersonAuth, not userInfo: 1 is
        // verified, 9 is under review, 0 is not verified. Any other value leaves the layout's
        // default look untouched.
        if (VoiceLiveState.truePersonAuth == 1) {
            zrAuthLayout.setBackgroundResource(R.drawable.auth_shape);
            zrAuthIv.setImageResource(R.mipmap.ic_auth_list);
            zrAuthTv.setText("已认证");
            zrAuthTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff5d20));

        } else if (VoiceLiveState.truePersonAuth == 9) {
            zrAuthLayout.setBackgroundResource(R.drawable.shap_hxgz_f4_10_bg);
            zrAuthIv.setImageResource(R.mipmap.ic_no_auth_list);
            zrAuthTv.setText("审核中");
            zrAuthTv.setTextColor(ContextCompat.getColor(this, R.color.color_b2b2b2));

        } else if (VoiceLiveState.truePersonAuth == 0) {
            zrAuthLayout.setBackgroundResource(R.drawable.shap_hxgz_f4_10_bg);
            zrAuthIv.setImageResource(R.mipmap.ic_no_auth_list);
            zrAuthTv.setText("未认证");
            zrAuthTv.setTextColor(ContextCompat.getColor(this, R.color.color_b2b2b2));

        }


        // The photo grid and reward tags depend on the user just reloaded, so they are rebuilt at
        // the end of each refresh.
        renderAlbumGrid();
        showAlbumAwards();
    }

    /**
     * Each reward tag is visible only while its matching additional flag is 0, showing the config
     * award at a fixed index: 0 photo, 1 video, 2 signature, 3 true-person, 4 real-name, 5 basic
     * info.
     */
    private void showAlbumAwards() {
        UserAdditional useradditional = userInfo.getAdditional();
        // Exits without changing any tag when either side is missing; setConfigInfo calls this
        // again once the config arrives.
        if (useradditional == null || configInfo == null) {
            return;
        }


        if (useradditional.getUploadPhoto() == 0) {
            ablumMoney1.setVisibility(View.VISIBLE);
            ablumMoney1.setText(configInfo.getUserAdditionalAward()[0] + "钻石");
        } else {
            ablumMoney1.setVisibility(View.GONE);
        }
        if (useradditional.getUploadVideo() == 0) {
            ablumVideo1.setVisibility(View.VISIBLE);
            ablumVideo1.setText(configInfo.getUserAdditionalAward()[1] + "钻石");
        } else {
            ablumVideo1.setVisibility(View.GONE);
        }

        if (useradditional.getSignature() == 0) {
            ablumSign1.setVisibility(View.VISIBLE);
            ablumSign1.setText(configInfo.getUserAdditionalAward()[2] + "钻石");
        } else {
            ablumSign1.setVisibility(View.GONE);
        }

        if (useradditional.getTruePerson() == 0) {
            ablumZrAuth1.setVisibility(View.VISIBLE);
            ablumZrAuth1.setText(configInfo.getUserAdditionalAward()[3] + "钻石");
        } else {
            ablumZrAuth1.setVisibility(View.GONE);
        }

        if (useradditional.getRealName() == 0) {
            ablumSmAuth1.setVisibility(View.VISIBLE);
            ablumSmAuth1.setText(configInfo.getUserAdditionalAward()[4] + "钻石");
        } else {
            ablumSmAuth1.setVisibility(View.GONE);
        }
        // Basic info drives two tags at once, both showing award index 5, so both hide together
        // once that task is done.
        if (useradditional.getBasicInfo() == 0) {
            ablumInfo1.setVisibility(View.VISIBLE);
            info_money_2.setVisibility(View.VISIBLE);
            ablumInfo1.setText(configInfo.getUserAdditionalAward()[5] + "钻石");
            info_money_2.setText(configInfo.getUserAdditionalAward()[5] + "钻石");
        } else {
            ablumInfo1.setVisibility(View.GONE);
            info_money_2.setVisibility(View.GONE);
        }


    }

    /**
     * The back key never reaches super.onKeyDown, so the screen closes only through
     * checkProfileAndProceed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Any finish happens inside this call, after its checks pass.
            checkProfileAndProceed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaving the screen is gated here. The first failed check shows its tip and the screen stays
     * open. With needAddInfo 3 the checks run in this order: head picture, at least 3 photos, at
     * least one video, signature, basic info, real-name auth, then true-person auth. With
     * needAddInfo 4 only the first three apply. In every branch anchorAuth 2 calls verifyAgain
     * instead of finishing.
     */
    private void checkProfileAndProceed() {
        // needAddInfo comes from shared VoiceLiveState, so it applies to every user who opens this
        // screen in the same session.
        if (VoiceLiveState.needAddInfo == 3) {
            // Uses the text on screen rather than userInfo, so a signature just saved through
            // showSignature already counts.
            String signature = editJy.getText().toString().trim();
            if (isDefaultHeadPic()) {
                //头像非本人
                showIncompleteTip(4);
            } else if (userInfo.getPhotos().size() < 3) {
                //生活照不足3张
                showIncompleteTip(2);
            } else if (videoList.size() <= 0) {//作品为0
                //视频作品不足1个
                showIncompleteTip(3);
            } else if (StringUtils.isBlank(signature)) {
                //个人签名为空
                showIncompleteTip(0);
            } else if (!isBasicInfoComplete()) {
                //基本资料不完整
                showIncompleteTip(1);
            } else if (userInfo.getRealNameAuth() == 0) {
                //实名认证未通过
                showIncompleteTip(5);
            } else if (userInfo.getTruePersonAuth() == 0) {
                //真人认证未通过
                showIncompleteTip(6);
            } else if (userInfo.getAnchorAuth() == 2) {
                // Anchor status 2 hands the exit to the presenter; the screen closes only if
                // closeActivity is later called.
                presenter.verifyAgain();
            } else {
                finish();
            }
        } else if (VoiceLiveState.needAddInfo == 4) {
            // The same first three checks as mode 3, after which the exit goes straight to anchor
            // handling.
            if (isDefaultHeadPic()) {
                //头像非本人
                showIncompleteTip(4);
            } else if (userInfo.getPhotos().size() < 3) {
                //生活照不足3张
                showIncompleteTip(2);
            } else if (videoList.size() <= 0) {//作品为0
                //视频作品不足1个
                showIncompleteTip(3);
            } else if (userInfo.getAnchorAuth() == 2) {
                presenter.verifyAgain();
            } else {
                finish();
            }
        } else {
            // Any other needAddInfo value skips all profile checks.
            if (userInfo.getAnchorAuth() == 2) {
                presenter.verifyAgain();
            } else {
                finish();
            }
        }
    }

    /**
     * Only height, weight, education, salary and marriage are required; age and profession do not
     * count.
     */
    private boolean isBasicInfoComplete() {
        return !StringUtils.isBlank(userInfo.getHeight()) &&
                !StringUtils.isBlank(userInfo.getWeight()) &&
                !StringUtils.isBlank(userInfo.getEducation()) &&
                !StringUtils.isBlank(userInfo.getSalary()) &&
                !StringUtils.isBlank(userInfo.getMarriage());
    }

    /**
     * A head picture counts as a default only when its URL exactly equals one of the config's male
     * or female default URLs. Before configInfo is loaded no URL counts as a default.
     */
    private boolean isDefaultHeadPic() {
        // Without config there are no default URLs to match, so any head picture passes.
        if (configInfo == null) {
            return false;
        }
        // Male and female defaults are merged, so a default of either sex counts whatever the
        // user's own sex.
        ArrayList<String> male_female = new ArrayList<>();
        male_female.addAll(configInfo.getHeadpicMale());
        male_female.addAll(configInfo.getHeadpicFeMale());

        for (String item : male_female) {
            if (item.equals(userInfo.getHeadPicUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * One action code picks both the message and what the confirm button does: 0 signature, 1
     * basic info, 2 photos, 3 video, 4 head picture, 5 real-name, 6 true-person; any other code
     * shows the dialog with its default text and a confirm that does nothing.
     */
    private void showIncompleteTip(int action) {
        SingleButtonDialog dialog = new SingleButtonDialog(this);
        // The dialog is shown first and its text and confirm button are filled in afterwards.
        dialog.show();
        switch (action) {
            case 0:
                //个性签名为空
                dialog.setMessage("个性签名不能为空");
                dialog.setConfirmText("去填写");
                break;
            case 1:
                dialog.setMessage("请完善个人资料");
                dialog.setConfirmText("去完善");
                break;
            case 2:
                dialog.setMessage("上传3张生活照获得更多关注");
                dialog.setConfirmText("去上传");
                break;
            case 3:
                dialog.setMessage("上传视频获得更多关注");
                dialog.setConfirmText("去上传");
                break;
            case 4:
                dialog.setMessage("上传本人头像获得更多关注");
                dialog.setConfirmText("去上传");
                break;
            case 5:
                dialog.setMessage("完善实名信息以享受更全面的交友服务~");
                dialog.setConfirmText("去完善");
                break;
            case 6:
                dialog.setMessage("完善真人信息以享受更全面的交友服务~");
                dialog.setConfirmText("去完善");
                break;
        }
        dialog.setConfirmListener(new SingleButtonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                switch (action) {
                    case 0:
                        //显示个性签名输入框
                        if (signDialog == null) {
                            // Same lazy creation as in onViewClicked, so both paths share one
                            // signature dialog.
                            signDialog = new AddSignDialog(NewMyInfoActivity.this, NewMyInfoActivity.this);
                        }
                        signDialog.show();
                        break;
                    case 1:
                        //转到基本资料界面
                        launchActivity(BasicDataActivity.class);
                        break;
                    case 2:
                        //上传照片
                        pickType = 2;
                        // From Android M the permission request comes first, and the picker opens
                        // in onRequestPermissionsResult using the pickType set just above.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestStoragePermission();
                        } else {
                            // The picker limit is the room left in the album; with 2 photos it
                            // allows MAX_PHOTO_COUNT minus 2 more.
                            openMediaPicker(AppConstants.MAX_PHOTO_COUNT - userInfo.getPhotos().size(), 0);
                        }
                        break;
                    case 3:
                        //上传视频
                        pickType = 3;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestStoragePermission();
                        } else {
                            openMediaPicker(0, 1);
                        }
                        break;
                    case 4:
                        //上传头像
                        pickType = 1;
                        // Head pictures go through the gallery and the crop screen rather than the
                        // media picker.
                        checkPermissionAndPickImage();
                        break;
                    case 5:
                        //上传身份证
                        Intent uploadIdIntent = new Intent(NewMyInfoActivity.this, NewUpLoadIdNumActivity.class);
                        // This extra marks the launch as coming from this screen, and the
                        // sm_auth_btn click handler sets it as well.
                        uploadIdIntent.putExtra("isMyInfo", true);
                        launchIntent(uploadIdIntent);
                        break;
                    case 6:
                        //真人认证
                        launchActivity(NewVideoAuthActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * Every upload action, whether photo, video or avatar, ends in a full reload instead of a
     * local update.
     */
    @Override
    public void onUploadSuccess(int action) {
        ToastUtils.showToast(this, "上传成功");
        // Refreshes the user, the video list and, when none is cached, the config.
        initAfterContent();
    }

    @Override
    public void showVideoList(ArrayList<VideoListBean> videoListBeans) {
        // The list is cleared and refilled rather than replaced, so it never becomes null.
        videoList.clear();
        videoList.addAll(videoListBeans);
        renderVideoGrid(videoListBeans);
    }

    /**
     * The presenter can close the screen this way after the anchor verifyAgain flow.
     */
    @Override
    public void closeActivity() {

        finish();
    }

    @Override
    public void loadAlbum() {
        // Reloads the video list with different leading arguments from the one in
        // initAfterContent.
        presenter.loadVideoList(userInfo.getId(), 0, 3);
    }

    @Override
    public void showSignature(UserInfo userInfo) {
        editJy.setText(userInfo.getSignature());
        // The signature reward tag is hidden at once, without waiting for a user refresh.
        ablumSign1.setVisibility(View.GONE);
    }

    @Override
    public void setConfigInfo(ConfigBean configInfo) {
        this.configInfo = configInfo;
        // Reward tags read userInfo, so they are drawn only once a user has been loaded.
        if (userInfo != null) {
            showAlbumAwards();
        }
    }

    @Override
    public void onHeadPicUploaded(String headPicUrl) {
        userInfo.setHeadPicUrl(headPicUrl);
        // Writing the new URL back to preferences keeps the next showUserInfo, which re-reads
        // them, from showing the old picture.
        PreferenceUtils.saveObject(NewMyInfoActivity.this, userInfo, "userinfo", "userinfo");
        ImageLoader.loadImage(this, headPicUrl, titleBgIv);
    }

    /**
     * 动态生成视频
     */
    private void renderVideoGrid(ArrayList<VideoListBean> videoListBeans) {
        // The grid is rebuilt from scratch on each call, so old tiles never stay behind.
        videoLayout.removeAllViews();
        int screenW = DensityUtils.getScreenSize(this)[0];
        // Four square tiles per row after 12dp is taken off the width; 1080 px at a density of 3
        // gives (1080 - 36) / 4 = 261 px per tile.
        int itemW = (screenW - DensityUtils.dp2px(this, 12.0F)) / 4;
        int count = videoListBeans.size();
        // Loops one past the list so the last tile is the add button; 2 videos give tiles 0 and 1
        // as covers and tile 2 as the add tile.
        for (int i = 0; i < count + 1; i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_upload_pic, videoLayout, false);
            ImageView picIv = itemView.findViewById(R.id.pic_iv);
            // Video tiles hide their remove icon, so nothing can be removed from this grid.
            if (i <= count - 1) {
                String url = videoListBeans.get(i).getCoverUrl();
                ImageView removerIv = itemView.findViewById(R.id.remove_iv);
                removerIv.setVisibility(View.GONE);
                ImageLoader.loadWithPlaceholder(this, url, R.mipmap.default_image, picIv);
            } else {
                //最后一位显示为添加按钮
                picIv.setImageResource(R.mipmap.btn_upload_photo);
                picIv.setContentDescription("添加");
                picIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickType = 3;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestStoragePermission();
                        } else {
                            openMediaPicker(0, 1);
                        }
                    }
                });
                //视频数量达到上限，隐藏“+”号
                if (count >= AppConstants.MAX_PHOTO_COUNT) {
                    // At the limit the add tile is still added but marked GONE, so it takes no
                    // space in the layout.
                    itemView.setVisibility(View.GONE);
                }
            }
            // Fixed square layout params replace whatever size the inflated item layout declares.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(itemW, itemW);
            videoLayout.addView(itemView, layoutParams);
        }
    }

    /**
     * 动态生成生活照
     */
    private void renderAlbumGrid() {
        // Same tile layout as the video grid, but built from userInfo's photos and picking with
        // pickType 2.
        ablumLayout.removeAllViews();
        int screenW = DensityUtils.getScreenSize(this)[0];
        int itemW = (screenW - DensityUtils.dp2px(this, 12.0F)) / 4;
        // Read from the userInfo that showUserInfo has just reloaded.
        int count = userInfo.getPhotos().size();
        for (int i = 0; i < count + 1; i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_upload_pic, ablumLayout, false);
            ImageView picIv = itemView.findViewById(R.id.pic_iv);
            if (i <= count - 1) {
                String url = userInfo.getPhotos().get(i).getUrlPhoto();
                ImageView removerIv = itemView.findViewById(R.id.remove_iv);
                removerIv.setVisibility(View.GONE);
                ImageLoader.loadWithPlaceholder(this, url, R.mipmap.default_image, picIv);
            } else {
                //最后一位显示为添加按钮
                picIv.setImageResource(R.mipmap.btn_upload_photo);
                picIv.setContentDescription("添加");
                picIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickType = 2;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestStoragePermission();
                        } else {
                            // The pick limit is computed when the tile is tapped, not when the
                            // grid is built.
                            openMediaPicker(AppConstants.MAX_PHOTO_COUNT - userInfo.getPhotos().size(), 0);
                        }
                    }
                });
                //图片数量达到上限，隐藏“+”号
                if (count >= AppConstants.MAX_PHOTO_COUNT) {
                    // Photos and videos share the same MAX_PHOTO_COUNT limit on the add tile.
                    itemView.setVisibility(View.GONE);
                }
            }
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(itemW, itemW);
            ablumLayout.addView(itemView, layoutParams);
        }
    }


    /**
     * Sets a gray color that no other path on this screen resets, so a field stays gray even after
     * real text replaces the placeholder.
     */
    private void setGrayText(TextView textView, String text) {
        textView.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        textView.setText(text);
    }


    /**
     * One handler serves every listed view; several ids fall through to the same action.
     */
    @OnClick({R.id.basic_data_layout, R.id.sign_layout,
            R.id.sm_auth_btn, R.id.video_more_layout, R.id.zr_auth_btn,
            R.id.info_money_2, R.id.ablum_more_layout,
            R.id.edit_jy, R.id.ablum_info_1, R.id.ablum_money_1,
            R.id.ablum_video_1, R.id.ablum_sign_1, R.id.ablum_zr_auth_1,
            R.id.ablum_sm_auth_1})
    public void onViewClicked(View view) {
        // Case order matters because of fall-through: each label with no break runs the code of
        // the label after it.
        switch (view.getId()) {
            // The video reward tag falls into video_more_layout and opens the video list screen.
            case R.id.ablum_video_1:
                //去上传视频
            case R.id.video_more_layout:
                Intent intent = new Intent(this, MyVideoActivity.class);
                intent.putExtra("myphoto", true);
                launchIntent(intent);
                break;
            // The profile row and both basic-info reward tags all open BasicDataActivity.
            case R.id.basic_data_layout://资料
            case R.id.info_money_2:
                //资料+钻石
            case R.id.ablum_info_1:
                //资料+钻石
                launchActivity(BasicDataActivity.class);
                break;
            // Tapping only opens the upload screen for status 0 or 2; 1 and 9 just show a toast,
            // and other values do nothing.
            case R.id.sm_auth_btn:
            case R.id.ablum_sm_auth_1:
                if (userInfo.getRealNameAuth() == 1) {
                    ToastUtils.showToast(this, "已认证");
                } else if (userInfo.getRealNameAuth() == 9) {
                    ToastUtils.showToast(this, "实名认证正在审核中");
                } else if (userInfo.getRealNameAuth() == 0 || userInfo.getRealNameAuth() == 2) {

                    // Same intent and extra as confirm action 5 in showIncompleteTip.
                    Intent uploadIdIntent = new Intent(NewMyInfoActivity.this, NewUpLoadIdNumActivity.class);
                    uploadIdIntent.putExtra("isMyInfo", true);
                    launchIntent(uploadIdIntent);
                }
                break;
            // True-person state comes from VoiceLiveState here too, matching how showUserInfo
            // styles the badge.
            case R.id.zr_auth_btn:
            case R.id.ablum_zr_auth_1:
                if (VoiceLiveState.truePersonAuth == 1) {
                    ToastUtils.showToast(this, "已认证");
                } else if (VoiceLiveState.truePersonAuth == 9) {
                    ToastUtils.showToast(this, "真人认证正在审核中");
                } else if (VoiceLiveState.truePersonAuth == 0) {
                    launchActivity(NewVideoAuthActivity.class);
                }
                break;
            // The signature text, its row and its reward tag all open the shared signature dialog.
            case R.id.edit_jy:
            case R.id.sign_layout:
            case R.id.ablum_sign_1:
                if (signDialog == null) {
                    signDialog = new AddSignDialog(this, this);
                }
                signDialog.show();
                break;

            // The photo reward tag falls into ablum_more_layout and opens the photo screen.
            case R.id.ablum_money_1:
                //我的相册+钻石
            case R.id.ablum_more_layout:
                Intent intent1 = new Intent(this, MyPhotoActivity.class);
                intent1.putExtra("myphoto", true);
                launchIntent(intent1);
                break;
        }
    }


    /**
     * 请求存储、录音和相机权限
     */
    protected void requestStoragePermission() {
        //申请相册权限
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
        }, PERMISSION_REQUEST_CODE);
    }

    /**
     * Handles only the request sent by requestStoragePermission; other codes just go to super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Starting from length > 0 means an empty result, as when the request is cancelled,
            // counts as denied.
            boolean allGrant = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGrant = false;
                    break;
                }
            }
            // Only when every requested permission is granted does pickType decide which picker
            // opens.
            if (allGrant) {
                if (pickType == 3) {//选择视频
                    openMediaPicker(0, 1);
                } else if (pickType == 2) {//选择照片
                    openMediaPicker(AppConstants.MAX_PHOTO_COUNT - userInfo.getPhotos().size(), 0);
                } else if (pickType == 1) {//选择头像
                    // This opens the gallery, whose result goes on to the crop screen.
                    openGallery();
                }
            } else {
                // Any denial leads to the settings dialog, and pickType keeps its value.
                showPermissionSettingsDialog();
            }
        }
    }

    /**
     * The two arguments are a photo limit and a video flag; callers pass (n, 0) for photos and (0,
     * 1) for videos.
     */
    private void openMediaPicker(int photoCount, int videoCount) {
        MediaPicker.MediaPickerBuilder mediaPickerBuild = MediaPicker.create(this);
        mediaPickerBuild.setMaxPickCount(photoCount);
        // The video count doubles as the picker's pick type.
        mediaPickerBuild.setPickType(videoCount);
        mediaPickerBuild.setShowPreview(true);
        mediaPickerBuild.setThemeColor(AppConstants.PICKER_COLOR);
        mediaPickerBuild.setTitleColor(AppConstants.PICKER_TITLE_COLOR);
        mediaPickerBuild.setSpanCount(AppConstants.PICKER_SPAN_COUNT);
        mediaPickerBuild.setPreviewSpanCount(AppConstants.PICKER_SPAN_COUNT);
        mediaPickerBuild.setMaxSelectCount(AppConstants.PICKER_MAX_SELECT);
        mediaPickerBuild.setImageEngine(new GlideImageEngine());
        // Any positive video count switches to the mode that offers both photos and videos; zero
        // keeps it to photos only.
        if (videoCount > 0) {
            mediaPickerBuild.setMediaPickerEnum(MediaPickerEnum.BOTH);
        } else {
            mediaPickerBuild.setMediaPickerEnum(MediaPickerEnum.PHOTO_PICKER);
        }

        // The chosen paths come back through onActivityResult and MediaPicker.obtainResult.
        mediaPickerBuild.build().start();
    }

    /**
     * 显示打开权限对话框
     */
    private void showPermissionSettingsDialog() {
        // Confirming opens this app's system settings page so the user can grant the permissions
        // there.
        new SelectMessageDialog(this, getString(R.string.permissions_setting), R.string.cencel, R.string.setting, new SelectMessageDialog.ConfirmAction() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The package name is written out in full here rather than read from the context.
                Uri uri = Uri.parse("package:" + "com.dorlatra.banliao");
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // These flags open settings as a separate task that keeps no history or recents
                // entry.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                launchIntent(intent);
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored in every case, so pickType and cropOutputUri keep
        // their values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Both of these codes are read through MediaPicker.obtainResult and then routed by
                // pickType.
                case 23:
                case 101:
                    // A null or empty result leaves the screen unchanged with no loading dialog
                    // shown.
                    List<String> mPathList = MediaPicker.obtainResult(this, requestCode, resultCode, data);
                    if (mPathList != null && mPathList.size() > 0) {
                        // For video only the first picked path is used.
                        if (pickType == 3) {
                            LoadingDialogHelper.showLoading(NewMyInfoActivity.this, "上传中...", false);
                            //截取第一帧作为封面
                            String path = mPathList.get(0);
                            // Takes a thumbnail bitmap from the video to use as its cover.
                            Bitmap bitmap = MediaPicker.createVideoThumbnail(path);
                            // The cover file is named by the current time in milliseconds, inside
                            // the cache image folder.
                            String coverPath = new File(FileUtils.getCacheDirectory(NewMyInfoActivity.this, "/test/image/").getAbsolutePath(), String.valueOf(System.currentTimeMillis()) + ".jpg").getPath();
                            // The cover is saved as a JPEG scaled to 540 by 960.
                            ImageUtils.saveScaledJpeg(bitmap, coverPath, 540, 960);
                            ArrayList<File> coverFiles = new ArrayList<>();
                            coverFiles.add(new File(path));
                            // The video file and its cover path go up together with type 0.
                            presenter.uploadMedia(coverFiles, 0, coverPath);
                        } else if (pickType == 2) {
                            // Picked paths become AlbumBean items with id 0, and blank paths are
                            // skipped.
                            ArrayList<AlbumBean> selected = new ArrayList<>();
                            for (int i = 0; i < mPathList.size(); i++) {
                                String path = mPathList.get(i);
                                if (!StringUtils.isBlank(path)) {
                                    AlbumBean item = new AlbumBean();
                                    item.setUrlPhoto(path);
                                    item.setId(0);
                                    selected.add(item);
                                }
                            }
                            // When every path was blank nothing is uploaded and no loading dialog
                            // appears.
                            if (selected.size() > 0) {
                                uploadAlbumPhotos(selected);
                            }
                        }
                    }
                    break;
                // Gallery result for the head picture; a missing intent or URI returns quietly.
                case PICK_IMAGE_REQUEST_CODE:
                    if (data == null) {
                        return;
                    }
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    // The picked image goes to the crop screen next, not straight to upload.
                    startCrop(uri);
                    break;
                case CROP_IMAGE_REQUEST_CODE://裁剪完成，上传
                    // cropOutputUri was set in startCrop before the crop screen opened; it is
                    // turned back into a file path for the upload.
                    if (cropOutputUri != null) {
                        String realPathFromUri = ImageUtils.getRealPathFromUri(cropOutputUri, this);
                        uploadAvatarFile(realPathFromUri);
                    }
                    break;
            }
        }
    }

    /**
     * 上传生活照
     */
    private void uploadAlbumPhotos(ArrayList<AlbumBean> selected) {
        // The loading dialog opens on the UI thread before the work moves to a background thread.
        LoadingDialogHelper.showLoading(NewMyInfoActivity.this, "上传中...", false);
        // Decoding and compressing run off the main thread; the UI is touched again only through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<File> list = new ArrayList<>();
                for (int i = 0; i < selected.size(); i++) {
                    // Each picked image uses a cache "photo" folder, created if it does not exist.
                    String cacheDirectory = FileUtils.getCacheDirectory(NewMyInfoActivity.this, "/test/").getAbsolutePath() + "/photo/";
                    File file = new File(cacheDirectory);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // Only the image bounds are read, to decide whether compression is needed.
                    BitmapFactory.Options bitmapOption = BitmapUtils.decodeBounds(selected.get(i).getUrlPhoto());
                    int bitmapW = bitmapOption.outWidth;
                    int bitmapH = bitmapOption.outHeight;
                    int rotateW = AppConstants.MAX_IMAGE_SIZE;
                    int rotateH = AppConstants.MAX_IMAGE_SIZE;
                    // Compression happens when either side is over MAX_IMAGE_SIZE; a 4000 by 3000
                    // photo is compressed whenever that limit is below 4000.
                    if (bitmapW > AppConstants.MAX_IMAGE_SIZE || bitmapH > AppConstants.MAX_IMAGE_SIZE) {
                        String newPath = cacheDirectory + System.currentTimeMillis() + ".jpg";
                        BitmapUtils.compressImage(NewMyInfoActivity.this, selected.get(i).getUrlPhoto(), newPath, Bitmap.CompressFormat.JPEG, rotateW, rotateH, false);
                        list.add(new File(newPath));
                    } else {
                        // Small images upload from their original path, and only when that file
                        // exists.
                        String path = selected.get(i).getUrlPhoto();
                        File file1 = new File(path);
                        if (file1.exists()) {
                            list.add(file1);
                        }
                    }
                }
                //上传
                if (list.size() > 0) {
                    // The upload type comes from the first file alone: an .mp4 name gives type 0,
                    // anything else type 1.
                    if (list.get(0).getPath().endsWith(".mp4")) {
                        presenter.uploadMedia(list, 0, "");
                    } else {
                        presenter.uploadMedia(list, 1, "");//压缩成功后，上传图片
                    }
                } else {
                    // With nothing to upload, the loading dialog is dismissed on the UI thread.
                    runOnUiThread(LoadingDialogHelper::dismissLoading);
                }
            }
        }).start();
    }

    /**
     * Called by AddSignDialog with the typed text.
     */
    @Override
    public void submit(String signature) {

        // The signature is sent as a JSON string with the single key "signature".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("signature", signature);
        Log.e("tester", jsonObject.toString());
        presenter.updateSignature(jsonObject.toString());
    }

    /**
     * The check uses only the two storage permissions, but a request asks for storage, audio and
     * camera together.
     */
    private void checkPermissionAndPickImage() {
        if (PermissionChecker.getInstance(this).hasPermissions(storagePermissions)) {
            openGallery();
        } else {
            // The gallery then opens from onRequestPermissionsResult, since pickType is 1.
            requestStoragePermission();
        }
    }

    /**
     * Written in startCrop and read on the crop result, so the crop output path carries across the
     * activity round trip.
     */
    private Uri cropOutputUri;

    /**
     * Uploads the cropped file; the presenter reports back through onHeadPicUploaded and
     * onUploadSuccess.
     */
    private void uploadAvatarFile(String path) {
        File file = new File(path);
        presenter.uploadAvatar(file);
    }

    /**
     * 图片裁剪
     */
    public void startCrop(Uri uri) {
        //裁剪图片保存到文件中
        cropOutputUri = Uri.fromFile(new File(FileUtils.getCacheDirectory(NewMyInfoActivity.this, "/test/image/").getAbsolutePath(), String.valueOf(System.currentTimeMillis()) + ".jpg"));
        // The crop screen gets the source URI, output size from dimension resources, and the
        // target URI to write to.
        Intent intent = new Intent(NewMyInfoActivity.this, BaseClipImageActivity.class);
        intent.putExtra("imagePath", uri);
        intent.putExtra("outputX", (int) getResources().getDimension(R.dimen.img_w));
        intent.putExtra("outputY", (int) getResources().getDimension(R.dimen.img_h));
        intent.putExtra("imageOutput", cropOutputUri);
        // The crop result comes back under CROP_IMAGE_REQUEST_CODE, where the file at
        // cropOutputUri is uploaded.
        startActivityForResult(intent, CROP_IMAGE_REQUEST_CODE);
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // Tries three ways to open an image picker in turn, each with the same request code so
        // onActivityResult handles them alike.
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            // When ACTION_PICK cannot start, an openable GET_CONTENT request is tried next.
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE);
            } catch (Exception e2) {
                e2.printStackTrace();
                // Last attempt wraps GET_CONTENT in a chooser with its own title.
                try {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "请选择相册"), PICK_IMAGE_REQUEST_CODE);
                } catch (Exception e3) {
                    e3.printStackTrace();
                    // When all three attempts fail, a toast is the only feedback and nothing else
                    // changes.
                    ToastUtils.showToast(this, "抱歉！无法打开相册");
                }
            }
        }
    }
}
