/*
 * Shows a popup for the last received chat message passed in the launching Intent, with the
 * sender's avatar, nickname and age. The sender info comes from a locally cached UserOtherBean, or
 * on a cache miss from a network lookup that then caches the result. onCreate reads the message,
 * fills the card and posts FINISH_WHAT to a private Handler so the screen closes itself after 15
 * seconds. Tapping the card opens the chat with the sender, and the other tappable views just
 * dismiss the popup. onDestroy cancels OkGo requests tagged with this activity and removes the
 * timer message.
 */
package com.dorlatra.banliao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMMessage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.EaseConversationAdapter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;

import java.util.ArrayList;

/**
 * 消息推送界面
 */
public class MsgNotifyActivity extends Activity {

    @BindView(R.id.user_mail_notify_icon)
    RoundedImageView userMailNotifyIcon;
    @BindView(R.id.user_mail_notify_title)
    TextView userMailNotifyTitle;
    @BindView(R.id.user_mail_notify_age)
    TextView userMailNotifyAge;
    @BindView(R.id.user_mail_notify_distance)
    TextView userMailNotifyDistance;
    @BindView(R.id.user_mail_notify_content)
    TextView userMailNotifyContent;
    @BindView(R.id.ly_content)
    LinearLayout lyContent;
    @BindView(R.id.btn_msg_close)
    TextView btnMsgClose;
    @BindView(R.id.btn_msg_view)
    TextView btnMsgView;
    @BindView(R.id.user_mail_notify_ly)
    LinearLayout userMailNotifyLy;
    @BindView(R.id.user_mail_notify_main)
    RelativeLayout userMailNotifyMain;

    /**
     * Identifies the self-close timer message, so MsgNotifyHandler can react to it and onDestroy
     * can remove it.
     */
    public static final int FINISH_WHAT = 0x11C0;

    /**
     * The sender id from getFrom is used both as the cache key for user info and as the userId
     * extra for the chat screen.
     */
    private EMMessage lastMessage;
    private MsgNotifyHandler handler;
    /**
     * Taken from the cache in onCreate, or replaced by the first network result in loadUserInfo.
     */
    private UserOtherBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_mail_notify);
        // Binding must follow setContentView so the bound views exist before they are filled
        // below.
        ButterKnife.bind(this);

        //接收上个界面传递过来的最后一条消息
        lastMessage = getIntent().getParcelableExtra("lastEMMessage");
        // With no message there is nothing to show, and later getFrom calls would fail. The
        // activity finishes before the handler is created, which is why onDestroy null-checks the
        // handler.
        if (lastMessage == null) {
            finish();
            return;
        }

        handler = new MsgNotifyHandler();

        userMailNotifyMain.setBackgroundColor(getResources().getColor(R.color.transparent));

        //在本地查找出消息所对应的用户信息
        user = (UserOtherBean) PreferenceUtils.getObject(this, lastMessage.getFrom(), lastMessage.getFrom());
        if (user != null) {//如果有该用户的信息就把该用户信息显示
            // Decodes the avatar at a 48dp square in RGB_565 to keep the bitmap small; the network
            // path loads it without these options.
            RequestOptions requestOptions = new RequestOptions()
                    .override(DensityUtils.dp2px(48), DensityUtils.dp2px(48))
                    .format(DecodeFormat.PREFER_RGB_565);
            Glide.with(this).asDrawable().load(user.getHeadPicUrl()).apply(requestOptions).into(userMailNotifyIcon);
            userMailNotifyTitle.setText(user.getNickName());
            // An age of 0 or less is treated as unknown, and the label is removed from the layout
            // instead of showing "0岁".
            if (user.getAge() > 0) {
                userMailNotifyAge.setVisibility(View.VISIBLE);
                userMailNotifyAge.setText(user.getAge() + "岁");
            } else {
                userMailNotifyAge.setVisibility(View.GONE);
            }
        } else {
            // Remote lookup happens only for a non-blank sender id; otherwise the header stays as
            // laid out.
            if (!StringUtils.isBlank(lastMessage.getFrom())) {
                loadUserInfo();
            }
        }
        String content = EaseConversationAdapter.getMessageSummary(lastMessage, this);
        userMailNotifyContent.setText(content);
        // 15 * 1000 = 15000 ms; after that MsgNotifyHandler finishes the activity, unless
        // onDestroy removed the message first.
        handler.sendEmptyMessageDelayed(FINISH_WHAT, 15 * 1000);
    }


    //load用户信息
    private void loadUserInfo() {
        // The sender id is appended as the hxName query parameter, and only the first entry of the
        // returned list is used.
        HttpUtil.get(this, ApiUrls.hxUserInfoUrl + "?hxName=" + lastMessage.getFrom(), new JsonCallback<BaseResponse<ArrayList<UserOtherBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                // A missing body or any nonzero code counts as failure and leaves the popup
                // unchanged.
                if (response.body() == null || response.body().getCode() != 0) {
                    return;
                }
                ArrayList<UserOtherBean> users = response.body().getData();
                // An empty list leaves the header unchanged and caches nothing.
                if (users == null || users.size() <= 0) {
                    return;
                }
                user = users.get(0);
                // Stored under the application context with the sender id as both keys, so the
                // next popup for this sender takes the cache path in onCreate.
                PreferenceUtils.saveObject(MyApplication.getInstance(), user, lastMessage.getFrom(), lastMessage.getFrom());
                //处理用户信息
                Glide.with(MsgNotifyActivity.this).asDrawable().load(user.getHeadPicUrl()).into(userMailNotifyIcon);
                userMailNotifyTitle.setText(user.getNickName());
                if (user.getAge() > 0) {
                    userMailNotifyAge.setVisibility(View.VISIBLE);
                    userMailNotifyAge.setText(user.getAge() + "岁");
                } else {
                    userMailNotifyAge.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                // Errors only go to JsonCallback's default handling; the header keeps whatever it
                // showed before.
                super.onError(response);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.user_mail_notify_main, R.id.user_mail_notify_ly, R.id.btn_msg_close})
    public void onViewClicked(View view) {
        // The root layout, the card and the close button all route here; only the card opens the
        // chat, and the other two just dismiss.
        switch (view.getId()) {
            case R.id.user_mail_notify_ly:
                //进入与该用户的聊天界面
                Intent intent = new Intent(this, ChatMessageActivity.class);
                // The chat is started in a new task with the sender id as userId, and this popup
                // then finishes so it does not stay behind the chat.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("userId", lastMessage.getFrom());
                startActivity(intent);
                finish();
                break;
            case R.id.btn_msg_close:
            case R.id.user_mail_notify_main:
                finish();
                break;
        }
    }


    //生命周期，当销毁的时候必须把所有的网络请求取消掉
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing FINISH_WHAT stops a pending timer from calling finish on an already destroyed
        // activity.
        OkGo.getInstance().cancelTag(this);
        if (handler != null) {
            handler.removeMessages(FINISH_WHAT);
        }
    }

    /**
     * Created on the main thread in onCreate, so it runs on that looper; finish is called after
     * the default dispatch whenever what equals FINISH_WHAT.
     */
    private class MsgNotifyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == FINISH_WHAT) {
                finish();
            }
        }
    }
}
