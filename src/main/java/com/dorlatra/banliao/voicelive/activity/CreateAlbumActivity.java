/*
 * Screen for creating a new voice album or editing one passed in through the intent, covering
 * title, summary, label and cover image. Title and summary come back from editor screens through
 * onActivityResult. The label comes from a dialog fed by a label list fetched at start. The cover
 * goes through a storage permission check, a gallery pick and a crop screen. Each result is
 * written into the shared album object and mirrored in the views. On submit, a newly cropped cover
 * is uploaded first and its returned URL stored on the album before the add or update request is
 * posted; success posts an EventBus event and closes the screen.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.BaseClipImageActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.callback.UploadCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.ActivityStack;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.StatusBarUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.BlurTransformation;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.dialog.EditLiveLabelDialog;
import com.dorlatra.banliao.voicelive.event.AlbumEvent;
import com.dorlatra.banliao.voicelive.event.RefreshAlbumsEvent;
import com.dorlatra.banliao.voicelive.event.SwitchEvent;
import com.dorlatra.banliao.voicelive.model.AnchorRecordAlbum;
import com.dorlatra.banliao.voicelive.model.Remark;
import com.dorlatra.banliao.voicelive.utils.AvatarPlaceholderUtil;
import com.dorlatra.banliao.voicelive.utils.UploadProgressDialog;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Mode is decided once in onCreate by whether an album extra was passed, and the submit button
 * text set there is later compared in onClick and submitAlbum to tell create from edit.
 */
