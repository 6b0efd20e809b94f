/*
 * Shows a summary screen after a broadcast ends. onCreate inflates the layout, binds views,
 * registers the screen in ActivityStack and styles the status bar. It then reads the finished
 * room's data from the launching Intent and fills in the avatar, blurred backdrop, name, duration
 * and counts. The avatar and name come from the shared VoiceLiveState, while the duration and
 * counts come from the FinishChatRoom extra. Clicks on the confirm and share buttons all arrive at
 * onViewClicked, and onDestroy undoes the binding, the stack registration and the status-bar
 * setup.
 */
package com.dorlatra.banliao.videolive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.ActivityStack;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.glide.BlurTransformation;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.voicelive.model.FinishChatRoom;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;

/**
 * 直播结束页面
 *
 */

public class LiveOverActivity extends AppCompatActivity {


    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.host_title_iv)
    RoundedImageView hostTitleIv;
    @BindView(R.id.host_name_tv)
    TextView hostNameTv;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.host_live)
    TextView hostLive;
    @BindView(R.id.host_live_time_tv)
    TextView hostLiveTimeTv;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.live_num_tv)
    TextView liveNumTv;
    @BindView(R.id.live_like_tv)
    TextView liveLikeTv;
    @BindView(R.id.live_like_layout)
    LinearLayout liveLikeLayout;
    @BindView(R.id.live_num_layout)
    LinearLayout liveNumLayout;
    @BindView(R.id.live_add_tv)
    TextView liveAddTv;
    @BindView(R.id.live_hxz_tv)
    TextView liveHxzTv;
    @BindView(R.id.live_add_layout)
    LinearLayout liveAddLayout;
    @BindView(R.id.confirm_btn)
    CustomButton confirmBtn;
    @BindView(R.id.share_wx_friend_btn)
    ImageView shareWxFriendBtn;
    @BindView(R.id.share_wx_btn)
    ImageView shareWxBtn;
    @BindView(R.id.share_sina_btn)
    ImageView shareSinaBtn;
    @BindView(R.id.share_qq_btn)
    ImageView shareQqBtn;
    @BindView(R.id.share_qqkj_btn)
    ImageView shareQqkjBtn;
    private int roomId;
    private User hostUser;
    private ImmersionBar statusBar;
    private Unbinder unbinder;
    /**
     * Read from the "roomInfo" extra; it supplies the duration and the join, qianxi and added-fans
     * counts shown on screen.
     */
    private FinishChatRoom roomInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_over);
        // Binding must come after setContentView, because views are looked up in the inflated
        // layout; the Unbinder is kept so onDestroy can release those views.
        unbinder = ButterKnife.bind(this);
        ActivityStack.getInstance().push(this);
        statusBar = ImmersionBar.with(this);
        // The space view is optional in this layout; when it is present, ImmersionBar uses it to
        // reserve room for the status bar so content is not drawn under the translucent bar.
        View space = findViewById(R.id.space);
        if (space != null) {
            statusBar.statusBarView(space);
        }
        statusBar.statusBarColor(R.color.translucent).statusBarDarkFont(true);

        // The settings chained above only take effect once init is called.
        statusBar.init();
        Intent intent = getIntent();
        if (intent != null) {
            roomInfo = (FinishChatRoom) intent.getSerializableExtra("roomInfo");
            hostUser = (User) intent.getSerializableExtra("hostUserInfo");
            // A missing extra leaves roomId at 0.
            roomId = intent.getIntExtra("roomId", 0);
        }
        // Gender 2 picks the female placeholder and every other value, including an unset one,
        // picks the male placeholder; it is shown if the avatar fails to load.
        int fullInfoDefaultImgResId = (VoiceLiveState.gender == 2) ? R.mipmap.login_btn_female_s : R.mipmap.login_btn_male_s;
        // The avatar comes from VoiceLiveState.avatar, not from the hostUserInfo extra.
        ImageLoader.loadWithError(this, hostTitleIv, VoiceLiveState.avatar, fullInfoDefaultImgResId);

        // The backdrop is the same avatar, blurred with radius 25 and decoded at a sixth of the
        // screen size in RGB_565 at two bytes per pixel. For example, a 1080x1920 screen gives
        // 180x320, which keeps the blur cheap since fine detail is lost anyway.
        Glide.with(this)
                .asDrawable()
                .load(VoiceLiveState.avatar)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(this, 25)).override(DensityUtils.getScreenWidth() / 6, DensityUtils.getScreenHeight() / 6)
                        .format(DecodeFormat.PREFER_RGB_565))
                .into(ivCover);

        hostNameTv.setText(VoiceLiveState.nickname);
        hostLiveTimeTv.setText("直播时长 " + roomInfo.getDuration());
        // Counts are turned into strings first because TextView.setText(int) would treat the
        // number as a string resource id.
        liveNumTv.setText(roomInfo.getJoinNum() + "");
        liveHxzTv.setText(roomInfo.getQianxiNum() + "");
        liveAddTv.setText(roomInfo.getAddFansNum() + "");

    }



    /**
     * Every listed id is routed here by the binding class, and the switch tells the views apart by
     * id; the confirm button closes this screen.
     */
    @OnClick({R.id.confirm_btn, R.id.share_wx_friend_btn, R.id.share_wx_btn, R.id.share_sina_btn, R.id.share_qq_btn, R.id.share_qqkj_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                finish();
                break;
            case R.id.share_wx_friend_btn:
                break;
            case R.id.share_wx_btn:
                break;
            case R.id.share_sina_btn:
                break;
            case R.id.share_qq_btn:
                break;
            case R.id.share_qqkj_btn:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views and their click listeners; unbind throws if called twice, so it
        // must run exactly once per onCreate.
        unbinder.unbind();
        // Pairs with the push in onCreate so the stack does not keep a destroyed screen.
        ActivityStack.getInstance().remove(this);
        if (statusBar != null) {
            statusBar.destroy();
        }
    }
}
