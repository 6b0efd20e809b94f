/*
 * Drives the profile-completion screen, where the user picks a gender, nickname, birthday and head
 * picture, then submits them through AddInfoPresenter. initAfterContent shows a random default
 * head from the cached ConfigBean; if none is cached, it asks the presenter, and onConfigLoaded
 * does the same pick. Gender taps ask the presenter for a random name at most once per gender and
 * cache it. The head is either a config URL or a cropped local file, and isHeadFromUrl tells
 * uploadAvatar which upload call to make. A local photo goes through permission check, media
 * picker, crop screen and onActivityResult, in that order.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.MainActivity;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.AddInfoContract;
import com.dorlatra.banliao.dialog.BirthdayDialog;
import com.dorlatra.banliao.dialog.SelectHeadDialog;
import com.dorlatra.banliao.dialog.SelectMessageDialog;
import com.dorlatra.banliao.presenter.AddInfoPresenter;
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
import com.dorlatra.banliao.view.CustomButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * 完善资料页：选择头像、性别、昵称和生日
 */
public class AddInfoActivity extends BaseActivity<AddInfoPresenter> implements AddInfoContract.NewAddInfoView, BirthdayDialog.BirthdayDialogListener, SelectHeadDialog.OnHeadSelectedListener {

    /**
     * Request code that onRequestPermissionsResult matches before opening the picker or the
     * settings dialog.
     */
    private static final int REQUEST_PERMISSION = 200;
    private static final int REQUEST_CODE_EXTRA = 1001;
    /**
     * Request code for the crop screen; onActivityResult reads cropOutputUri only under this code.
     */
    private static final int REQUEST_CROP = 1002;

