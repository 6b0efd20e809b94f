/*
 * Lets the signed-in user edit their basic profile. It reads the cached UserInfo from preferences,
 * shows each field in its row, and mirrors the values into a BasicDataBean, which is the payload
 * sent on save. Tapping a row opens a dialog, and the dialog's callback writes the chosen value
 * into both the row's text and the bean. The "完成" button checks the nickname, copies nickname and
 * signature from their editors into the bean, serializes it with Gson and passes it to the
 * presenter; onBasicInfoSaved then posts an event and closes the screen. Labels and avatar are
 * saved on their own paths: labels through saveLabels when the label dialog confirms, and the
 * avatar through a chain of permission check, image pick, crop and upload, tied together by
 * request codes and the imageUri field.
 */
package com.dorlatra.banliao.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.BasicDataBean;
import com.dorlatra.banliao.bean.LabelBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.contract.ProfileEditContract;
import com.dorlatra.banliao.dialog.BirthdayDialog;
import com.dorlatra.banliao.dialog.DetailInfoDialog;
import com.dorlatra.banliao.dialog.ProfessDialog;
import com.dorlatra.banliao.dialog.SelectLabelDialog;
import com.dorlatra.banliao.dialog.SelectMessageDialog;
import com.dorlatra.banliao.presenter.ProfileEditPresenter;
import com.dorlatra.banliao.utils.AppUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.ImageUtils;
import com.dorlatra.banliao.utils.PermissionChecker;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.RegexEditText;

import java.io.File;
import java.util.ArrayList;

/**
 * 基本资料
 */

