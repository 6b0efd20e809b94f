/*
 * Runs the screen where an audio record's background image, title, introduction and album are
 * filled in, either for a new record built from a DraftsModel passed in the intent or for an
 * existing record whose id is passed as "recordId". A non-zero id loads the record's details from
 * the server into a fresh DraftsModel; otherwise the passed draft is used as is. Both modes keep
 * every edit in the shared draft, and the picked background's local path in bgPath. Submitting a
 * new record runs three requests in order: uploadBgImage, then uploadRecordFile, then
 * submitNewRecord. An edit uploads a new background only if one was picked, then calls
 * submitRecordUpdate.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.Manifest;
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

import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.BaseClipImageActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.callback.UploadCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.BlurTransformation;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.base.BaseActivity;
import com.dorlatra.banliao.voicelive.dialog.AlbumPickerDialog;
import com.dorlatra.banliao.voicelive.dialog.DraftPlayDialog;
import com.dorlatra.banliao.voicelive.database.DraftsDao;
import com.dorlatra.banliao.voicelive.event.CloseRecordScreensEvent;
import com.dorlatra.banliao.voicelive.event.RecordUpdatedEvent;
import com.dorlatra.banliao.voicelive.event.RefreshAlbumsEvent;
import com.dorlatra.banliao.voicelive.event.SwitchEvent;
import com.dorlatra.banliao.voicelive.model.AnchorRecord;
import com.dorlatra.banliao.voicelive.model.AnchorRecordAlbum;
import com.dorlatra.banliao.voicelive.model.DraftsModel;
import com.dorlatra.banliao.voicelive.utils.AvatarPlaceholderUtil;
import com.dorlatra.banliao.voicelive.utils.DateUtils;
import com.dorlatra.banliao.voicelive.utils.UploadProgressDialog;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能：创建录音节目-上传已录制好的音频-音频信息
 */
