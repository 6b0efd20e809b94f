/*
 * Builds the chat title bar in code and shows the two users in it. The constructor lays out square
 * back and more images at the sides, and between them a centered row of the peer avatar, the name
 * over the intimacy text, and the user's own avatar. setUserInfo keeps both users and calls
 * refresh, which loads both avatars and fills in the name only when no title is set. release drops
 * the users and the three click listeners.
 */
package com.dorlatra.banliao.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.WordImageView;

/**
 * The chat title: back on the left, the peer's name with the intimacy under it and the two
 * avatars in the middle, the more button on the right. Tapping the intimacy opens its details.
 */
public class EaseTitleBar extends RelativeLayout {

    private ImageView leftImage;
    private ImageView rightImage;
    private TextView titleView;
    private TextView heartView;
    private ImageView peerAvatar;
    private ImageView selfAvatar;
    private UserOtherBean peerUser;
    private UserInfo selfInfo;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 44 dp in pixels. It is the side of both corner images, the side margin of the center row
        // and the minimum height of the bar.
        int size = dp(44);
        leftImage = new WordImageView(context, null);
        leftImage.setContentDescription("返回");
        // CENTER draws the icon unscaled in the middle of the square.
        leftImage.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams leftLp = new LayoutParams(size, size);
        leftLp.addRule(ALIGN_PARENT_START);
        leftLp.addRule(CENTER_VERTICAL);
        addView(leftImage, leftLp);

        rightImage = new WordImageView(context, null);
        rightImage.setContentDescription("更多");
        rightImage.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams rightLp = new LayoutParams(size, size);
        rightLp.addRule(ALIGN_PARENT_END);
        rightLp.addRule(CENTER_VERTICAL);
        addView(rightImage, rightLp);

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.HORIZONTAL);
        center.setGravity(Gravity.CENTER_VERTICAL);
        peerAvatar = new ImageView(context);
        // The peer avatar is added first, so it sits left of the name and the user's own avatar
        // sits right of it.
        center.addView(peerAvatar, new LinearLayout.LayoutParams(dp(32), dp(32)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(6);
        texts.setPadding(padding, 0, padding, 0);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(0xffffffff);
        // The name stays on one line and is cut with an ellipsis, so a long name keeps the bar's
        // height.
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(titleView);
        heartView = new TextView(context);
        heartView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        heartView.setTextColor(0xffffffff);
        texts.addView(heartView);
        // weighted in the wrap_content row: a long name shrinks and leaves the avatar beside it
        center.addView(texts, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f));
        selfAvatar = new ImageView(context);
        center.addView(selfAvatar, new LinearLayout.LayoutParams(dp(32), dp(32)));
        LayoutParams centerLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerLp.addRule(CENTER_IN_PARENT);
        // no wider than the room between back and more
        centerLp.leftMargin = size;
        // Both margins equal the corner size, so the row stays centered while clearing the images
        // on both sides.
        centerLp.rightMargin = size;
        addView(center, centerLp);
        // The bar is at least as tall as the corner images.
        setMinimumHeight(size);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** The intimacy with the peer, e.g. "36.5°C". */
    public void setHeart(String heart) {
        heartView.setText(heart);
    }

    public void setLookHeartClickListener(View.OnClickListener listener) {
        heartView.setOnClickListener(listener);
    }

    public void setUserInfo(UserOtherBean peerUser, UserInfo selfInfo) {
        this.peerUser = peerUser;
        this.selfInfo = selfInfo;
        // Either user may be null; refresh then skips that side and leaves its avatar as it was.
        refresh();
    }

    /** Shows the avatars (and the name when no title was set) of the users last given. */
    public void refresh() {
        if (peerUser != null) {
            ImageLoader.loadWithPlaceholder(getContext(), peerUser.getHeadPicUrl(), R.mipmap.default_image, peerAvatar);
            // A title set with setTitle wins over the nickname. Once the nickname is in, later
            // refreshes keep it even if the peer's name changes.
            if (TextUtils.isEmpty(titleView.getText())) {
                titleView.setText(peerUser.getNickName());
            }
        }
        if (selfInfo != null) {
            ImageLoader.loadWithPlaceholder(getContext(), selfInfo.getHeadPicUrl(), R.mipmap.default_image, selfAvatar);
        }
    }

    /** Lets go of the users and the listeners when the chat view goes away. */
    public void release() {
        // After release, refresh changes nothing until setUserInfo is called again; the images and
        // texts stay as shown.
        peerUser = null;
        selfInfo = null;
        // Setting the listeners to null removes the bar's references to them.
        leftImage.setOnClickListener(null);
        rightImage.setOnClickListener(null);
        heartView.setOnClickListener(null);
    }
}