public class CreateAlbumActivity extends Activity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Request code handed to EasyPermissions; onPermissionsDenied reacts only when a denial
     * carries this code.
     */
    private static final int storagePermissionRequestCode = 527;
    /**
     * File URI the crop screen is told to write to; set in startImageCrop and read back when
     * request code 3 returns.
     */
    private Uri imageUri;
    //相册对象
    private AnchorRecordAlbum album;
    //标签
    private String label;
    //标签集合
    private ArrayList<Remark> labelList;
    //封面图
    private String imagePath;
    private boolean editing;

    @BindView(R.id.bg_iv)
    ImageView bgIv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_rl_container)
    RelativeLayout titleRlContainer;
    @BindView(R.id.record_title_tv)
    TextView recordTitleTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.record_title_rl_contaier)
    RelativeLayout recordTitleRlContaier;
    @BindView(R.id.title_album_label_tv)
    TextView titleAlbumLabelTv;
    @BindView(R.id.album_label_setting_tv)
    TextView albumLabelSettingTv;
    @BindView(R.id.album_label_rl_contaier)
    RelativeLayout albumLabelRlContaier;
    @BindView(R.id.record_introduce_tv)
    TextView recordIntroduceTv;
    @BindView(R.id.introduce_info_tv)
    TextView introduceInfoTv;
    @BindView(R.id.record_indroduce_rl_contaier)
    RelativeLayout recordIndroduceRlContaier;
    @BindView(R.id.create_album_tv)
    TextView createAlbumTv;
    @BindView(R.id.bottom_albume_ll_container)
    LinearLayout bottomAlbumeLlContainer;
    @BindView(R.id.album_title_tv)
    TextView albumTitleTv;
    @BindView(R.id.album_label_tv)
    TextView albumLabelTv;
    @BindView(R.id.user_nickname_tv)
    TextView userNicknameTv;
    @BindView(R.id.icon_album_bg_iv)
    ImageView iconAlbumBgIv;
    @BindView(R.id.edit_albume_tv)
    TextView editAlbumeTv;
    @BindView(R.id.edit_albume_bg_rl_container)
    RelativeLayout editAlbumeBgRlContainer;
    @BindView(R.id.empty_bg_tv)
    TextView emptyBgTv;
    @BindView(R.id.album_bg_rl_container)
    RelativeLayout albumBgRlContainer;
    /**
     * Only external-storage write access is requested before the gallery is opened.
     */
    public String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voicelive_activity_create_album);
        // Must run after setContentView so the bound ids exist in the inflated layout; every
        // listener set below depends on the fields it fills.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(CreateAlbumActivity.this, false);
        // Registered here and removed again in onDestroy.
        ActivityStack.getInstance().addActivity(this);
        // A non-null album extra puts the screen in edit mode; otherwise a blank album is created
        // below, so later code can call album setters without null checks.
        album = (AnchorRecordAlbum) getIntent().getSerializableExtra("anchorRecordAlbum");
        // Asynchronous; labelList stays null until the response arrives.
        loadLabels();
        userNicknameTv.setText(UserPreferences.getInstance().getNickname());
        backIv.setOnClickListener(this);
        recordTitleRlContaier.setOnClickListener(this);
        recordIndroduceRlContaier.setOnClickListener(this);
        albumLabelRlContaier.setOnClickListener(this);
        albumBgRlContainer.setOnClickListener(this);
        createAlbumTv.setOnClickListener(this);
        //编辑时
        if(album != null){
            setTitle("编辑专辑");
            createAlbumTv.setText("保存修改");
            emptyBgTv.setVisibility(View.GONE);
            editAlbumeBgRlContainer.setVisibility(View.VISIBLE);
            // Edit mode starts from the album's existing remote cover, shown cropped in the
            // preview and blurred behind the page, with the empty placeholder hidden.
            ImageLoader.loadCropped(CreateAlbumActivity.this, iconAlbumBgIv, album.getUrlHeadPic());
            Glide.with(CreateAlbumActivity.this).load(album.getUrlHeadPic()).apply(RequestOptions.bitmapTransform(new BlurTransformation(CreateAlbumActivity.this, 0))).into(bgIv);
            // An empty title shows grey hint text instead; the same branch is repeated in
            // onActivityResult for request 4.
            if(StringUtils.isEmpty(album.getTitle())){
                titleTv.setTextColor(getResources().getColor(R.color.text_black_AAAAAA));
                albumTitleTv.setText("专辑为命名");
                titleTv.setText("给我取个好听的名字吧");
            }else{
                titleTv.setText(album.getTitle());
                titleTv.setTextColor(getResources().getColor(R.color.text_black_111111));
                albumTitleTv.setText(album.getTitle());
            }
            // Same grey-hint rule for the summary, repeated in onActivityResult for request 5.
            if(StringUtils.isEmpty(album.getSummary())){
                introduceInfoTv.setTextColor(getResources().getColor(R.color.text_black_AAAAAA));
                introduceInfoTv.setText("介绍声音内容, 可吸引更多播放哦");
            }else{
                introduceInfoTv.setText(album.getSummary());
                introduceInfoTv.setTextColor(getResources().getColor(R.color.text_black_111111));
            }
            // The stored label is copied into the field handed to the label dialog, so the dialog
            // opens with the current choice.
            label = album.getLabel();
            albumLabelSettingTv.setText(label);
            albumLabelSettingTv.setTextColor(getResources().getColor(R.color.rank_text_title_color));
            albumLabelSettingTv.setBackgroundResource(R.drawable.voicelive_btn_no_net_red_corner);
            albumLabelTv.setText(label);
            // Padding is applied after the background because setting a background resource can
            // replace the view's padding with the drawable's; here 18dp horizontally and 5dp
            // vertically.
            albumLabelSettingTv.setPadding(DensityUtils.dp2px(18), DensityUtils.dp2px(5), DensityUtils.dp2px(18), DensityUtils.dp2px(5));
            album.setLabel(label);
        }else{
            // Create mode: every field of the new album starts unset, so submit needs a title, a
            // label and a picked cover.
            album = new AnchorRecordAlbum();
            setTitle("创建专辑");
            createAlbumTv.setText("创建专辑");
        }
    }

    @Override
    public void onClick(View v) {
        // Request codes used here match the cases in onActivityResult: 4 for the title editor and
        // 5 for the summary editor; picking a cover goes through pickImage.
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.album_bg_rl_container:
                pickImage();
                break;
            case R.id.record_title_rl_contaier:
                startActivityForResult(new Intent(CreateAlbumActivity.this, EditRecordTitleActivity.class)
                                        .putExtra("content", album.getTitle()), 4);
                break;
            case R.id.album_label_rl_contaier:
                // Receives labelList and label as they are at tap time; labelList is still null if
                // the request from loadLabels has not returned yet.
                EditLiveLabelDialog dialog = new EditLiveLabelDialog(CreateAlbumActivity.this, labelList, label);
                dialog.show();
                dialog.setOnLabelSelectListener(new EditLiveLabelDialog.LabelSelectListener(){
                    @Override
                    public void onLabelSelected(String label) {
                        CreateAlbumActivity.this.label = label;
                        albumLabelSettingTv.setText(CreateAlbumActivity.this.label);
                        albumLabelSettingTv.setTextColor(getResources().getColor(R.color.rank_text_title_color));
                        albumLabelSettingTv.setBackgroundResource(R.drawable.voicelive_btn_no_net_red_corner);
                        albumLabelSettingTv.setPadding(DensityUtils.dp2px(18), DensityUtils.dp2px(5), DensityUtils.dp2px(18), DensityUtils.dp2px(5));
                        albumLabelTv.setText(CreateAlbumActivity.this.label);
                        album.setLabel(label);
                    }
                });
                break;
            case R.id.record_indroduce_rl_contaier:
                startActivityForResult(new Intent(CreateAlbumActivity.this, EditRecordInfoActivity.class)
                        .putExtra("recordIndo", album.getSummary()), 5);
                break;
            // Title and label must be non-empty. If a cover was cropped in this session it is
            // uploaded and submitAlbum runs from the upload callback. Otherwise edit mode submits
            // with the album's existing cover URL, while create mode stops for lack of one.
            case R.id.create_album_tv:
                if(StringUtils.isEmpty(album.getTitle())){
                    ToastUtils.show(CreateAlbumActivity.this, "专辑的标题不能为空", Toast.LENGTH_SHORT);
                    return;
                }
                if(StringUtils.isEmpty(album.getLabel())){
                    ToastUtils.show(CreateAlbumActivity.this, "专辑的标题不能为空", Toast.LENGTH_SHORT);
                    return;
                }
                if(!StringUtils.isEmpty(imagePath)){
                    File imageFile = new File(imagePath);
                    ArrayList<File> imageList = new ArrayList<>();
                    imageList.add(imageFile);
                    uploadImages(imageList);
                }else{
                    // The button text acts as the mode flag, since "创建专辑" is set only in create
                    // mode.
                    if(createAlbumTv.getText().toString().equals("创建专辑")){
                        ToastUtils.show(CreateAlbumActivity.this, "专辑背景图不能为空", Toast.LENGTH_SHORT);
                        return;
                    }
                    submitAlbum();
                }
                break;
        }
    }

    /**
     * 选择图片
     */
    private void pickImage() {
        // With permission already held the gallery opens at once; otherwise the result returns
        // through onRequestPermissionsResult, and EasyPermissions calls onPermissionsGranted to
        // open it.
        if (!EasyPermissions.hasPermissions(CreateAlbumActivity.this, storagePermissions)) {
            EasyPermissions.requestPermissions(this, "应用需要存储权限", storagePermissionRequestCode, storagePermissions);
            return;
        }
        openGallery();
    }

    /**
     * 打开相册选择图片
     */
    private void openGallery() {
        // Three launch attempts, each falling back when startActivityForResult throws, for
        // instance when no app handles the intent: a MediaStore pick, then an openable
        // GET_CONTENT, then the same through a chooser. All use request code 1, so any of them
        // lands in the same onActivityResult branch.
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 1);
        }catch (Exception e){
            e.printStackTrace();
            try{
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
            }catch (Exception e1){
                e1.printStackTrace();
                try{
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "请选择相册"), 1);
                } catch (Exception e3) {
                    e3.printStackTrace();
                    ToastUtils.show(CreateAlbumActivity.this, "抱歉！无法打开相册", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * 裁剪图片
     */
    public void startImageCrop(Uri sourceUri) {
        // Output goes to a new file in the cache subdirectory, named by the current time in
        // milliseconds, e.g. 1234567890123.jpg, so each crop gets its own name unless two run in
        // the same millisecond.
        File cameraFile = new File(FileUtils.getCacheDirectory(CreateAlbumActivity.this, "/test/image/").getAbsolutePath(), System.currentTimeMillis() + ".jpg");
        //获取Uri
        imageUri = Uri.fromFile(cameraFile);
        Intent intent = new Intent(MyApplication.getContext(), BaseClipImageActivity.class);
        //待裁剪的图片
        intent.putExtra("imagePath", sourceUri);
        //裁剪后的宽高
        int width = (int) getResources().getDimension(R.dimen.img_w);
        int height = (int) getResources().getDimension(R.dimen.img_h);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        //指定图片输出地址
        intent.putExtra("imageOutput", imageUri);
        startActivityForResult(intent, 3);
    }

    private void loadLabels() {
        HttpUtil.get(CreateAlbumActivity.this, ApiUrls.findRoomLabelsUrl, new JsonCallback<BaseResponse<ArrayList<Remark>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<Remark>>> response) {
                // The list is replaced only when the code is 0 and the data is non-empty;
                // otherwise the earlier value, possibly null, is kept. Only the success callback
                // is handled.
                if(response.body().code == 0 && response.body().getData() != null && response.body().getData().size()>0){
                    labelList = response.body().getData();
                }
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImages(List<File> fileList) {
        // onClick always passes a single file, so one returned URL is expected.
        LoadingDialogHelper.showLoading(CreateAlbumActivity.this, "更新中");
        UploadProgressDialog dialog = new UploadProgressDialog(CreateAlbumActivity.this);
        HttpUtil.postFiles(CreateAlbumActivity.this, ApiUrls.uploadFileAltUrl2, fileList, new UploadCallback<BaseResponse<ArrayList<String>>>(){
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                LoadingDialogHelper.dismissLoading();
                // Code 0 with data stores the URL and submits; 401 posts SwitchEvent and submits
                // nothing; any other code only shows a toast.
                if(response.body().getCode() == 0){
                    if(response.body().getData() != null){
                        // Index 0 matches the single uploaded file; the URL replaces any existing
                        // cover before submitAlbum builds its request.
                        String imageUrl = response.body().getData().get(0);
                        album.setUrlHeadPic(imageUrl);
                        submitAlbum();
                    }else {
                        ToastUtils.show(CreateAlbumActivity.this, "没有获取到数据，上传失败", Toast.LENGTH_SHORT);
                    }
                }else if (response.body().getCode() == 401) {
                    EventBus.getDefault().post(new SwitchEvent());
                }else{
                    ToastUtils.show(CreateAlbumActivity.this, "上传头像失败", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 创建或修改专辑
     */
    private void submitAlbum(){
        // Create mode sends title, cover URL, label and summary; edit mode sends the same plus the
        // album id. org.json's put removes a key whose value is null, so an unset summary is left
        // out of the body.
        if(createAlbumTv.getText().toString().equals("创建专辑")){
            JSONObject jsonObject = new JSONObject();
            try{
                jsonObject.put("title", album.getTitle());
                jsonObject.put("urlHeadPic", album.getUrlHeadPic());
                jsonObject.put("label", album.getLabel());
                jsonObject.put("summary", album.getSummary());
            }catch (Exception e){

            }
            HttpUtil.postJson(CreateAlbumActivity.this, ApiUrls.albumAddUrl,  jsonObject.toString(), new JsonCallback<BaseResponse>() {
                @Override
                public void onSuccess(Response<BaseResponse> response) {
                    if(response.body().getCode() != 0){
                        ToastUtils.show(CreateAlbumActivity.this, "创建失败", Toast.LENGTH_SHORT);
                        return;
                    }
                    ToastUtils.show(CreateAlbumActivity.this, "已创建", Toast.LENGTH_SHORT);
                    // Create success posts RefreshAlbumsEvent, while update success posts AlbumEvent
                    // carrying the edited album.
                    EventBus.getDefault().post(new RefreshAlbumsEvent());
                    finish();
                }
            });
        }else{
            JSONObject jsonObject = new JSONObject();
            try{
                // The id comes from the album passed in through the intent, since create mode
                // never reaches this branch.
                jsonObject.put("id", album.getId());
                jsonObject.put("title", album.getTitle());
                jsonObject.put("urlHeadPic", album.getUrlHeadPic());
                jsonObject.put("label", album.getLabel());
                jsonObject.put("summary", album.getSummary());
            }catch (Exception e){

            }
            HttpUtil.postJson(CreateAlbumActivity.this, ApiUrls.albumUpdateUrl,  jsonObject.toString(), new JsonCallback<BaseResponse>() {
                @Override
                public void onSuccess(Response<BaseResponse> response) {
                    if(response.body().getCode() != 0){
                        ToastUtils.show(CreateAlbumActivity.this, "修改失败", Toast.LENGTH_SHORT);
                        return;
                    }
                    ToastUtils.show(CreateAlbumActivity.this, "已修改", Toast.LENGTH_SHORT);
                    // The edited album object itself travels with the event.
                    EventBus.getDefault().post(new AlbumEvent(album));
                    finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                // Gallery result: a missing intent or URI ends here; otherwise the picked image
                // goes to the crop screen, whose result arrives as case 3.
                case 1:
                    if (data == null) {
                        return;
                    }
                    Uri newUri = data.getData();
                    if (newUri == null) {
                        return;
                    }
                    startImageCrop(newUri);
                    break;
                case 3:
                    // The cropped file's path is resolved from the saved URI and stored in
                    // imagePath, which makes the next submit upload it; the preview and the
                    // blurred background switch to the local file.
                    if(imageUri != null){
                        imagePath = AvatarPlaceholderUtil.getPath(imageUri, CreateAlbumActivity.this);
                        emptyBgTv.setVisibility(View.GONE);
                        editAlbumeBgRlContainer.setVisibility(View.VISIBLE);
                        ImageLoader.loadCropped(CreateAlbumActivity.this, iconAlbumBgIv, imagePath);
                        Glide.with(CreateAlbumActivity.this).load(imagePath).apply(RequestOptions.bitmapTransform(new BlurTransformation(CreateAlbumActivity.this, 0))).into(bgIv);
                    }
                    break;
                // The title editor returns its text under "recordTitle"; it is written to the
                // album even when empty, and an empty title then blocks submit.
                case 4:
                    if(data != null){
                        String recordTitle = data.getStringExtra("recordTitle");
                        album.setTitle(recordTitle);
                        if(StringUtils.isEmpty(recordTitle)){
                            titleTv.setTextColor(getResources().getColor(R.color.text_black_AAAAAA));
                            albumTitleTv.setText("专辑为命名");
                            titleTv.setText("给我取个好听的名字吧");
                        }else{
                            titleTv.setText(recordTitle);
                            titleTv.setTextColor(getResources().getColor(R.color.text_black_111111));
                            albumTitleTv.setText(recordTitle);
                        }
                    }
                    break;
                case 5:
                    if(data != null){
                        // The summary comes back under the "recordInfo" extra, a different key
                        // from the "recordIndo" one used to send it.
                        String recordIndo = data.getStringExtra("recordInfo");
                        album.setSummary(recordIndo);
                        if(StringUtils.isEmpty(recordIndo)){
                            introduceInfoTv.setTextColor(getResources().getColor(R.color.text_black_AAAAAA));
                            introduceInfoTv.setText("介绍声音内容, 可吸引更多播放哦");
                        }else{
                            introduceInfoTv.setText(recordIndo);
                            introduceInfoTv.setTextColor(getResources().getColor(R.color.text_black_111111));
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Called by EasyPermissions once the storage request from pickImage is granted; that is
        // the only permission request this screen makes, so the code is not checked.
        openGallery();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanent denial can only be undone in system settings, so a dialog leading there is
        // shown; otherwise a toast appears if the permission is still missing.
        if(requestCode == storagePermissionRequestCode){
            if(EasyPermissions.somePermissionPermanentlyDenied(this, perms)){
                new AppSettingsDialog
                        .Builder(this)
                        .setTitle("权限设置")
                        .setRationale("希望您通过存储权限")
                        .setPositiveButton("设置")
                        .setNegativeButton("取消")
                        .setRequestCode(187)
                        .build()
                        .show();
            }else{
                if(!EasyPermissions.hasPermissions(CreateAlbumActivity.this, storagePermissions))
                    ToastUtils.show(CreateAlbumActivity.this, "请前往权限管理中心，开启权限", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the raw result to EasyPermissions, which dispatches to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, CreateAlbumActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity from the stack it joined in onCreate.
        ActivityStack.getInstance().finishActivity(this);
    }
}