public class RecordInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    /**
     * Passed to EasyPermissions when storage access is requested, and checked in
     * onPermissionsDenied so only that request leads to the settings dialog or toast.
     */
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 527;
    @BindView(R.id.empty_bg_rl)
    RelativeLayout emptyBgRl;
    @BindView(R.id.record_bg_iv)
    ImageView recordBgIv;
    @BindView(R.id.small_record_bg_iv)
    ImageView smallRecordBgIv;
    @BindView(R.id.change_record_bg_rl_container)
    RelativeLayout changeRecordBgRlContainer;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.record_title_tv)
    TextView recordTitleTv;
    @BindView(R.id.edit_bg_rl_container)
    RelativeLayout editBgRlContainer;
    @BindView(R.id.record_title_rl_contaier)
    RelativeLayout recordTitleRlContaier;
    @BindView(R.id.introduce_info_tv)
    TextView introduceInfoTv;
    @BindView(R.id.record_introduce_tv)
    TextView recordIntroduceTv;
    @BindView(R.id.record_indroduce_rl_contaier)
    RelativeLayout recordIndroduceRlContaier;
    @BindView(R.id.album_name_tv)
    TextView albumNameTv;
    @BindView(R.id.album_introduce_tv)
    TextView albumIntroduceTv;
    @BindView(R.id.save_draft_tv)
    TextView save_draft_tv;
    @BindView(R.id.album_rl_container)
    RelativeLayout albumRlContainer;
    @BindView(R.id.listenten_tv)
    TextView listentenTv;
    @BindView(R.id.upload_music_tv)
    TextView uploadMusicTv;
    @BindView(R.id.bottom_operation_ll_container)
    LinearLayout bottomOperationLlContainer;
    /**
     * Working copy of every field shown on screen. It stays null if draft mode gets no draft extra
     * or if edit mode's detail request fails; onClick then does nothing past super.onClick.
     */
    private DraftsModel draft;
    /**
     * Local path of a background that still has to be uploaded; a non-blank value is what sends
     * submit through uploadBgImage. In draft mode it starts as the draft's bgUrl, and in edit mode
     * it stays null until an image is cropped.
     */
    private String bgPath;
    /**
     * Set by startCropActivity just before the crop screen opens, and read back when request code
     * 3 returns, so the two must stay paired.
     */
    private Uri cropOutputUri;

    public String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Handed to the app settings dialog; onActivityResult has no case for this code, so coming
     * back from settings changes nothing on this screen.
     */
    public static final int SETTINGS_REQUEST_CODE = 189;

    /**
     * Page number for the album request, reset to 1 when loadAlbums gets true; pageCount is the
     * page size sent with it.
     */
    private int pageIndex = 1;
    private int pageCount = 20;

    /**
     * Selects the mode: 0 means a new record from the passed draft, any other value is the id of
     * an existing record being edited.
     */
    private int recordId;

    @Override
    public View createContentView() {

        // Inflates the screen layout with no parent view; the base class decides where it is
        // attached.
        return View.inflate(this, R.layout.voicelive_activity_record_info, null);
    }

    @Override
    public void initData() {
        // Every clickable area routes to this activity's onClick. The bottom operation container
        // is also registered, but it has no case there and falls to default.
        emptyBgRl.setOnClickListener(this);
        changeRecordBgRlContainer.setOnClickListener(this);
        recordTitleRlContaier.setOnClickListener(this);
        albumRlContainer.setOnClickListener(this);
        listentenTv.setOnClickListener(this);
        recordIndroduceRlContaier.setOnClickListener(this);
        save_draft_tv.setOnClickListener(this);
        uploadMusicTv.setOnClickListener(this);
        bottomOperationLlContainer.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        // Reads both intent extras before choosing a mode; a missing "recordId" reads as 0, which
        // selects draft mode.
        draft = (DraftsModel) getIntent().getSerializableExtra("recordVideoInfo");
        recordId = getIntent().getIntExtra("recordId", 0);

        // Edit mode hides the bottom operation area, relabels the submit button, and fills the
        // views only once loadRecordDetail returns.
        if (recordId != 0) {
            bottomOperationLlContainer.setVisibility(View.GONE);
            uploadMusicTv.setText("保存修改");
            loadRecordDetail();
        } else {
            // Without a draft the method returns before initViews, so the views keep their layout
            // defaults and every click is ignored.
            if (null == draft) return;
            // The draft's date is reset to the current date on each opening, and that date is what
            // a later save-draft stores.
            draft.setDate(DateUtils.getCurrentDate());
            bgPath = draft.getBgUrl();
            bottomOperationLlContainer.setVisibility(View.VISIBLE);
            uploadMusicTv.setText("上传信息");
            initViews();
        }

    }

    /**
     * Fills each section from the draft, with grey hint text for blank values. A blank background
     * shows the empty placeholder area instead of the change area. An album id of 0 triggers
     * loadAlbums(true), which picks a default album asynchronously.
     */
    private void initViews() {
        if (StringUtils.isBlank(draft.getBgUrl())) {
            recordBgIv.setImageResource(R.mipmap.voicelive_record_album_bg);
            emptyBgRl.setVisibility(View.VISIBLE);
            changeRecordBgRlContainer.setVisibility(View.GONE);
        } else {
            // The same background URL feeds both views: a blurred full-size image behind the page
            // and a cropped thumbnail in the change area.
            com.bumptech.glide.Glide.with(this).load(draft.getBgUrl()).apply(RequestOptions.bitmapTransform(new BlurTransformation(this, 0))).into(recordBgIv);
            emptyBgRl.setVisibility(View.GONE);
            changeRecordBgRlContainer.setVisibility(View.VISIBLE);
            ImageLoader.loadCropped(this, smallRecordBgIv, draft.getBgUrl());
        }


        if (StringUtils.isBlank(draft.getTitle())) {
            titleTv.setTextColor(getResources().getColor(R.color.text_black_AAAAAA));
            titleTv.setText("给我取个好听的名字吧");
        } else {
            titleTv.setText(draft.getTitle());
            titleTv.setTextColor(getResources().getColor(R.color.text_black_111111));
        }


        if (StringUtils.isBlank(draft.getVideoIntroduce())) {
            introduceInfoTv.setTextColor(getResources().getColor(R.color.text_black_AAAAAA));
            introduceInfoTv.setText("介绍声音内容, 可吸引更多播放哦");
        } else {
            introduceInfoTv.setText(draft.getVideoIntroduce());
            introduceInfoTv.setTextColor(getResources().getColor(R.color.text_black_111111));
        }

        // Album id 0 means none is chosen yet, so the user's first album is fetched and set as the
        // default.
        if (draft.getAblumId() == 0) {
            loadAlbums(true);
        } else {
            albumNameTv.setText(draft.getAlbumeTitle());
            albumNameTv.setTextColor(getResources().getColor(R.color.text_black_333333));
        }
    }

    /**
     * Loads the record whose id is appended to the detail URL, and builds a new draft from only
     * the first item of the returned list. The audio URL and duration are not copied, so edit mode
     * never re-uploads audio. bgPath is left untouched, so the existing background is kept unless
     * a new one is picked.
     */
    private void loadRecordDetail() {
        LoadingDialogHelper.showLoading(this, "请稍后");
        HttpUtil.get(this, ApiUrls.audioRecordGetDetailUrl + recordId,
                new JsonCallback<BaseResponse<ArrayList<AnchorRecord>>>() {
                    @Override
                    public void onError(Response<BaseResponse<ArrayList<AnchorRecord>>> response) {
                        super.onError(response);
                        LoadingDialogHelper.dismissLoading();
                    }

                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<AnchorRecord>>> response) {
                        LoadingDialogHelper.dismissLoading();
                        // A non-zero code or an empty list leaves draft null, so the screen stays
                        // inert; only the loading dialog is dismissed.
                        if (response.body().code == 0) {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                draft = new DraftsModel();
                                draft.setTitle(response.body().getData().get(0).getTitle());
                                draft.setAblumId(response.body().getData().get(0).getAlbumId());
                                draft.setBgUrl(response.body().getData().get(0).getUrlHeadPic());
                                draft.setVideoIntroduce(response.body().getData().get(0).getSummary());
                                draft.setAlbumeTitle(response.body().getData().get(0).getAlbumTitle());
                                initViews();
                            }

                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Guards every case below, since all of them read or write the draft.
        if (draft == null) return;
        switch (v.getId()) {
            case R.id.empty_bg_rl:
            case R.id.change_record_bg_rl_container:
                chooseBackground();
                break;
            case R.id.record_title_rl_contaier:
                //录音标题
                Intent intent1 = new Intent(this, EditRecordTitleActivity.class);
                intent1.putExtra("content", draft.getTitle());
                // Request code 4 comes back in onActivityResult, which reads the new title from
                // the "recordTitle" extra.
                startActivityForResult(intent1, 4);
                break;
            case R.id.record_indroduce_rl_contaier:
                Intent intent = new Intent(this, EditRecordInfoActivity.class);
                intent.putExtra("recordIndo", draft.getVideoIntroduce());
                // Request code 5 comes back in onActivityResult, which reads the text from the
                // "recordInfo" extra; the outgoing key is "recordIndo".
                startActivityForResult(intent, 5);
                break;
            case R.id.album_rl_container:
                // Id 0 here means loadAlbums found no album, so the user is sent to create one. A
                // later RefreshAlbumsEvent reloads the albums through onEventRefreshAlbum.
                if (draft.getAblumId() == 0) {
                    startActivity(new Intent(this, CreateAlbumActivity.class));
                } else {
                    // A choice here changes only the draft and the label; the server sees the new
                    // album id only when the record is submitted.
                    AlbumPickerDialog albumDialog = new AlbumPickerDialog(this);
                    albumDialog.setAlbumSelectListener(album -> {
                        draft.setAblumId(album.getId());
                        draft.setAlbumeTitle(album.getTitle());
                        albumNameTv.setText(album.getTitle());
                    });
                    albumDialog.show();
                }


                break;
            case R.id.listenten_tv:
                // Plays the audio referenced by the current draft without leaving the screen.
                new DraftPlayDialog(this, draft).show();
                break;
            case R.id.upload_music_tv:
                //修改
                if (recordId != 0) {
                    // Editing requires only a title. A newly picked background goes through
                    // uploadBgImage, which then calls submitRecordUpdate itself; otherwise the
                    // update is sent directly with the existing background URL.
                    if (!StringUtils.isBlank(draft.getTitle())) {
                        if (!StringUtils.isBlank(bgPath)) {
                            File file = new File(bgPath);
                            List<File> files = new ArrayList<>();
                            files.add(file);
                            uploadBgImage(files);
                        } else {
                            //修改作品就不用再上传音频了
                            submitRecordUpdate();
                        }
                    } else {
                        ToastUtils.showToastWithDuration(this, "标题不能为空", Toast.LENGTH_SHORT);
                    }
                } else {
                    // A new record needs a title, a background path and a non-zero album id; for
                    // example, a titled draft with no picked background gets the toast. With
                    // bgPath required, submission always starts with uploadBgImage, which chains
                    // to the audio upload.
                    if (!StringUtils.isBlank(draft.getTitle()) && !StringUtils.isBlank(bgPath) && draft.getAblumId() != 0) {
                        if (!StringUtils.isBlank(bgPath)) {
                            File file = new File(bgPath);
                            List<File> files = new ArrayList<>();
                            files.add(file);
                            uploadBgImage(files);
                        } else {
                            File file = new File(draft.getUrl());
                            List<File> files = new ArrayList<>();
                            files.add(file);
                            uploadRecordFile(files);
                        }
                    } else {
                        ToastUtils.showToastWithDuration(this, "标题，背景图片或专辑不能为空!", Toast.LENGTH_SHORT);
                    }
                }

                break;
            case R.id.save_draft_tv:
                // Drafts are keyed by the current user id. An existing draft is updated, otherwise
                // a new one is inserted. On success the drafts tab (currentItem 1) opens, the
                // other record screens are told to close, and this one finishes. A false result
                // keeps the screen open with no message.
                if (DraftsDao.hasDraft(this, UserPreferences.getInstance().getUserId(), draft)) {
                    if (DraftsDao.updateDraft(this, UserPreferences.getInstance().getUserId(), draft)) {
                        startActivity(new Intent(this, MyVoiceLayoutActivity.class).putExtra("currentItem", 1));
                        EventBus.getDefault().post(new CloseRecordScreensEvent());
                        finish();
                    }
                } else {
                    if (DraftsDao.insertDraft(this, UserPreferences.getInstance().getUserId(), draft)) {
                        startActivity(new Intent(this, MyVoiceLayoutActivity.class).putExtra("currentItem", 1));
                        EventBus.getDefault().post(new CloseRecordScreensEvent());
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取专辑信息 用于创建录音节目
     */
    private void loadAlbums(boolean isFirst) {
        // true restarts at page 1 and false moves to the next page. For example, a first load
        // requests "?pageIndex=1&pageCount=20" after the user id.
        if (isFirst == true) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        HttpUtil.get(this, ApiUrls.albumFindPageDataUrl
                        + UserPreferences.getInstance().getUserId()
                        + "?pageIndex=" + pageIndex
                        + "&pageCount=" + pageCount,
                new JsonCallback<BaseResponse<ArrayList<AnchorRecordAlbum>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<AnchorRecordAlbum>>> response) {
                        // Only the first album of the page is used, as the default. Any code other
                        // than 0 leaves the label and the draft's album unchanged.
                        if (response.body().code == 0) {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                albumNameTv.setText(response.body().getData().get(0).getTitle());
                                albumNameTv.setTextColor(getResources().getColor(R.color.text_black_333333));
                                draft.setAblumId(response.body().getData().get(0).getId());
                                draft.setAlbumeTitle(response.body().getData().get(0).getTitle());
                            } else {
                                // The album id stays 0 here, which makes a later tap on the album
                                // row open CreateAlbumActivity.
                                albumNameTv.setText("创建你的第一张专辑");
                                albumNameTv.setTextColor(getResources().getColor(R.color.text_black_AAAAAA));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<AnchorRecordAlbum>>> response) {
                        super.onError(response);
                        albumNameTv.setText("创建你的第一张专辑");
                        albumNameTv.setTextColor(getResources().getColor(R.color.text_black_AAAAAA));
                    }
                });
    }


    /**
     * 上传背景图
     */
    private void uploadBgImage(List<File> list) {
        // The loading dialog shown here is dismissed on each failure branch. On success it is left
        // up while the next request in the chain runs.
        LoadingDialogHelper.showLoading(this, "上传中");
        UploadProgressDialog uploadProgressDialog = new UploadProgressDialog(this);
        HttpUtil.postFiles(this, ApiUrls.uploadFileAltUrl2, list, new UploadCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response1) {
                if (response1.body().getCode() == 0) {
                    if (response1.body().getData() != null) {
                        // The first returned URL replaces the local path in the draft, so the
                        // record is submitted with the server's image URL.
                        draft.setBgUrl(response1.body().getData().get(0));
                        // New records go on to upload the draft's audio file, while edits skip
                        // straight to the update request.
                        if (recordId == 0) {
                            File file = new File(draft.getUrl());
                            List<File> files = new ArrayList<>();
                            files.add(file);
                            uploadRecordFile(files);
                        } else {
                            //修改作品就不用再上传音频
                            submitRecordUpdate();
                        }
                    } else {
                        LoadingDialogHelper.dismissLoading();
                        ToastUtils.showToastWithDuration(RecordInfoActivity.this, "没有获取到数据，上传失败", Toast.LENGTH_SHORT);
                    }
                } else if (response1.body().getCode() == 401) {
                    LoadingDialogHelper.dismissLoading();
                    EventBus.getDefault().post(new SwitchEvent());
                } else {
                    LoadingDialogHelper.dismissLoading();
                    ToastUtils.showToastWithDuration(RecordInfoActivity.this, "上传失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<String>>> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showToastWithDuration(RecordInfoActivity.this, "上传失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 上传录音文件
     */
    private void uploadRecordFile(List<File> list) {
        UploadProgressDialog uploadProgressDialog = new UploadProgressDialog(this);
        // Uploads the draft's local audio file. The first returned URL is kept in uploadedBgUrl
        // before submitNewRecord sends it, so that field must be set before the call.
        HttpUtil.postFiles(this, ApiUrls.uploadFileAltUrl3, list, new UploadCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response1) {
                if (response1.body().getCode() == 0) {
                    if (response1.body().getData() != null) {
                        uploadedBgUrl = response1.body().getData().get(0);
                        submitNewRecord();
                    } else {
                        ToastUtils.showToastWithDuration(RecordInfoActivity.this, "没有获取到数据，上传失败", Toast.LENGTH_SHORT);
                    }
                } else if (response1.body().getCode() == 401) {
                    EventBus.getDefault().post(new SwitchEvent());
                } else {
                    ToastUtils.showToastWithDuration(RecordInfoActivity.this, "上传失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<String>>> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showToastWithDuration(RecordInfoActivity.this, "上传失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Holds the server URL returned by uploadRecordFile, which submitNewRecord sends as "url".
     */
    private String uploadedBgUrl;//上传成功返回的url，用于提交作品信息

    /**
     * Builds the add request from the draft, which holds the uploaded background URL by this
     * point. A failing put is swallowed, and the JSON built so far is still posted.
     */
    private void submitNewRecord() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("albumId", draft.getAblumId());
            jsonObject.put("title", draft.getTitle());
            jsonObject.put("urlHeadPic", draft.getBgUrl());
            // Converts the draft's duration in seconds to the "HH:mm:ss" text produced by
            // formatDuration.
            jsonObject.put("duration", formatDuration(draft.getDuration()));
            jsonObject.put("url", uploadedBgUrl);
            jsonObject.put("summary", draft.getVideoIntroduce());

        } catch (Exception e) {

        }
        HttpUtil.postJson(this, ApiUrls.audioRecordAddUrl, jsonObject.toString(), new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // Only code 0 closes the screen. CloseRecordScreensEvent and RefreshAlbumsEvent are posted before
                // finish.
                if (response.body().code == 0) {
                    // The local audio file is deleted and the stored draft is removed once the
                    // submit succeeds.
                    File audioFile = new File(draft.getUrl());
                    if (audioFile.exists()) {
                        audioFile.delete();
                    }
                    // The stored draft is looked up and deleted by the draft's audio path for the
                    // current user; a record that never became a draft is skipped.
                    if (DraftsDao.hasDraft(RecordInfoActivity.this, UserPreferences.getInstance().getUserId(), draft)) {
                        DraftsDao.deleteDraft(RecordInfoActivity.this, UserPreferences.getInstance().getUserId(), draft.getUrl());
                    }
                    ToastUtils.showToastWithDuration(RecordInfoActivity.this, "上传成功", Toast.LENGTH_SHORT);
                    EventBus.getDefault().post(new CloseRecordScreensEvent());
                    EventBus.getDefault().post(new RefreshAlbumsEvent());
                    finish();
                }
            }
        });
    }

    /**
     * 总时间转时分秒
     */
    private String formatDuration(int i) {
        // Splits total seconds into hours, minutes and seconds. For example, 3725 gives 1, 2 and
        // 5, and formats as "01:02:05". %02d only sets a minimum width, so 100 hours or more print
        // three hour digits.
        int hour = i / 3600;
        int minute = i % 3600 / 60;
        int second = i % 60;

        // Locale.CHINA fixes the digits used by String.format regardless of the device locale.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
    }


    /**
     * Sends the record id with the editable fields only; no audio URL or duration is included. The
     * background URL is either the existing one or the one uploadBgImage just stored.
     */
    private void submitRecordUpdate() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("id", recordId);
            jsonObject.put("albumId", draft.getAblumId());
            jsonObject.put("title", draft.getTitle());
            jsonObject.put("urlHeadPic", draft.getBgUrl());
            jsonObject.put("summary", draft.getVideoIntroduce());
        } catch (Exception e) {

        }

        HttpUtil.postJson(this, ApiUrls.audioRecordUpdateUrl, jsonObject.toString(), new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // On code 0 a RecordUpdatedEvent is posted and the screen closes. Other codes leave it
                // open with no message.
                if (response.body().code == 0) {
                    ToastUtils.showToastWithDuration(RecordInfoActivity.this, "已修改", Toast.LENGTH_SHORT);
                    EventBus.getDefault().post(new RecordUpdatedEvent());
                    finish();
                }
            }
        });
    }

    /**
     * Reloads from page 1 whenever a RefreshAlbumsEvent arrives, for example after the user
     * creates an album. The first album then becomes the draft's album, replacing any earlier
     * choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshAlbum(RefreshAlbumsEvent refreshAlbumsEvent) {
        //刷新专辑的展示
        loadAlbums(true);
    }


    private void chooseBackground() {
        // The picker opens at once when storage permission is held; otherwise EasyPermissions
        // asks, and onPermissionsGranted opens the picker later.
        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
            openImagePicker();
        } else {
            //请求权限
            EasyPermissions.requestPermissions(this, "应用需要存储权限", STORAGE_PERMISSION_REQUEST_CODE, storagePermissions);
        }
    }

    /**
     * Tries three ways to pick an image, falling back to the next when starting an activity
     * throws, such as when no app handles the intent. All three use request code 1, and only when
     * all fail does the user see a toast.
     */
    private void openImagePicker() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                intent1.addCategory(Intent.CATEGORY_OPENABLE);
                intent1.setType("image/*");
                startActivityForResult(intent1, 1);
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
                    intent2.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent2, "请选择相册"), 1);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    ToastUtils.showToastWithDuration(this, "抱歉！无法打开相册", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    public void startCropActivity(Uri uri) {
        // Each crop writes to a new file in the cache folder named by the current time in
        // milliseconds, so an earlier crop is not overwritten.
        cropOutputUri = Uri.fromFile(new File(FileUtils.getCacheDirectory(this, "/test/image/").getAbsolutePath(),
                System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent(MyApplication.getInstance(), BaseClipImageActivity.class);
        intent.putExtra("imagePath", uri);
        // The crop output size comes from the img_w and img_h dimensions, cast down to whole
        // pixels.
        intent.putExtra("outputX", (int) getResources().getDimension(R.dimen.img_w));
        intent.putExtra("outputY", (int) getResources().getDimension(R.dimen.img_h));
        intent.putExtra("imageOutput", cropOutputUri);
        // Request code 3 comes back in onActivityResult, which then reads cropOutputUri.
        startActivityForResult(intent, 3);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the picker for any granted request code; this screen makes only the storage
        // request.
        openImagePicker();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            // A permanent denial can only be undone in system settings, so that dialog is offered.
            // An ordinary denial just shows a toast if the permission is still missing.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).setTitle("权限设置")
                        .setRationale("希望您通过存储权限")
                        .setPositiveButton("设置")
                        .setNegativeButton("取消")
                        .setRequestCode(SETTINGS_REQUEST_CODE)
                        .build().show();
            } else {
                if (!EasyPermissions.hasPermissions(this, storagePermissions)) {
                    ToastUtils.showToastWithDuration(this, "请前往权限管理中心，开启权限", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * 交给EasyPermissions处理权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so backing out of the picker, crop or edit screens leaves
        // the draft unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data == null) return;
                    Uri selectImageUri = data.getData();
                    if (selectImageUri == null) return;
                    // The crop screen returns its result under case 3, which reads the
                    // cropOutputUri just set.
                    startCropActivity(selectImageUri);
                    //裁剪完成后按裁剪输出路径更新背景
                    break;
                case 3:
                    if (cropOutputUri != null) {
                        // The cropped file's path goes into both bgPath and the draft. A non-blank
                        // bgPath is what makes the next submit upload the image.
                        bgPath = AvatarPlaceholderUtil.getPathFromUri(cropOutputUri, this);
                        draft.setBgUrl(bgPath);
                        emptyBgRl.setVisibility(View.GONE);
                        changeRecordBgRlContainer.setVisibility(View.VISIBLE);

                        ImageLoader.loadCropped(this, smallRecordBgIv, bgPath);
                        com.bumptech.glide.Glide.with(this).load(bgPath).apply(RequestOptions.bitmapTransform(new BlurTransformation(this, 0))).into(recordBgIv);
                    }
                    break;
                case 4:
                    if (null != data) {
                        // A blank returned title brings back the hint text, and a later submit
                        // then rejects the record because its title is blank.
                        String title = data.getStringExtra("recordTitle");
                        draft.setTitle(title);
                        if (StringUtils.isBlank(title)) {
                            titleTv.setTextColor(getResources().getColor(R.color.text_black_AAAAAA));
                            titleTv.setText("给我取个好听的名字吧");
                        } else {
                            titleTv.setText(title);
                            titleTv.setTextColor(getResources().getColor(R.color.text_black_111111));
                        }

                    }
                    break;
                case 5:
                    if (null != data) {
                        String recordInfo = data.getStringExtra("recordInfo");
                        // A blank introduction is allowed; it only brings back the hint text, and
                        // submit sends the blank value.
                        draft.setVideoIntroduce(recordInfo);
                        if (StringUtils.isBlank(recordInfo)) {
                            introduceInfoTv.setTextColor(getResources().getColor(R.color.text_black_AAAAAA));
                            introduceInfoTv.setText("介绍声音内容, 可吸引更多播放哦");
                        } else {
                            introduceInfoTv.setText(recordInfo);
                            introduceInfoTv.setTextColor(getResources().getColor(R.color.text_black_111111));
                        }

                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any code below touches the annotated views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. The RefreshAlbumsEvent handler runs on the main
        // thread because it updates views.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in onCreate, so events no longer reach this
        // screen after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getTitleText() {
        // Title text that the base activity shows for this screen.
        return "声音信息";
    }

}