    @BindView(R.id.space)
    View space;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.titlebar_left_layout)
    RelativeLayout titlebarLeftLayout;
    @BindView(R.id.title_bar_tv)
    TextView titleBarTv;
    @BindView(R.id.title_tab)
    SlidingTabLayout titleTab;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.titlebar_right_layout)
    RelativeLayout titlebarRightLayout;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.common_layout)
    LinearLayout commonLayout;
    @BindView(R.id.iv_back)
    TextView ivBack;
    @BindView(R.id.title_iv)
    RoundedImageView titleIv;
    @BindView(R.id.select_sys_title_btn)
    TextView selectSysTitleBtn;
    @BindView(R.id.male_iv)
    ImageView maleIv;
    @BindView(R.id.male_tv)
    TextView maleTv;
    @BindView(R.id.male_layout)
    LinearLayout maleLayout;
    @BindView(R.id.female_iv)
    ImageView femaleIv;
    @BindView(R.id.female_tv)
    TextView femaleTv;
    @BindView(R.id.female_layout)
    LinearLayout femaleLayout;
    @BindView(R.id.refresh_name_iv)
    ImageView refreshNameIv;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.birth_tv)
    TextView birthTv;
    @BindView(R.id.submit_btn)
    CustomButton submitBtn;

    /**
     * 0--未选性别，1--男，2--女
     */
    private int gender = 0;

    /**
     * Created on first use by showHeadDialog and reused on later calls.
     */
    private SelectHeadDialog headDialog;
    /**
     * Holds the male and female default head lists. It stays null until read from preferences in
     * initAfterContent or delivered to onConfigLoaded.
     */
    private ConfigBean config;
    /**
     * Index 0 holds the female view and index 1 the male view, as initData fills them; selectSex
     * uses the same indexing for both arrays.
     */
    private ImageView[] sexIcons = new ImageView[2];
    private TextView[] sexTexts = new TextView[2];
    /**
     * Read by the submit validation and set by onBirthdaySelected. It starts true because initData
     * already writes a default date into birthTv.
     */
    private boolean birthdaySelected = true;
    private boolean reservedFlag = false;
    private boolean spareFlag = false;
    /**
     * Holds either a URL from the config lists or the local path of a cropped image; isHeadFromUrl
     * tells the two apart.
     */
    private String headImage;
    /**
     * Tells onNameReceived which gender's cached name a returned name may fill; both stay false
     * until a gender is tapped.
     */
    private boolean isMale = false;
    private boolean isFemale = false;
    private boolean isRefreshingName = false;
    /**
     * Holds the first random name received for each gender, so that tapping that gender again
     * restores it without asking the presenter.
     */
    private String maleName = "";
    private String femaleName = "";

    /**
     * Checked together by checkPermissionAndPick; both must be held for the picker to open at
     * once.
     */
    private String[] storagePermissions=new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    /**
     * Set by startCrop before the crop screen starts and read back in onActivityResult under
     * REQUEST_CROP.
     */
    private Uri cropOutputUri;
    /**
     * True while headImage is a URL and false after a cropped file is shown; uploadAvatar branches
     * on it.
     */
    private boolean isHeadFromUrl = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_info;
    }

    @Override
    protected void initView() {
        // Runs dependency injection for this activity through the component from
        // createActivityComponent.
        createActivityComponent().inject(this);
    }


    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        setTitleBarText("完善资料");

        // Female goes at index 0 and male at index 1, so selectSex(0) means female and
        // selectSex(1) means male.
        sexIcons[0] = (ImageView) findViewById(R.id.female_iv);
        sexIcons[1] = (ImageView) findViewById(R.id.male_iv);
        sexTexts[0] = (TextView) findViewById(R.id.female_tv);
        sexTexts[1] = (TextView) findViewById(R.id.male_tv);
        // Both labels start in the grey colour that selectSex also uses for the unselected entry.
        sexTexts[0].setTextColor(ContextCompat.getColor(this,R.color.color_999999));
        sexTexts[1].setTextColor(ContextCompat.getColor(this,R.color.color_999999));
        // Default birthday. It is submitted as-is if the birthday dialog is never used.
        birthTv.setText("2000-1-1");

        // Html.fromHtml renders the font tags, so the highlighted words appear in the accent
        // colour.
        selectSysTitleBtn.setText(Html.fromHtml("上传本人<font color='#fd4f78'>高清/美颜</font>头像，优先获得<font color='#fd4f78'>推荐</font>"));
    }

    @Override
    protected void initAfterContent() {
        // When preferences hold no config, the presenter fetches it and onConfigLoaded makes the
        // same random pick as the else branch.
        config = (ConfigBean) PreferenceUtils.getObject(this, "configinfo", "configinfo");
        if (config == null) {
            presenter.getConfig();
        } else {
            isHeadFromUrl = true;
            //刷新头像
            Random random = new Random();
            // gender is usually still 0 on first show, so the female list is used unless gender is
            // already 1. For a list of size 3, nextInt returns 0, 1 or 2; each list must be
            // non-empty because nextInt throws for a bound of 0.
            if (gender == 1) {
                int h = random.nextInt(config.getHeadpicMale().size());
                headImage = config.getHeadpicMale().get(h);
            } else {
                int h = random.nextInt(config.getHeadpicFeMale().size());
                headImage = config.getHeadpicFeMale().get(h);
            }
            ImageLoader.loadImage(this, headImage, titleIv);
        }
    }

    @OnClick({R.id.select_sys_title_btn, R.id.title_iv, R.id.male_layout,
            R.id.refresh_name_tv, R.id.refresh_name_iv, R.id.female_layout,
            R.id.birth_tv, R.id.submit_btn, R.id.iv_back})
    public void onViewClicked(View view) {
        // The keyboard is hidden before any click is handled, which also commits the nickname
        // field visually before a submit.
        UiUtils.hideKeyboard(this);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.male_layout:
                //选择男
                selectSex(1);
                break;
            case R.id.female_layout:
                //选择女
                selectSex(0);
                break;
            case R.id.refresh_name_iv:
            case R.id.refresh_name_tv:
                //请求昵称接口
                if (gender == 0) {
                    isRefreshingName = true;
                    presenter.getRandomName(1);
                } else {
                    isRefreshingName = true;
                    presenter.getRandomName(gender);
                }
                break;
            case R.id.select_sys_title_btn:
                // The text button and the head image both lead to the same permission check and
                // picker.
                checkPermissionAndPick();
                break;
            case R.id.title_iv:
                //选择相册或者拍照
                checkPermissionAndPick();
                break;
            case R.id.birth_tv:
                //选择生日
                new BirthdayDialog(this, this).show();
                break;
            case R.id.submit_btn:
                // Checks run in order: gender, head picture, nickname, birthday. The first failure
                // shows its toast and returns without submitting.
                if (gender == 0) {
                    //请选择性别
                    ToastUtils.showToast(this, "请选择性别");
                    return;
                }
                if (StringUtils.isBlank(headImage)) {
                    //请上传头像
                    ToastUtils.showToast(this, "请上传头像");
                    return;
                }
                if (StringUtils.isBlank(editName.getText().toString().trim())) {
                    //请输入昵称
                    ToastUtils.showToast(this, "请输入昵称");
                    return;
                }
                if (!birthdaySelected) {
                    //请选择生日
                    ToastUtils.showToast(this, "请选择生日");
                    return;
                }
                //编辑用户
                LoadingDialogHelper.showLoading(this, "loading...", false);
                // gender is 1 or 2 by this point, the nickname is trimmed, and the birthday is
                // sent as the text shown in birthTv; the last two arguments are passed empty.
                presenter.submitInfo(editName.getText().toString().trim(), gender, birthTv.getText().toString(), "", "");
                break;
        }
    }

    /**
     * 显示头像选择dialog
     */
    private void showHeadDialog() {
        // The dialog is reused, but the head list is rebuilt on every show: male pictures first,
        // then female ones. config must be non-null here.
        if (headDialog == null) {
            headDialog = new SelectHeadDialog(this, this);
        }
        headDialog.show();
        ArrayList<String> heads = new ArrayList<>();
        heads.addAll(config.getHeadpicMale());
        heads.addAll(config.getHeadpicFeMale());
        headDialog.setHeads(heads);
    }

    /**
     * 选中了一个系统头像
     *
     * @param head 选中的头像
     */
    @Override
    public void onHeadSelected(String head) {
        // A dialog pick is a URL, so the flag returns to true and uploadAvatar later uses
        // uploadHeadUrl.
        isHeadFromUrl = true;
        headImage = head;
        ImageLoader.loadImage(this, headImage, titleIv);
    }

    /**
     * 选择性别
     *
     * @param index 哪个性别
     */
    private void selectSex(int index) {
        // Highlights the tapped entry and greys the other one.
        for (int i = 0; i < sexIcons.length; i++) {
            if (i == index) {
                sexIcons[i].setImageResource(R.mipmap.ic_addinfo_sex_s);
                sexTexts[i].setTextColor(ContextCompat.getColor(this,R.color.color_333333));
            } else {
                sexIcons[i].setImageResource(R.mipmap.ic_addinfo_sex_n);
                sexTexts[i].setTextColor(ContextCompat.getColor(this,R.color.color_999999));

            }
        }
        // Maps the view index to the gender code: index 0 gives gender 2 and index 1 gives gender
        // 1. A cached name for that gender is restored instead of requesting a new one.
        if (index == 0) {
            gender = 2;
            isFemale = true;
            isMale = false;
            if (StringUtils.isBlank(femaleName)) {
                presenter.getRandomName(gender);
            } else {
                editName.setText(femaleName);
            }
        } else {
            gender = 1;
            isMale = true;
            isFemale = false;
            if (StringUtils.isBlank(maleName)) {
                presenter.getRandomName(gender);
            } else {
                editName.setText(maleName);
            }
        }
    }

    @Override
    public void onNameReceived(String name) {
        // The field always shows the newest name, but only the first name per gender is cached.
        // For example, tap male and receive "A", so maleName becomes "A". A refresh then shows "B"
        // while maleName stays "A", and tapping female and then male again restores "A".
        editName.setText(name);
        if (isMale && StringUtils.isBlank(maleName)) {
            maleName = name;
        } else if (isFemale && StringUtils.isBlank(femaleName)) {
            femaleName = name;
        }
    }

    @Override
    public void uploadAvatar(int gender) {
        // Called with the gender code. A URL head is sent by uploadHeadUrl, while a cropped head
        // is wrapped in a File built from the stored path.
        if (isHeadFromUrl) {
            presenter.uploadHeadUrl(headImage, gender);
        } else {
            File file = new File(headImage);
            presenter.uploadHeadFile(file, gender);
        }
    }

    @Override
    public void goToUploadId() {
        // Finishes this screen after launching the ID upload screen, so going back does not return
        // here.
        Intent intent=new Intent(this, NewUpLoadIdNumActivity.class);
        launchIntent(intent);
        finish();
    }

    @Override
    public void goToSelectLabel() {
        launchActivity(SelectLabelActivity.class);
    }

    @Override
    public void onConfigLoaded(ConfigBean config) {
        // Stores the fetched config and picks a random default head exactly as initAfterContent
        // does for a cached config: gender 1 uses the male list, and any other value uses the
        // female list.
        this.config = config;
        isHeadFromUrl = true;
        //刷新头像
        Random random = new Random();
        if (gender == 1) {
            int h = random.nextInt(this.config.getHeadpicMale().size());
            headImage = this.config.getHeadpicMale().get(h);
        } else {
            int h = random.nextInt(this.config.getHeadpicFeMale().size());
            headImage = this.config.getHeadpicFeMale().get(h);
        }
        ImageLoader.loadImage(this, headImage, titleIv);
    }

    @Override
    public void onSubmitSuccess(String token, int needAddInfo) {
        // The branch tests needAddInfo, not token. A value of 2 goes to NewUpLoadIdNumActivity, and
        // any other value goes to MainActivity.
        if (needAddInfo == 2) {
            goToUploadId();
        } else {
            launchActivity(MainActivity.class);
        }
    }

    @Override
    public void onBirthdaySelected(String birthday) {
        birthTv.setText(birthday);
        // Marks the birthday as chosen so the submit validation passes.
        birthdaySelected = true;
    }

    /**
     * 先判断有无权限，有则直接进入相册或者拍照，无则先获取权限
     */
    private void checkPermissionAndPick() {
        // The picker opens directly only when both storage permissions are held; otherwise
        // onRequestPermissionsResult opens it after a grant.
        if (PermissionChecker.getInstance(this).hasPermissions(storagePermissions)) {
            openMediaPicker();
        } else {
            requestStoragePermission();
        }
    }

    /**
     * 动态申请存储权限
     */
    protected void requestStoragePermission() {
        // Requests both storage permissions under REQUEST_PERMISSION, which
        // onRequestPermissionsResult matches.
        ActivityCompat.requestPermissions(this, new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
        }, REQUEST_PERMISSION);

    }

    private void openMediaPicker() {
        // Configures the picker for one item with preview and Glide thumbnails. Its result comes
        // back through onActivityResult.
        me.bzcoder.mediapicker.MediaPicker.MediaPickerBuilder picker = me.bzcoder.mediapicker.MediaPicker.create(this);
        picker.setMaxPickCount(1);
        picker.setPickType(0);
        picker.setShowPreview(true);
        picker.setThemeColor(AppConstants.PICKER_COLOR);
        picker.setTitleColor(AppConstants.PICKER_TITLE_COLOR);
        picker.setSpanCount(AppConstants.PICKER_SPAN_COUNT);
        picker.setPreviewSpanCount(AppConstants.PICKER_SPAN_COUNT);
        picker.setMaxSelectCount(AppConstants.PICKER_MAX_SELECT);
        picker.setImageEngine(new GlideImageEngine());
        picker.setMediaPickerEnum(MediaPickerEnum.BOTH);
        picker.build().start();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // granted starts true only when results exist, so an empty result array from an
            // interrupted request counts as denied. A single denied permission also counts as
            // denied and leads to the settings dialog.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                openMediaPicker();
            } else {
                showPermissionSettingsDialog();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker or crop, is ignored.
        if (resultCode == RESULT_OK) {
            // 媒体选择器返回的结果
            if (requestCode == 23 || requestCode == 101) {
                List<String> pictures = me.bzcoder.mediapicker.MediaPicker.obtainResult(this, requestCode, resultCode, data);

                if (pictures != null && pictures.size() > 0) {
                    startCrop(Uri.parse(pictures.get(0)));
                }
            } else if (requestCode == REQUEST_CROP && cropOutputUri != null) {
                String path = ImageUtils.getRealPathFromUri(cropOutputUri, this);
                showCroppedHead(path);
            }
        }
    }

    public void startCrop(Uri imageUri) {

        // Each crop gets a new file named by the current time in milliseconds under the cache
        // subfolder, so successive crops write to different files.
        cropOutputUri = Uri.fromFile(new File(FileUtils.getCacheDirectory(this, "/test/image/").getAbsolutePath(), String.valueOf(System.currentTimeMillis()) + ".jpg"));


        // Passes the source URI, the output size from the img_w and img_h dimensions, and the
        // output URI to the crop screen. Its result returns under REQUEST_CROP.
        Intent intent = new Intent(this, BaseClipImageActivity.class);
        intent.putExtra("imagePath", imageUri);
        intent.putExtra("outputX", (int) getResources().getDimension(R.dimen.img_w));
        intent.putExtra("outputY", (int) getResources().getDimension(R.dimen.img_h));
        intent.putExtra("imageOutput", cropOutputUri);
        startActivityForResult(intent, REQUEST_CROP);
    }

    private void showCroppedHead(String headImage) {
        // Switches the head to a local file path so uploadAvatar later uses uploadHeadFile.
        isHeadFromUrl = false;
        this.headImage = headImage;
        ImageLoader.loadImage(this, this.headImage, titleIv);
    }


    private void showPermissionSettingsDialog(){
        // Confirming opens this app's system details page, where the user can grant the
        // permissions by hand.
        SelectMessageDialog dialog=new SelectMessageDialog(this, getString(R.string.permissions_setting), R.string.cencel, R.string.setting, new SelectMessageDialog.ConfirmAction() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The package name is written out rather than read from the context, so it must
                // match the application id for the right page to open.
                intent.setData(Uri.parse("package:com.dorlatra.banliao"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                AddInfoActivity.this.launchIntent(intent);
            }
        });
        dialog.show();
    }
}
