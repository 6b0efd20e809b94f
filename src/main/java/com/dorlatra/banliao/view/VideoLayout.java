/*
 * A composite video tile that inflates custom_video_layout, reads the sex, isMatch, isOwn and
 * iconUpMic XML attributes to choose which action buttons are visible, and relays button taps to a
 * VideoListener. Afterwards the host drives it through a few calls: setUser fills avatar, name and
 * the add-friend button, setupRemoteVideo and setDownRemoveVideo attach or clear the video surface
 * and swap the up-mic button with maiLayout, and setMute toggles the mute badge. isMatch and mSex
 * are read from attributes once in init and reused by setInit, so a later setInit call applies the
 * same mode.
 */
package com.dorlatra.banliao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.bean.rtmmsg.UserSendMicMsg;
import com.dorlatra.banliao.utils.glide.ImageLoader;

public class VideoLayout extends RelativeLayout implements View.OnClickListener {

    private ImageView sendGiftIv;
    private ImageView roseIv;
    private ImageView applauseIv;
    private ImageView titleIv;
    private TextView nameTv;
    private CustomButton addFriendBtn;
    /**
     * Set only from the isMatch attribute; when true, match mode hides the gift, rose, applause,
     * timer and up-mic views and shows userMatchTv instead.
     */
    private boolean isMatch = false;
    private CustomButton userTimeTv;
    private CustomButton userMatchTv;
    private FrameLayout videoContainer;
    private UserInfo mUserInfo;
    /**
     * Receives every tap; stays null until setListener, and onClick then ignores taps.
     */
    private VideoListener mListener;
    private ImageView openCloseWheatIv;
    private RelativeLayout bgLayout;
    private boolean isOwn = false;
    private ImageView upMaiIv;
    private RelativeLayout maiLayout;
    private Context mContext;
    private UserSendMicMsg mSendMicMsg;
    private LinearLayout addLayout;
    private LinearLayout muteLayout;

    public interface VideoListener {
        void onSendGiftClick();

        void onRoseClick();

        void onApplauseClick();

        void onAddFriendClick();

        void onMicToggleClick();

        void onLookUserInfo();

        void onUpMicClick();
    }

    /**
     * Read from the sex attribute with default 0; the value 1 shows applause in init (or img_male
     * in setInit), and any other value shows the rose.
     */
    private int mSex = 0;

    /**
     * Holds a drawable resource id from iconUpMic, defaulting to R.mipmap.btn_invite, applied to
     * upMaiIv in non-match mode.
     */
    private int upMicIv;

    /**
     * This constructor does not call init, so no child views are inflated or bound here; only the
     * attribute-taking constructors build the tile.
     */
    public VideoLayout(Context context) {
        super(context);
    }

    public VideoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this view makes the inflated root and this layout share the children looked
        // up below.
        View view = inflater.inflate(R.layout.custom_video_layout, this, true);

        // The TypedArray must be recycled after use, which happens right after the four values are
        // read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoLayout);
        if (typedArray != null) {
            mSex = typedArray.getInteger(R.styleable.VideoLayout_sex, 0);
            isMatch = typedArray.getBoolean(R.styleable.VideoLayout_isMatch, false);
            isOwn = typedArray.getBoolean(R.styleable.VideoLayout_isOwn, false);
            // getResourceId returns the btn_invite default when the attribute is absent, so the
            // zero check below only skips an attribute that resolves to 0.
            upMicIv = typedArray.getResourceId(R.styleable.VideoLayout_iconUpMic, R.mipmap.btn_invite);
            typedArray.recycle();
        }

