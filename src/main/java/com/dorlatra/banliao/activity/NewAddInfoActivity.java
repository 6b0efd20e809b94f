/*
 * Collects the new user's nickname, gender, birthday and avatar, then submits them through the
 * presenter. Choosing a gender highlights its icon and text and fills the name field from a
 * per-gender cache or a presenter request. The avatar is either a random picture from the config
 * lists (from preferences, or from the presenter via onConfigLoaded) or a local image picked and
 * cropped. imageFromNetwork records which kind, and uploadAvatar uses it to send either a URL or a
 * file. After submit, onSubmitSuccess routes to ID upload or to the main screen.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

import me.bzcoder.mediapicker.MediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class NewAddInfoActivity extends BaseActivity<AddInfoPresenter> implements AddInfoContract.NewAddInfoView,
        BirthdayDialog.BirthdayDialogListener, SelectHeadDialog.OnHeadSelectedListener {
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS = 0xc8;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.refresh_name_iv)
    ImageView refreshNameIv;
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
    @BindView(R.id.birth_tv)
    TextView birthTv;
    @BindView(R.id.title_iv)
    ImageView titleIv;
    @BindView(R.id.submit_btn)
    CustomButton submitBtn;
    @BindView(R.id.iv_back)
    TextView ivBack;
    @BindView(R.id.select_sys_title_btn)
    CustomButton selectSysTitleBtn;
    @BindView(R.id.space)
    View space;

    private static final int REQUEST_IMAGE_PICK = 1001;
    /**
     * Passed to startActivityForResult in startCrop and matched in onActivityResult.
     */
    private static final int REQUEST_CROP = 1002;
    private int gender = 0;//1男生2女生
    /**
     * Index 0 holds the female views and index 1 the male ones; selectGender takes these indices,
     * not the gender codes.
     */
    private ImageView[] genderIcons = new ImageView[2];
    private TextView[] genderTexts = new TextView[2];
    private ConfigBean configBean;
    /**
     * Set only by onBirthdaySelected; submit refuses to proceed while it is false.
     */
    private boolean birthdaySelected = false;
    private boolean goToSelectLabel = false;
    private boolean avatarSelected = false;
    /**
     * These two flags tell onNameReceived which gender's cache to fill; both stay false until a
     * gender is chosen.
     */
    private boolean isMale = false;
    private boolean isFemale = false;
    private boolean refreshRequested = false;//是否请求了换名字
    /**
     * Either a remote URL or a local file path, depending on imageFromNetwork.
     */
    private String headImagePath;
    /**
     * The first name received for each gender is kept, so switching back restores it instead of
     * requesting a new one.
     */
    private String maleName = "";
    private String femaleName = "";
    //只校验读取sdcard权限，不校验调用摄像头
    private String[] storagePermissions = new String[]{
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //选择图像后无论裁剪与否，是否上传远程图片
    private boolean imageFromNetwork = true;
    private SelectHeadDialog headSelectDialog;
    /**
     * Destination chosen in startCrop and read back when the crop result arrives.
     */
    private Uri cropOutputUri;

    @Override
    protected void initView() {
        // Injects the presenter that the click handlers and callbacks use.
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_add_info;
    }

    @Override
    protected void initData() {
        // Fills the arrays in index order and dims both entries, so neither gender looks selected
        // at start.
        genderIcons[0] = findViewById(R.id.female_iv);
        genderIcons[1] = findViewById(R.id.male_iv);
        genderTexts[0] = findViewById(R.id.female_tv);
        genderTexts[1] = findViewById(R.id.male_tv);
        genderIcons[0].setAlpha(0.3f);
        genderTexts[0].setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        genderIcons[1].setAlpha(0.3f);
        genderTexts[1].setTextColor(ContextCompat.getColor(this, R.color.color_999999));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initAfterContent() {
        // A cached config is used at once; if there is none, getConfig is called and
        // onConfigLoaded makes the same random pick.
        configBean = (ConfigBean) PreferenceUtils.getObject(this, "configinfo", "configinfo");
        if (configBean == null) {
            presenter.getConfig();
        } else {
            imageFromNetwork = true;
            Random random = new Random();
            // With gender still 0, the female list is used. The chosen list must be non-empty,
            // since nextInt needs a positive bound.
            if (gender == 1) {
                int i = random.nextInt(configBean.getHeadpicMale().size());
                headImagePath = configBean.getHeadpicMale().get(i);
            } else {
                int i = random.nextInt(configBean.getHeadpicFeMale().size());
                headImagePath = configBean.getHeadpicFeMale().get(i);
            }
            ImageLoader.loadImageForActivity(this, titleIv, headImagePath);
        }
    }

    @OnClick({R.id.refresh_name_iv, R.id.male_layout, R.id.female_layout, R.id.birth_tv, R.id.title_iv, R.id
            .submit_btn, R.id.iv_back, R.id.select_sys_title_btn})
    public void onViewClicked(View view) {
        // Hides the keyboard before any click is handled, including the name refresh.
        UiUtils.hideKeyboard(this);
        switch (view.getId()) {
            // The button and the avatar image both start the same pick flow.
            case R.id.select_sys_title_btn:
            case R.id.title_iv:
                pickHead();
                break;
            case R.id.refresh_name_iv:
                // With no gender chosen, a male name (1) is requested. Such a name is not cached
                // because neither isMale nor isFemale is set.
                if (gender == 0) {
                    refreshRequested = true;
                    presenter.getRandomName(1);
                } else {
                    refreshRequested = true;
                    presenter.getRandomName(gender);
                }
                break;
            case R.id.male_layout:
                selectGender(1);
                break;
            case R.id.female_layout:
                // Passes index 0, which selectGender turns into gender code 2.
                selectGender(0);
                break;
            case R.id.birth_tv:
                // The dialog reports the chosen date through onBirthdaySelected.
                BirthdayDialog birthDialog = new BirthdayDialog(this, this);
                birthDialog.show();
                break;
            case R.id.submit_btn:
                // Checks run in this order: gender, avatar, name, birthday. The first failure
                // shows a toast and stops. A name of only spaces counts as empty because it is
                // trimmed.
                if (gender == 0) {
                    ToastUtils.showToast(this, "请选择性别");
                    return;
                }
                if (StringUtils.isBlank(headImagePath)) {
                    ToastUtils.showToast(this, "请上传头像");
                    return;
                }
                if (StringUtils.isBlank(editName.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请输入昵称");
                    return;
                }
                if (!birthdaySelected) {
                    ToastUtils.showToast(this, "请选择生日");
                    return;
                }
                // The loading dialog is shown as not cancellable before the request starts.
                LoadingDialogHelper.showLoading(this, "loading...", false);
                // The birthday is sent as the text shown in birthTv.
                presenter.submitInfo(editName.getText().toString().trim(), gender, birthTv.getText().toString(), "", "");
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Lists male pictures first, then female ones; configBean must already be loaded.
     */
    private void showHeadDialog() {
        if (headSelectDialog == null) {
            headSelectDialog = new SelectHeadDialog(this, this);
        }
        headSelectDialog.show();
        ArrayList<String> headList = new ArrayList<>();
        headList.addAll(configBean.getHeadpicMale());
        headList.addAll(configBean.getHeadpicFeMale());
        headSelectDialog.setHeads(headList);
    }

    @Override
    public void onHeadSelected(String imageUrl) {
        // A picture picked from the list is a URL, so the upload must send the URL and not a file.
        imageFromNetwork = true;
        headImagePath = imageUrl;
        ImageLoader.loadImageForActivity(this, titleIv, headImagePath);
    }

    private void selectGender(int position) {
        // The selected index gets full opacity and dark text; the other gets 0.3 opacity and grey
        // text.
        for (int i = 0; i < genderIcons.length; i++) {
            if (i == position) {
                genderIcons[i].setAlpha(1f);
                genderTexts[i].setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            } else {
                genderIcons[i].setAlpha(0.3f);
                genderTexts[i].setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            }
        }
        // Index 0 means female (code 2) and any other index means male (code 1). A cached name is
        // reused; otherwise a new one is requested.
        if (position == 0) {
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
        // The field always shows the new name, but a cache is filled only while it is blank.
        // Example: choose male and receive A, so maleName is A. A refresh then shows B but
        // maleName stays A, so switching to female and back shows A again.
        editName.setText(name);
        if (isMale && StringUtils.isBlank(maleName)) {
            maleName = name;
        } else if (isFemale && StringUtils.isBlank(femaleName)) {
            femaleName = name;
        }
    }

    @Override
    public void uploadAvatar(int gender) {
        // Sends the URL for a list picture, or the cropped file from headImagePath for a local
        // image.
        if (imageFromNetwork) {
            presenter.uploadHeadUrl(headImagePath, gender);
        } else {
            File file = new File(headImagePath);
            presenter.uploadHeadFile(file, gender);
        }
    }

    @Override
    public void goToUploadId() {
        // This screen is finished after launching, so back does not return to it.
        Intent intent = new Intent(this, NewUpLoadIdNumActivity.class);
        launchIntent(intent);
        finish();
    }

    @Override
    public void goToSelectLabel() {
        // Unlike goToUploadId, this screen stays open underneath.
        launchActivity(SelectLabelActivity.class);
    }

    @Override
    public void onConfigLoaded(ConfigBean config) {
        configBean = config;
        imageFromNetwork = true;
        Random random = new Random();
        if (gender == 1) {
            int i = random.nextInt(configBean.getHeadpicMale().size());
            headImagePath = configBean.getHeadpicMale().get(i);
        } else {
            int i = random.nextInt(configBean.getHeadpicFeMale().size());
            headImagePath = configBean.getHeadpicFeMale().get(i);
        }
        ImageLoader.loadImageForActivity(this, titleIv, headImagePath);
    }

    @Override
    public void onSubmitSuccess(String token, int needAddInfo) {
        // A needAddInfo value of 2 leads to ID upload. Any other value goes to MainActivity.
        if (needAddInfo == 2) {
            //跳转到认证
            goToUploadId();
        } else {
            // MainActivity is started without finishing this screen.
            launchActivity(MainActivity.class);
        }
    }

    @Override
    public void onBirthdaySelected(String dateStr) {
        // Shows the date as received and sets the flag that submit requires.
        birthTv.setText(dateStr);
        birthdaySelected = true;
    }

    private void pickHead() {
        // Checks read and write storage before opening the picker; otherwise asks for them and
        // waits for the result callback.
        if (PermissionChecker.getInstance(this).hasPermissions(storagePermissions)) {
            // All permission is granted.
            openMediaPicker();
        } else {
            requestStoragePermission();
        }
    }

    protected void requestStoragePermission() {
        // Asks for the same two permissions as storagePermissions, in the other order.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission
                .WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
    }

    private void openMediaPicker() {
        // Sets a single pick and turns on preview, applies the AppConstants colours and grid
        // counts, and uses Glide for thumbnails.
        MediaPicker.MediaPickerBuilder builder = MediaPicker.create(this);
        builder.setMaxPickCount(1);
        builder.setPickType(0);
        builder.setShowPreview(true);
        builder.setThemeColor(AppConstants.PICKER_COLOR);
        builder.setTitleColor(AppConstants.PICKER_TITLE_COLOR);
        builder.setSpanCount(AppConstants.PICKER_SPAN_COUNT);
        builder.setPreviewSpanCount(AppConstants.PICKER_SPAN_COUNT);
        builder.setMaxSelectCount(AppConstants.PICKER_MAX_SELECT);
        builder.setImageEngine(new GlideImageEngine());
        builder.setMediaPickerEnum(MediaPickerEnum.BOTH);
        builder.build().start();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
    int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            // Starts as false for an empty result array, which happens when the request is
            // interrupted; any single denial also counts as refused.
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                openMediaPicker();
            } else {
                // A refusal leads to a dialog that can open the app's system settings.
                showPermissionSettings();
                //Denied permission with ask never again need to open setting manually
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // request codes of the media picker
            if (requestCode == 23 || requestCode == 101) {
                // Only the first returned path is used, and it goes straight to cropping.
                List<String> returnList = MediaPicker.obtainResult(this, requestCode, resultCode, data);
                if (returnList != null && returnList.size() > 0) {
                    String path = returnList.get(0);
                    startCrop(Uri.parse(path));
                }

            } else if (requestCode == REQUEST_CROP) {
                // Turns the crop output URI into a file path before it becomes the avatar.
                if (cropOutputUri != null) {
                    String path = ImageUtils.getRealPathFromUri(cropOutputUri, this);
                    onCropResult(path);
                }
            }
        }
    }


    public void startCrop(Uri uri) {
        // Each crop writes to a new file named by the current time in milliseconds, so earlier
        // crops are not overwritten.
        File cacheDirectory = FileUtils.getCacheDirectory(this, "/test/image/");
        cropOutputUri = Uri.fromFile(new File(cacheDirectory.getAbsolutePath(), System.currentTimeMillis() + ".jpg")
        );

        Intent intent = new Intent(this, BaseClipImageActivity.class);

        // 原图
        intent.putExtra("imagePath", uri);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", Double.valueOf(getResources().getDimension(R.dimen
                .img_w)).intValue());
        intent.putExtra("outputY", Double.valueOf(getResources().getDimension(R.dimen
                .img_h)).intValue());
        // 裁剪后的图片Uri路径
        intent.putExtra("imageOutput", cropOutputUri);

        // The result comes back in onActivityResult under REQUEST_CROP.
        startActivityForResult(intent, REQUEST_CROP);
    }

    private void onCropResult(String path) {
        // Marks the avatar as local, so uploadAvatar sends a file.
        imageFromNetwork = false;
        headImagePath = path;
        ImageLoader.loadImageForActivity(this, titleIv, headImagePath);
    }

    private void showPermissionSettings() {
        SelectMessageDialog selectMessageDialog = new SelectMessageDialog(this, getString(R.string
                .permissions_setting), R.string.cencel, R.string.setting, new SelectMessageDialog.ConfirmAction() {
            @Override
            public void onConfirm() {

                // Opens this package's app details screen in a new task. The no-history and
                // exclude-from-recents flags keep the settings screen out of the back stack and
                // the recents list.
                Intent localIntent = new Intent();
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.addCategory("android.intent.category.DEFAULT");
                localIntent.setData(Uri.parse("package:" + "com.dorlatra.banliao"));
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                launchIntent(localIntent);
            }
        });
        selectMessageDialog.show();
    }

}
