/*
 * Lets an anchor edit the room passed in by intent (cover, name, topic, label, booking time and
 * fan notification), then either book a later live session or start one now. Every click goes
 * through onViewClicked. The label and time dialogs write their choice straight into currentRoom,
 * while the cover dialog only records a local file path. When a new cover path is set, the image
 * is shrunk if needed on a worker thread and uploaded, and the upload callback then calls
 * bookLiveRoom or startLiveRoom according to isBookingMode; with no new cover the request is sent
 * at once. OkGo requests tagged with this activity are cancelled in onDestroy.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.callback.UploadCallback;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.BitmapUtils;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.videolive.activity.VideoAnchorLiveActivity;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.api.model.ChannelInfo;
import com.dorlatra.banliao.voicelive.base.BaseActivity;
import com.dorlatra.banliao.voicelive.dialog.EditLiveLabelDialog;
import com.dorlatra.banliao.voicelive.dialog.LiveOrderTimeDialog;
import com.dorlatra.banliao.voicelive.dialog.UploadAvatarDialog;
import com.dorlatra.banliao.voicelive.event.SwitchEvent;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.Remark;
import com.dorlatra.banliao.voicelive.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AnchorCreateRoomActivity extends BaseActivity {
    @BindView(R.id.live_room_avatar_iv)
    ImageView liveRoomAvatarIv;
    @BindView(R.id.edit_live_name)
    EditText editLiveName;
    @BindView(R.id.edit_live_topic)
    EditText editLiveTopic;
    @BindView(R.id.live_sign_tv)
    TextView liveSignTv;
    @BindView(R.id.edit_sign_rl_container)
    RelativeLayout editSignRlContainer;
    @BindView(R.id.notice_fans_tv)
    TextView noticeFansTv;
    @BindView(R.id.message_notice_toggle_btn)
    ToggleButton messageNoticeToggleBtn;
    @BindView(R.id.notice_fans_rl_container)
    RelativeLayout noticeFansRlContainer;
    @BindView(R.id.order_live_tv)
    TextView orderLiveTv;
    @BindView(R.id.order_live_rl_container)
    RelativeLayout orderLiveRlContainer;
    @BindView(R.id.btn_order_live)
    TextView btnOrderLive;
    @BindView(R.id.btn_start_live)
    TextView btnStartLive;
    @BindView(R.id.clear_name_iv)
    ImageView clearNameIv;
    @BindView(R.id.label_live_content_tv)
    TextView labelLiveContentTv;
    @BindView(R.id.msg_back_iv)
    ImageView msgBackIv;
    @BindView(R.id.order_time_content_tv)
    TextView orderTimeContentTv;
    @BindView(R.id.msg_back_order_iv)
    ImageView msgBackOrderIv;

    /**
     * Sent as the count field of both the booking and the start request; the checked-change
     * listener set in initListeners keeps it equal to the toggle's state.
     */
    private int noticeFansFlag = 1;    //通知粉丝标识，0表示不通知，1表示通知，默认通知
    /**
     * Set by the order or start button before any upload begins, so the upload callback, which
     * arrives later, knows which request to send next.
     */
    private boolean isBookingMode;  //是否是预约模式
    /**
     * Null until the avatar dialog returns a path; a non-blank value makes both live buttons
     * upload the image before sending their request.
     */
    private String coverImagePath;
    /**
     * Read from the "chatRoomInfo" extra; the label and booking-time choices are written into it,
     * and its id, label, time and head-pic URL make up the request bodies.
     */
    private ChatRoom currentRoom;
    /**
     * Choices handed to the label dialog; stays null if the request fails, returns a non-zero code
     * or returns an empty list.
     */
    private ArrayList<Remark> labelList;

    @Override
    public void initListeners() {
        // The label and booking-time click handlers call currentRoom directly, so they rely on
        // this extra being present.
        currentRoom = (ChatRoom) getIntent().getSerializableExtra("chatRoomInfo");
        if (currentRoom != null) {
            //加载头像
            if (!StringUtils.isBlank(currentRoom.getUrlHeadPic())) {
                ImageLoader.loadImage(this, currentRoom.getUrlHeadPic(), liveRoomAvatarIv);
            }
            //填充会话名
            editLiveName.setText(currentRoom.getTitle());
            //填充话题
            editLiveTopic.setText(currentRoom.getTopic());
            //填充直播标签
            if (!StringUtils.isBlank(currentRoom.getLabel())) {
                labelLiveContentTv.setVisibility(View.VISIBLE);
                labelLiveContentTv.setText(currentRoom.getLabel());
            } else {
                labelLiveContentTv.setVisibility(View.GONE);
            }

            //填充预约时间
            if (!StringUtils.isBlank(currentRoom.getBookingTime())) {
                orderTimeContentTv.setVisibility(View.VISIBLE);
                // The stored time string is shown through formatBookingTime, so a booking today or
                // tomorrow appears as a day word plus the time.
                orderTimeContentTv.setText(formatBookingTime(currentRoom.getBookingTime()));
            } else {
                orderTimeContentTv.setVisibility(View.GONE);
            }
        }
        //默认是通知粉丝的
        messageNoticeToggleBtn.setChecked(true);

        editLiveName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear button only while the name holds non-blank text; the clear
                // button sets empty text, which comes back here and hides it again.
                if (!StringUtils.isBlank(editable.toString())) {
                    clearNameIv.setVisibility(View.VISIBLE);
                } else {
                    clearNameIv.setVisibility(View.GONE);
                }
            }
        });

        messageNoticeToggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    noticeFansFlag = 1;
                } else {
                    noticeFansFlag = 0;
                }
            }
        });
        // Fetched asynchronously; opening the label dialog before the response arrives passes it a
        // null list.
        loadRoomLabels();

    }

    @Override
    public String getTitleText() {
        return "创建直播";
    }

    @Override
    public void initData() {

    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.voicelive_actiivty_anchor_create_room, null);
    }

    @OnClick({R.id.live_room_avatar_iv, R.id.edit_sign_rl_container, R.id.message_notice_toggle_btn, R.id.notice_fans_rl_container,
            R.id.order_live_rl_container, R.id.btn_order_live, R.id.btn_start_live, R.id.clear_name_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_room_avatar_iv:
                // Upload type 4 and the crop flag reach the dialog as fragment arguments; the
                // chosen image is only stored locally and displayed here, and it is uploaded when
                // a live button is pressed.
                UploadAvatarDialog uploadAvatarDialog = new UploadAvatarDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("uploadType", 4);
                bundle.putBoolean("isCrop", true);
                uploadAvatarDialog.setArguments(bundle);
                uploadAvatarDialog.show(getSupportFragmentManager(), "uploadDialog");
                uploadAvatarDialog.setImageCallback(new UploadAvatarDialog.ImageCallback() {
                    @Override
                    public void onImageSelected(String path, Bitmap bitmap) {
                        //本地保存路径
                        coverImagePath = path;
                        liveRoomAvatarIv.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(AnchorCreateRoomActivity.this, path, liveRoomAvatarIv);
                    }
                });
                break;
            case R.id.edit_sign_rl_container:
                // The room's current label is passed in so the dialog can start from it; a
                // selection updates both the room and the visible label text.
                EditLiveLabelDialog labelDialog = new EditLiveLabelDialog(this, labelList, currentRoom.getLabel());
                labelDialog.show();
                labelDialog.setOnLabelSelectListener(new EditLiveLabelDialog.LabelSelectListener() {
                    @Override
                    public void onLabelSelected(String label) {
                        currentRoom.setLabel(label);
                        labelLiveContentTv.setVisibility(View.VISIBLE);
                        labelLiveContentTv.setText(label);
                    }
                });
                break;
            case R.id.order_live_rl_container:
                // The chosen time is stored as a string and passed straight to formatBookingTime,
                // so it must be parseable by DateUtils.parseDateTime.
                LiveOrderTimeDialog orderTimeDialog = new LiveOrderTimeDialog(this);
                orderTimeDialog.show();
                orderTimeDialog.setOnOrderTimeListener(new LiveOrderTimeDialog.OrderTimeListener() {
                    @Override
                    public void onTimeSelected(String time) {
                        currentRoom.setBookingTime(time);
                        orderTimeContentTv.setVisibility(View.VISIBLE);
                        orderTimeContentTv.setText(formatBookingTime(time));
                    }
                });
                break;
            case R.id.btn_order_live:
                // Set before the upload branch so that uploadHeadPic's callback sends a booking
                // rather than a start.
                isBookingMode = true;
                // Booking needs both a room and a chosen time; without them only a toast is shown
                // and nothing is sent.
                if (currentRoom != null && !StringUtils.isBlank(currentRoom.getBookingTime())) {    //预订时间不为空
                    //封面有更改，先上传头像
                    if (!StringUtils.isBlank(coverImagePath)) {
                        List<File> files = new ArrayList<>();
                        files.add(new File(coverImagePath));
                        uploadImages(files);
                    } else {
                        bookLiveRoom();
                    }
                } else {
                    ToastUtils.showToastWithDuration(this, "预订时间不能为空！", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.btn_start_live:
                // Starting has no booking-time check; with no new cover and no room, the click
                // does nothing.
                isBookingMode = false;
                if (!StringUtils.isBlank(coverImagePath)) {
                    List<File> files = new ArrayList<>();
                    files.add(new File(coverImagePath));
                    uploadImages(files);
                } else {
                    if (currentRoom != null) {
                        startLiveRoom();
                    }
                }
                break;
            case R.id.clear_name_iv:
                editLiveName.setText("");
                break;
        }
    }

    /**
     * @param files
     * @return : void
     * @Description: 多张图片上传 先图片压缩
     */
    private void uploadImages(final List<File> files) {
        // Image bounds reading and compression run off the main thread, and uploadHeadPic is then
        // called from this worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<File> fileList = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    // Compressed copies go into a photo folder under the cache directory;
                    // File.mkdir creates only the last level and fails if its parent is missing.
                    String path = FileUtils.getCacheDirectory(AnchorCreateRoomActivity.this, "/test/").getAbsolutePath() + "/photo/";
                    File cacheDirectory = new File(path);
                    if (!cacheDirectory.exists())
                        cacheDirectory.mkdir();
                    // Only the width and height from the returned options decide whether the file
                    // needs compressing.
                    BitmapFactory.Options options = BitmapUtils.getBitmapOptions(files.get(i).getAbsolutePath());
                    int width = options.outWidth;
                    int height = options.outHeight;
                    int maxScaledWidth = AppConstants.MAX_IMAGE_SIZE;
                    int maxScaledHeight = AppConstants.MAX_IMAGE_SIZE;
                    // An image with both sides within MAX_IMAGE_SIZE is sent unchanged if the file
                    // still exists; with a limit of 1000, an 800x600 image is sent as is, while a
                    // 1200x600 one is compressed to fit 1000 by 1000.
                    if (width <= AppConstants.MAX_IMAGE_SIZE && height <= AppConstants.MAX_IMAGE_SIZE) {
                        String filePath = files.get(i).getAbsolutePath();
                        File file = new File(filePath);
                        if (file.exists())
                            fileList.add(file);
                        continue;
                    }
                    // The millisecond timestamp gives each compressed copy its own file name.
                    String tempPath = path + System.currentTimeMillis() + ".jpg";
                    BitmapUtils.compressImage(
                            AnchorCreateRoomActivity.this, files.get(i).getAbsolutePath(),
                            tempPath, Bitmap.CompressFormat.JPEG, maxScaledWidth, maxScaledHeight, false);
                    fileList.add(new File(tempPath));
                }
                // If no usable file remains, nothing is uploaded, so neither the booking nor the
                // start request is sent.
                if (fileList.size() > 0) {
                    uploadHeadPic(fileList);
                }
            }
        }).start();
    }

    //请求直播标签
    private void loadRoomLabels() {
        HttpUtil.get(this, ApiUrls.findRoomLabelsUrl, new JsonCallback<BaseResponse<ArrayList<Remark>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<Remark>>> response) {
                // The list is replaced only by a non-empty result from a response with code 0.
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        labelList = response.body().getData();
                    }
                }
            }
        });
    }

    //上传图片
    private void uploadHeadPic(List<File> files) {
        // Only the first URL returned becomes the room's head picture.
        HttpUtil.postFiles(this, ApiUrls.uploadFileUrl, files, new UploadCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                // Code 0 goes on to the room request even when no URL came back, keeping the old
                // picture. Code 401 posts a SwitchEvent and sends nothing more. Any other code
                // shows a toast and still goes on.
                if (response.body().getCode() == 0) {
                    if(response.body().getData()!=null) {
                        if(currentRoom!=null) {
                            currentRoom.setUrlHeadPic(response.body().getData().get(0));
                        }
                    }else{
                        showToast("没有获取到数据，上传失败");
                    }
                    if(currentRoom!=null) {
                        if(isBookingMode){
                            bookLiveRoom();
                        }else {
                            startLiveRoom();
                        }
                    }
                } else if(response.body().getCode() == 401){
                    EventBus.getDefault().post(new SwitchEvent());
                } else{
                    showToast("上传直播间头像失败，请稍后重试！");
                    if(currentRoom!=null) {
                        if(isBookingMode){
                            bookLiveRoom();
                        }else {
                            startLiveRoom();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<String>>> response) {
                super.onError(response);
                // A failed upload does not block the live request; it proceeds with whatever
                // head-pic URL the room already had.
                showToast("上传直播间头像失败，请稍后重试！");
                if(currentRoom!=null) {
                    if(isBookingMode){
                        bookLiveRoom();
                    }else {
                        startLiveRoom();
                    }
                }
            }
        });
    }

    //预约直播
    private void bookLiveRoom() {
        //获取会话名，话题
        String roomName = editLiveName.getText().toString();
        String roomTopic = editLiveTopic.getText().toString();

        //预约直播
        ChannelInfo channelInfo = new ChannelInfo();
        // ChannelInfo's general-purpose fields carry the room: code is the id, remark the booking
        // time, content the label, title the name, imageUrl the topic text, count the notify flag
        // and subtitle the head-pic URL.
        channelInfo.setCode(currentRoom.getId());
        channelInfo.setRemark(currentRoom.getBookingTime());
        channelInfo.setContent(currentRoom.getLabel());   //直播间标签
        channelInfo.setTitle(roomName);
        channelInfo.setImageUrl(roomTopic);
        channelInfo.setCount(noticeFansFlag);   //是否通知粉丝
        channelInfo.setSubtitle(currentRoom.getUrlHeadPic());   //直播间头像
        // The loading dialog is dismissed in both callbacks; on a non-zero code nothing else
        // happens and the screen stays open.
        LoadingDialogHelper.showLoading(this, "预订中...");

        HttpUtil.postJson(this, ApiUrls.bookingMyChatRoomUrl, JsonUtils.toJson(channelInfo), new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                LoadingDialogHelper.dismissLoading();
                if (response.body().code == 0) {
                    ToastUtils.showToastWithDuration(AnchorCreateRoomActivity.this, "预约直播成功", Toast.LENGTH_SHORT);
                    // On success the screen closes without setting a result.
                    finish();
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
            }
        });
    }

    //开启直播
    private void startLiveRoom() {
        //获取会话名，话题
        String roomName = editLiveName.getText().toString();
        String roomTopic = editLiveTopic.getText().toString();

        //开启直播
        ChannelInfo channelInfo = new ChannelInfo();
        // Same field mapping as bookLiveRoom, except that the booking time is not set.
        channelInfo.setCode(currentRoom.getId());
        channelInfo.setContent(currentRoom.getLabel());   //直播间标签
        channelInfo.setTitle(roomName);
        channelInfo.setImageUrl(roomTopic);
        channelInfo.setCount(noticeFansFlag);   //是否通知粉丝
        channelInfo.setSubtitle(currentRoom.getUrlHeadPic());   //直播间头像
        LoadingDialogHelper.showLoading(this, "正在开启...");

        HttpUtil.postJson(this, ApiUrls.startMyChatRoomUrl, JsonUtils.toJson(channelInfo), new JsonCallback<BaseResponse<ArrayList<ChatRoom>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ChatRoom>>> response) {
                LoadingDialogHelper.dismissLoading();
                if (response.body().code == 0) {
                    // The first room returned is handed to the live screen under the key
                    // "chatRoominfo", which has a lowercase i, unlike the key this screen reads.
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        Intent intent = new Intent(AnchorCreateRoomActivity.this, VideoAnchorLiveActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("chatRoominfo", response.body().getData().get(0));
                        intent.putExtras(bundle);
                        startActivity(intent);
                        overridePendingTransition(R.anim.voicelive_anim_live_bottom_in, R.anim.voicelive_anim_empty);
                        // The screen closes only when a room came back; a code of 0 with empty
                        // data leaves it open after the loading dialog closes.
                        finish();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ChatRoom>>> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
            }
        });
    }

    //格式化输出时间
    private String formatBookingTime(String time) {
        // Calendar.setTime dereferences its argument, so the parsed date must not be null.
        Date liveDate = DateUtils.parseDateTime(time);
        Date now = new Date();
        Calendar liveCalendar = Calendar.getInstance();
        liveCalendar.setTime(liveDate);
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(now);
        int liveYear = liveCalendar.get(Calendar.YEAR);
        int liveDay = liveCalendar.get(Calendar.DAY_OF_YEAR);
        Calendar tomorrowCalendar = (Calendar) nowCalendar.clone();
        // Adding to DAY_OF_MONTH rolls over into the next month or year. On 31 December, tomorrow
        // becomes 1 January of the next year with day-of-year 1, so comparing both year and
        // day-of-year still matches.
        tomorrowCalendar.add(Calendar.DAY_OF_MONTH, 1);
        // Today and tomorrow get a day word plus the time; every other date, past ones included,
        // goes through formatMonthDay.
        if (liveYear == nowCalendar.get(Calendar.YEAR) && liveDay == nowCalendar.get(Calendar.DAY_OF_YEAR)) {
            //同一天
            return "今天 " + DateUtils.formatTime(liveDate);
        } else if (liveYear == tomorrowCalendar.get(Calendar.YEAR) && liveDay == tomorrowCalendar.get(Calendar.DAY_OF_YEAR)) {
            return "明天 " + DateUtils.formatTime(liveDate);
        } else {
            return DateUtils.formatMonthDay(liveDate);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity so their callbacks do not run against a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