        videoContainer = (FrameLayout) view.findViewById(R.id.video_container);
        userTimeTv = (CustomButton) view.findViewById(R.id.user_time_tv);
        userMatchTv = (CustomButton) view.findViewById(R.id.user_match_tv);
        sendGiftIv = (ImageView) view.findViewById(R.id.send_gift_iv);
        roseIv = (ImageView) view.findViewById(R.id.rose_iv);
        applauseIv = (ImageView) view.findViewById(R.id.applause_iv);
        titleIv = (ImageView) view.findViewById(R.id.title_iv);
        nameTv = (TextView) view.findViewById(R.id.name_tv);
        addFriendBtn = (CustomButton) view.findViewById(R.id.add_friend_btn);
        openCloseWheatIv = (ImageView) view.findViewById(R.id.open_close_wheat_iv);
        bgLayout = (RelativeLayout) view.findViewById(R.id.bg_layout);
        maiLayout = (RelativeLayout) view.findViewById(R.id.mai_layout);
        upMaiIv = (ImageView) view.findViewById(R.id.up_mai_iv);
        addLayout = (LinearLayout) view.findViewById(R.id.add_layout);
        muteLayout = (LinearLayout) view.findViewById(R.id.mute_layout);

        sendGiftIv.setOnClickListener(this);
        roseIv.setOnClickListener(this);
        applauseIv.setOnClickListener(this);
        addFriendBtn.setOnClickListener(this);
        openCloseWheatIv.setOnClickListener(this);
        upMaiIv.setOnClickListener(this);
        videoContainer.setOnClickListener(this);

        // These hides run first; the isMatch block below then sets userTimeTv and sendGiftIv
        // visible again in non-match mode, so for views touched by both blocks the later block
        // decides.
        if (isOwn) {
            addLayout.setVisibility(View.GONE);
            openCloseWheatIv.setVisibility(View.GONE);
            userTimeTv.setVisibility(View.GONE);
            roseIv.setVisibility(View.GONE);
            sendGiftIv.setVisibility(View.GONE);
            upMaiIv.setVisibility(GONE);
        }