public class BasicDataActivity extends BaseActivity<ProfileEditPresenter> implements ProfileEditContract.ProfileEditView, BirthdayDialog.BirthdayDialogListener,
        DetailInfoDialog.OnConfirmListener, ProfessDialog.OnProfessSelectedListener, SelectLabelDialog.OnLabelConfirmListener {

    /**
     * Request codes that tell the two startActivityForResult calls apart in onActivityResult: a
     * pick result leads to cropping, and a crop result leads to uploading.
     */
    private static final int REQUEST_PICK_IMAGE = 1001;
    private static final int REQUEST_CLIP_IMAGE = 1002;
    /**
     * Request code for the storage permission request, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 200;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.title_bar_tv)
    TextView titleBarTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.tv_personal_data_id)
    AppCompatTextView tv_personal_data_id;//我的id

    @BindView(R.id.title_iv)
    RoundedImageView titleIv;//头像
    @BindView(R.id.name_tv)
    RegexEditText nameTv;//昵称
    @BindView(R.id.city_tv)
    TextView cityTv;//城市

    @BindView(R.id.birth_layout)
    LinearLayout birthLayout;//出生年月布局
    @BindView(R.id.birth_tv)
    TextView birthTv;//出生年月

    @BindView(R.id.cm_layout)
    LinearLayout cmLayout;//身高布局
    @BindView(R.id.cm_tv)
    TextView cmTv;//身高

    @BindView(R.id.kg_layout)
    LinearLayout kgLayout;//体重布局
    @BindView(R.id.kg_tv)
    TextView kgTv;//体重

    @BindView(R.id.xueli_layout)
    LinearLayout xueliLayout;//学历布局
    @BindView(R.id.xueli_tv)
    TextView xueliTv;//学历

    @BindView(R.id.yeushouru_layout)
    LinearLayout yeushouruLayout;//月收入布局
    @BindView(R.id.yeushouru_tv)
    TextView yeushouruTv;//月收入

    @BindView(R.id.zfqk_layout)
    LinearLayout zfqkLayout;//住房情况布局
    @BindView(R.id.zfqk_tv)
    TextView zfqkTv;//住房情况

    @BindView(R.id.hystate_layout)
    LinearLayout hystateLayout;//婚姻布局
    @BindView(R.id.hystate_tv)
    TextView hystateTv;//婚姻




    @BindView(R.id.profess_layout)
    LinearLayout professLayout;//职业布局
    @BindView(R.id.profess_tv)
    TextView professTv;//职业


    @BindView(R.id.aihao_layout)
    LinearLayout aihaoLayout;//爱好布局
    @BindView(R.id.aihao_tv)
    TextView aihaoTv;//爱好


    @BindView(R.id.label_layout)
    LinearLayout labelLayout;//标签布局
    @BindView(R.id.label_tv)
    TextView labelTv;//标签
    @BindView(R.id.edit_jy)
    EditText editJy;//个性签名


    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Destination file URI for the cropped avatar, set in cropImage before the crop screen starts
     * and read back when the REQUEST_CLIP_IMAGE result arrives; it stays null until a crop has
     * been started.
     */
    private Uri imageUri;

    @BindView(R.id.rl_personal_data_avater)
    RelativeLayout updateTitleLayout;//更新头像
    /**
     * Save payload, created in initListeners, seeded by fillViews and updated by each dialog
     * callback; only its nickname and signature are refreshed at save time.
     */
    private BasicDataBean basicData;
    /**
     * Cached profile loaded from preferences; showAvatar also updates it and writes it back under
     * the same keys.
     */
    private UserInfo userInfo;

    /**
     * Both storage permissions must already be held for the picker to open without a request.
     */
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basic_data;
    }

    @Override
    protected void initAfterContent() {
    }


    /**
     * Needed because View.setOnScrollChangeListener exists only from API 23 onward.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initData() {
        setLeftIcon(R.mipmap.nav_btn_back);
        setTitleBarText("基本资料");
        setRightText("完成");
        // Turns the title bar's right text into a fixed 53x24 dp button with white text; dp2px
        // keeps the size the same across screen densities.
        rightTv.getLayoutParams().height = DensityUtils.dp2px(24);
        rightTv.getLayoutParams().width = DensityUtils.dp2px(53);
        rightTv.setBackgroundResource(R.drawable.login_bg);
        rightTv.setTextColor(ContextCompat.getColor(this, R.color.white));

        // Any scroll of the form hides the soft keyboard, so an open nickname or signature editor
        // loses its keyboard while the user scrolls.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                UiUtils.hideKeyboard(BasicDataActivity.this);
            }
        });
    }

    @Override
    protected void onRightTextClick() {
        //保存
        if (StringUtils.isBlank(nameTv.getText().toString().trim())) {
            ToastUtils.showToast(this, "昵称不能为空");
            return;
        }
        if (AppUtils.containsSensitiveWord(this, nameTv.getText().toString().trim())) {
            ToastUtils.showToast(this, "昵称不能包含敏感词");
            return;
        }
        //转化json
        basicData.setSignature(editJy.getText().toString().trim());
        basicData.setNickName(nameTv.getText().toString().trim());
        String json = new Gson().toJson(basicData);
        presenter.saveBasicInfo(json);

    }

    @Override
    protected void initListeners() {
        // Must run before fillViews, which reads every displayed value from this object.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        // Starts from an empty bean, so a field that is blank in the cache and never picked in a
        // dialog stays unset in the saved JSON.
        basicData = new BasicDataBean();
        fillViews();
    }

    /**
     * Nickname, city, birth date and profession are copied without a check. The remaining fields
     * are copied only when non-blank, so blank ones keep the layout's default text and stay unset
     * in the bean.
     */
    private void fillViews() {
        ImageLoader.loadAvatar(this, userInfo.getHeadPicUrl(), userInfo.getSex(), titleIv);
        nameTv.setText(userInfo.getNickName());
        basicData.setNickName(userInfo.getNickName());
        cityTv.setText(userInfo.getCity());
        basicData.setCity(userInfo.getCity());
        birthTv.setText(userInfo.getBirthDate());
        basicData.setBirthDate(userInfo.getBirthDate());
        professTv.setText(userInfo.getProfession());
        basicData.setProfession(userInfo.getProfession());
        // The unit is added for display only. A cached height of "170" shows as "170cm", while
        // "170cm" is shown unchanged. The bean always receives the raw cached value. Weight
        // follows the same rule with "kg".
        if(!StringUtils.isBlank(userInfo.getHeight())){
            if(userInfo.getHeight().endsWith("cm")){
                cmTv.setText(userInfo.getHeight());
            }else{
                cmTv.setText(userInfo.getHeight()+"cm");
            }
            basicData.setHeight(userInfo.getHeight());
        }
        if(!StringUtils.isBlank(userInfo.getWeight())){
            if(userInfo.getWeight().endsWith("kg")){
                kgTv.setText(userInfo.getWeight());
            }else{
                kgTv.setText(userInfo.getWeight()+"kg");
            }
            basicData.setWeight(userInfo.getWeight());
        }
        if(!StringUtils.isBlank(userInfo.getEducation())){
            xueliTv.setText(userInfo.getEducation());
            basicData.setEducation(userInfo.getEducation());
        }
        if(!StringUtils.isBlank(userInfo.getSalary())){
            yeushouruTv.setText(userInfo.getSalary());
            basicData.setSalary(userInfo.getSalary());
        }
        if(!StringUtils.isBlank(userInfo.getMarriage())){
            hystateTv.setText(userInfo.getMarriage());
            basicData.setMarriage(userInfo.getMarriage());
        }
        if(!StringUtils.isBlank(userInfo.getHouse())){
            zfqkTv.setText(userInfo.getHouse());
            basicData.setHouse(userInfo.getHouse());
        }
        if(!StringUtils.isBlank(userInfo.getInterest())){
            aihaoTv.setText(userInfo.getInterest());
            basicData.setInterest(userInfo.getInterest());
        }
        if (!StringUtils.isBlank(userInfo.getSignature())) {
            editJy.setText(userInfo.getSignature());
            basicData.setSignature(userInfo.getSignature());
        }
        if (!StringUtils.isBlank(userInfo.getId() + "")) {
            tv_personal_data_id.setText("ID:" + userInfo.getId());
        }
        //设置标签
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < userInfo.getLabels().size(); i++) {
            if (i == userInfo.getLabels().size() - 1) {
                sb.append(userInfo.getLabels().get(i).getName());
            } else {
                sb.append(userInfo.getLabels().get(i).getName());
                sb.append("/");
            }
        }
        labelTv.setText(sb.toString());
    }

    /**
     * Nothing is needed here, because onConfirm has already updated the label text before calling
     * saveLabels.
     */
    @Override
    public void onLabelsSaved() {

    }

    @Override
    public void onBasicInfoSaved() {
        // Posts event code 17 with no payload so other screens can react to the saved profile,
        // then closes this screen.
        EventBusHelper.postEvent(17, null);
        finish();
    }

    /**
     * Receives the uploaded avatar's URL. It stores the URL in the cached user info, persists it
     * under the keys it was loaded from so later reads see the new avatar, and then shows the
     * image in the header.
     */
    @Override
    public void showAvatar(String headPicture) {
        userInfo.setHeadPicUrl(headPicture);
        PreferenceUtils.saveObject(this, userInfo, "userinfo", "userinfo");
        ImageLoader.loadImage(this, headPicture, titleIv);
    }

    /**
     * Each row opens its editor. Results come back through onBirthdaySelected, onProfessSelected,
     * onConfirm(String, int) or onConfirm(ArrayList), depending on the dialog.
     */
    @OnClick({R.id.rl_personal_data_avater, R.id.birth_layout, R.id.cm_layout, R.id.kg_layout, R.id.label_layout, R.id.xueli_layout, R.id.yeushouru_layout, R.id.profess_layout,R.id.zfqk_layout,R.id.aihao_layout,R.id.hystate_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_personal_data_avater:
                //修改更新头像
                checkPermissionAndPickImage();
                break;
            case R.id.birth_layout:
                //修改生日
                new BirthdayDialog(this, this).show();
                break;
            case R.id.cm_layout:
                new DetailInfoDialog(this, DetailInfoDialog.TYPE_HEIGHT, this).show();
                //修改身高cm
                break;
            case R.id.kg_layout:
                new DetailInfoDialog(this, DetailInfoDialog.TYPE_WEIGHT, this).show();
                //修改体重kg
                break;
            case R.id.label_layout:
                // If label choices are cached under "label", the dialog opens at once. Otherwise
                // the presenter loads them, and showLabels opens the dialog when they arrive.
                ArrayList<LabelBean> list = (ArrayList<LabelBean>) PreferenceUtils.getObject(this, "label", "label");
                if (list != null) {
                    new SelectLabelDialog(BasicDataActivity.this, list, this).show();
                } else {
                    presenter.loadLabels();
                }
                //修改标签
                break;
            case R.id.xueli_layout:
                new DetailInfoDialog(this, DetailInfoDialog.TYPE_EDUCATION, this).show();
                //修改学历
                break;
            case R.id.yeushouru_layout:
                new DetailInfoDialog(this, DetailInfoDialog.TYPE_INCOME, this).show();
                break;
            case R.id.profess_layout:
                new ProfessDialog(this, this).show();
                break;
            case R.id.zfqk_layout:
                //住房情况
                new DetailInfoDialog(this, DetailInfoDialog.TYPE_HOUSE, this).show();
                break;
            case R.id.aihao_layout:
                //爱好
                new DetailInfoDialog(this, DetailInfoDialog.TYPE_HOBBY, this).show();
                break;
            case R.id.hystate_layout:
                //婚姻状态
                new DetailInfoDialog(this, DetailInfoDialog.TYPE_MARITAL, this).show();
                break;
        }
    }

    /**
     * Keeps the row text and the save payload in step with the picked date.
     */
    @Override
    public void onBirthdaySelected(String birthday) {
        birthTv.setText(birthday);
        basicData.setBirthDate(birthday);
    }

    @Override
    public void onProfessSelected(String profess) {
        professTv.setText(profess);
        basicData.setProfession(profess);
    }

    /**
     * Callback for presenter.loadLabels, used only when no label list was cached.
     */
    @Override
    public void showLabels(ArrayList<LabelBean> list) {
        new SelectLabelDialog(BasicDataActivity.this, list, this).show();
    }


    @Override
    public void onConfirm(ArrayList<LabelBean> list) {
        //转化json
        String json = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(list);
        presenter.saveLabels(json);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append(list.get(i).getName());
            } else {
                sb.append(list.get(i).getName());
                sb.append("/");
            }
        }
        labelTv.setText(sb.toString());
    }

    /**
     * The type is the one passed to the DetailInfoDialog constructor, and it routes the text to
     * the matching row and bean field; any other type is ignored. The text is stored exactly as
     * the dialog returns it, with no unit added as fillViews does.
     */
    @Override
    public void onConfirm(String text, int type) {
        switch (type) {
            case DetailInfoDialog.TYPE_HEIGHT:
                cmTv.setText(text);
                basicData.setHeight(text);
                break;
            case DetailInfoDialog.TYPE_WEIGHT:
                kgTv.setText(text);
                basicData.setWeight(text);
                break;
            case DetailInfoDialog.TYPE_EDUCATION:
                xueliTv.setText(text);
                basicData.setEducation(text);
                break;
            case DetailInfoDialog.TYPE_INCOME:
                yeushouruTv.setText(text);
                basicData.setSalary(text);
                break;

            case DetailInfoDialog.TYPE_MARITAL://6婚姻状态
                hystateTv.setText(text);
                basicData.setMarriage(text);

                break;
            case DetailInfoDialog.TYPE_HOUSE://7.住房情况
                zfqkTv.setText(text);
                basicData.setHouse(text);
                break;
            case DetailInfoDialog.TYPE_HOBBY://8爱好
                aihaoTv.setText(text);
                basicData.setInterest(text);
                break;
        }
    }

    /**
     * Opens the picker directly when both storage permissions are held; otherwise it requests
     * them, and the picker opens from onRequestPermissionsResult.
     */
    private void checkPermissionAndPickImage() {
        if (PermissionChecker.getInstance(this).hasPermissions(permissions)) {
            pickImage();
        } else {
            //请求权限管理
            requestStoragePermission();
        }
    }

    /**
     * Asks for both storage permissions together; the answer arrives in onRequestPermissionsResult
     * under REQUEST_PERMISSION.
     */
    protected void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                REQUEST_PERMISSION);
    }

    //获取权限结果的方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // The image is picked only if every requested permission is granted. An empty
                // result array counts as not granted, so the picker does not open.
                boolean granted = grantResults.length > 0;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                // A denial sends the user to a dialog that links to the app's settings page, where
                // the permission can be granted by hand.
                if (granted) {
                    pickImage();
                } else {
                    showPermissionSettingDialog();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK are ignored at both steps, so a cancelled crop uploads
        // nothing even though imageUri is already set.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Action Pick
                //相册
                case REQUEST_PICK_IMAGE:
                    if (data == null) {
                        return;
                    }
                    Uri originUri = data.getData();// 图片原始Uri
                    if (originUri == null) {
                        return;
                    }
                    cropImage(originUri);
                    break;

                // Action Crop
                case REQUEST_CLIP_IMAGE:
                    // imageUri was chosen in cropImage as the crop output; it is turned into a
                    // filesystem path so it can be uploaded as a File.
                    if (imageUri != null) {
                        String path = ImageUtils.getRealPathFromUri(imageUri, this);
                        uploadImage(path);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The presenter uploads the file, and the resulting URL comes back through showAvatar.
     */
    private void uploadImage(String path) {
        File file = new File(path);
        presenter.uploadAvatar(file);
    }

    /**
     * 裁剪头像
     *
     * @param uri 原始 Uri
     */
    public void cropImage(Uri uri) {
        // The crop output is named after the current time in milliseconds, for example
        // "<millis>.jpg", inside a cache subdirectory, so each crop writes to a new file. The
        // output width and height come from dimension resources, truncated to whole pixels.
        imageUri = Uri.fromFile(new File(FileUtils.getCacheDirectory(this, "/test/image/").getAbsolutePath(), String.valueOf(System
                .currentTimeMillis())
                + ".jpg"));
        Intent intent = new Intent(this, BaseClipImageActivity.class);
        intent.putExtra("imagePath", uri);
        intent.putExtra("outputX", (int)getResources().getDimension(R.dimen.img_w));
        intent.putExtra("outputY", (int)getResources().getDimension(R.dimen.img_h));
        intent.putExtra("imageOutput", imageUri);

        startActivityForResult(intent, REQUEST_CLIP_IMAGE);
    }

    /**
     * 拾取图片
     */
    private void pickImage() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    intent = Intent.createChooser(intent, "请选择相册");
                    startActivityForResult(intent, REQUEST_PICK_IMAGE);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    ToastUtils.showToast(this, "抱歉！无法打开相册");

                }
            }
        }
    }

    /**
     * Explains why the permission is needed. Confirming opens the system app-details settings
     * screen for the package. The flags launch it as a separate task that keeps no history and
     * stays out of recents.
     */
    private void showPermissionSettingDialog() {
        SelectMessageDialog messageDialog = new SelectMessageDialog(this, getString(R.string.permissions_setting), R.string.cencel, R.string.setting, new SelectMessageDialog.ConfirmAction() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("package:com.dorlatra.banliao"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                launchIntent(intent);
            }
        });
        messageDialog.show();
    }
}
