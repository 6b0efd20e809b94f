/*
 * Shows an incoming chat message over the lock screen and closes itself after a short time.
 * onCreate wakes the display and then checks storage permission and the message extra, finishing
 * at once if either check fails. If both pass, it paints the wallpaper as the background, fills in
 * the sender's nickname from the preference cache or from the server, shows a summary of the
 * message, and schedules its own finish. onResume takes a screen wake lock. onDestroy releases the
 * lock, cancels this activity's tagged requests and drops the pending finish message. Tapping the
 * message opens the chat with the sender.
 */
package com.dorlatra.banliao.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMMessage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.EaseConversationAdapter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.PermissionChecker;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;

import java.util.ArrayList;

public class WakeLockActivity extends Activity {

    /**
     * Message.what value that WakeLockHandler treats as a close request; onCreate posts it with a
     * 15000 ms delay.
     */
    public static final int FINISH_WHAT = 4545;//finish退出操作

    @BindView(R.id.window_chat_iv)
    ImageView windowChatIv;
    @BindView(R.id.message_title_tv)
    TextView messageTitleTv;
    @BindView(R.id.wake_lock_off_ib)
    ImageButton wakeLockOffIb;
    @BindView(R.id.wake_lock_off)
    RelativeLayout wakeLockOff;
    @BindView(R.id.wake_lock_nickname)
    TextView wakeLockNickname;
    @BindView(R.id.wake_lock_message)
    TextView wakeLockMessage;
    @BindView(R.id.wake_lock_content)
    EditText wakeLockContent;
    @BindView(R.id.wake_lock_send)
    Button wakeLockSend;
    @BindView(R.id.wake_lock_showview)
    LinearLayout wakeLockShowview;
    @BindView(R.id.float_window_chat_big)
    LinearLayout floatWindowChatBig;
    /**
     * Created on the first onResume and set back to null on release, so a later resume can create
     * a new one.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Read from the "lastEMMessage" extra. It is never null once onCreate gets past its checks,
     * because the activity finishes otherwise.
     */
    private EMMessage lastMessage;
    /**
     * Sender profile, taken from the preference cache or, if absent, from the server response in
     * loadOtherUser.
     */
    private UserOtherBean otherUser;
    /**
     * Created only after both early checks pass, so onDestroy has to handle a null handler.
     */
    private WakeLockActivity.WakeLockHandler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before setContentView so the window wakes the display and shows over the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.wake_lockact);
        ButterKnife.bind(this);
        // Without storage read permission the activity closes before the wallpaper is read, and
        // none of the later setup runs.
        if (!PermissionChecker.getInstance(this).hasPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
            finish();
            return;
        }
        lastMessage = getIntent().getParcelableExtra("lastEMMessage");
        if (lastMessage == null) {
            finish();
            return;
        }
        handler = new WakeLockActivity.WakeLockHandler();
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        // 获取当前壁纸
        Drawable wallpaperDrawable = wallpaperManager.getDrawable();
        floatWindowChatBig.setBackgroundDrawable(wallpaperDrawable);
        messageTitleTv.setText(getResources().getString(R.string.app_name) + "消息");
        // The sender id is passed as both name arguments, the same pair loadOtherUser saves under.
        // A sender seen before therefore needs no request.
        otherUser = (UserOtherBean) PreferenceUtils.getObject(this, lastMessage.getFrom(), lastMessage.getFrom());
        if (otherUser != null) {
            wakeLockNickname.setText(otherUser.getNickName());
        } else {
            // A blank sender id sends no request, and the nickname view keeps its layout text.
            if (!StringUtils.isBlank(lastMessage.getFrom())) {
                loadOtherUser();
            }
        }
        String chatSummary = EaseConversationAdapter.getMessageSummary(lastMessage, this);
        wakeLockMessage.setText(chatSummary);
        // Auto-closes after 15 seconds unless the user acts first. onDestroy removes this message
        // so it cannot fire later.
        handler.sendEmptyMessageDelayed(FINISH_WHAT, 15000);
    }


    /**
     * 获取用户信息
     */
    private void loadOtherUser() {
        // Looks up the sender's profile by chat user name and fills in the nickname when the reply
        // arrives, which may be after the UI has been shown.
        HttpUtil.get(this, ApiUrls.hxUserInfoUrl + "?hxName=" + lastMessage.getFrom(), new JsonCallback<BaseResponse<ArrayList<UserOtherBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                // Only code 0 with a non-empty list is used, and then only its first element. Any
                // other reply leaves the nickname as it is.
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserOtherBean> result = response.body().getData();

                    if (result != null && result.size() > 0) {
                        otherUser = result.get(0);
                        // Cached under the same sender-id pair that onCreate reads.
                        PreferenceUtils.saveObject(MyApplication.getInstance(), otherUser, lastMessage.getFrom(), lastMessage.getFrom());
                        // Guards against the bound view having been cleared before the reply
                        // arrives.
                        if (wakeLockNickname != null) {
                            wakeLockNickname.setText(otherUser.getNickName());
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                // Failures go only to the base callback, and the nickname stays unset.
                super.onError(response);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but acquireWakeLock creates a lock only when none exists, so one
        // lock is held at most.
        acquireWakeLock();
    }


    @OnClick({R.id.float_window_chat_big, R.id.wake_lock_off, R.id.wake_lock_showview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the background or the close area only closes the popup.
            case R.id.float_window_chat_big:
            case R.id.wake_lock_off:
                finish();
                break;
            // Opens the chat with the sender in a new task, then closes the popup so it does not
            // stay behind the chat.
            case R.id.wake_lock_showview:
                Intent intent = new Intent(this, ChatMessageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("userId", lastMessage.getFrom());
                startActivity(intent);
                finish();
                break;
        }
    }

    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // A dim screen lock tagged with this class's canonical name. It has no timeout and is
            // held until releaseWakeLock runs.
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, getClass().getCanonicalName());
            wakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lock spans from the first onResume to destroy, including any pauses in between.
        releaseWakeLock();
        OkGo.getInstance().cancelTag(this);
        if (handler != null) {
            handler.removeMessages(FINISH_WHAT);
        }
    }

    /**
     * Bound to the looper of the thread that creates it, the main thread in onCreate. After normal
     * dispatch, any FINISH_WHAT message closes the activity.
     */
    private class WakeLockHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == FINISH_WHAT) {
                WakeLockActivity.this.finish();
            }
        }
    }
}