        if (isMatch) {
            userTimeTv.setVisibility(View.GONE);
            roseIv.setVisibility(View.GONE);
            applauseIv.setVisibility(View.GONE);
            sendGiftIv.setVisibility(View.GONE);
            userMatchTv.setVisibility(View.VISIBLE);
            upMaiIv.setVisibility(GONE);
        } else {
            userTimeTv.setVisibility(View.VISIBLE);
            sendGiftIv.setVisibility(View.VISIBLE);
            userMatchTv.setVisibility(View.GONE);
            maiLayout.setVisibility(GONE);
            // Example: sex 1 in non-match mode gives roseIv GONE and applauseIv VISIBLE; sex 0
            // gives the reverse.
            if (mSex == 1) {
                roseIv.setVisibility(View.GONE);
                applauseIv.setVisibility(View.VISIBLE);
            } else {
                roseIv.setVisibility(View.VISIBLE);
                applauseIv.setVisibility(View.GONE);
            }
            upMaiIv.setVisibility(View.VISIBLE);
            if (upMicIv != 0) {
                upMaiIv.setImageResource(upMicIv);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each case null-checks mListener, so taps arriving before setListener do nothing; ids not
        // listed fall through with no action.
        switch (v.getId()) {
            case R.id.send_gift_iv:
                //礼物
                if (mListener != null) {
                    mListener.onSendGiftClick();
                }
                break;
            case R.id.rose_iv:
                //玫瑰
                if (mListener != null) {
                    mListener.onRoseClick();
                }
                break;
            case R.id.applause_iv:
                //掌声
                if (mListener != null) {
                    mListener.onApplauseClick();
                }
                break;
            case R.id.add_friend_btn:
                //添加好友
                if (mListener != null) {
                    mListener.onAddFriendClick();
                }
                break;
            case R.id.open_close_wheat_iv:
                //开麦
                if (mListener != null) {
                    mListener.onMicToggleClick();
                }
                break;
            case R.id.video_container:
                //查看用户信息
                if (mListener != null) {
                    mListener.onLookUserInfo();
                }
                break;
            case R.id.up_mai_iv:
                //上麦
                if (mListener != null) {
                    mListener.onUpMicClick();
                }
                break;
        }
    }

    public void setListener(VideoListener listener) {
        this.mListener = listener;
    }


    /**
     * Reapplies the visibility rules after construction, with isList99 playing the role isOwn
     * plays in init. In non-match mode it sets the up-mic icon from mSex (img_male for 1,
     * img_female otherwise) in place of upMicIv, and it leaves applauseIv untouched.
     */
    public void setInit(boolean isList99) {
        if (isList99) {
            addLayout.setVisibility(View.GONE);
            openCloseWheatIv.setVisibility(View.GONE);
            userTimeTv.setVisibility(View.GONE);
            roseIv.setVisibility(View.GONE);
            sendGiftIv.setVisibility(View.GONE);
            upMaiIv.setVisibility(GONE);
        }

        if (isMatch) {
            userTimeTv.setVisibility(View.GONE);
            roseIv.setVisibility(View.GONE);
            applauseIv.setVisibility(View.GONE);
            sendGiftIv.setVisibility(View.GONE);
            userMatchTv.setVisibility(View.VISIBLE);
            upMaiIv.setVisibility(GONE);
        } else {
            userTimeTv.setVisibility(View.VISIBLE);
            sendGiftIv.setVisibility(View.VISIBLE);
            userMatchTv.setVisibility(View.GONE);
            maiLayout.setVisibility(GONE);
            if (mSex == 1) {
                roseIv.setVisibility(View.GONE);
                upMaiIv.setVisibility(View.VISIBLE);
                upMaiIv.setImageResource(R.mipmap.img_male);
            } else {
                roseIv.setVisibility(View.VISIBLE);
                upMaiIv.setVisibility(View.VISIBLE);
                upMaiIv.setImageResource(R.mipmap.img_female);
            }
        }
    }

    //上麦
    public void setupRemoteVideo(SurfaceView capture, int uid) {
        // Adds the surface on top of whatever the container already holds; the matching
        // setDownRemoveVideo clears all children.
        if (videoContainer != null) {
            videoContainer.addView(capture);
        }
        if (capture != null) {
            // Tags the surface with the remote uid so later code can find which user a surface
            // belongs to.
            capture.setTag(uid);
        }
        // Swaps the up-mic button for maiLayout while video is shown; setDownRemoveVideo reverses
        // this swap.
        upMaiIv.setVisibility(GONE);
        maiLayout.setVisibility(VISIBLE);
    }

    //下麦
    public void setDownRemoveVideo() {
        if (videoContainer != null) {
            // removeAllViews drops every child of the container, not only the surface tagged with
            // a given uid.
            videoContainer.removeAllViews();
        }
        upMaiIv.setVisibility(VISIBLE);
        maiLayout.setVisibility(GONE);
        // The mute badge is hidden as well, so it has to be shown again through setMute after the
        // next setupRemoteVideo.
        muteLayout.setVisibility(GONE);
    }

    public void setUser(UserOtherBean userInfo) {
        // The placeholder avatar depends on sex: getSex() == 1 uses login_btn_male_s, any other
        // value login_btn_female_s, shown until the head picture loads into titleIv.
        ImageLoader.loadWithPlaceholder(mContext, userInfo.getHeadPicUrl(), userInfo.getSex() == 1 ? R.mipmap.login_btn_male_s : R.mipmap.login_btn_female_s, titleIv);
        nameTv.setText(userInfo.getNickName());
        // Example: getFriend() of 0 shows the add-friend button; 1 or any other value hides it.
        addFriendBtn.setVisibility(userInfo.getFriend() == 0 ? VISIBLE : GONE);
    }

    public void setMute(int isMute) {
        // Only the value 3 shows the mute badge; for example 3 gives VISIBLE, while 0 or 1 gives
        // GONE.
        muteLayout.setVisibility(isMute == 3 ? VISIBLE : GONE);
    }
}
