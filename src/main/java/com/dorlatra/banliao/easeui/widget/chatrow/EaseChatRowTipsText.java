/*
 * Draws a centred tip row in a chat from a text message and its "type", "tips_type" and
 * "tips_hxname" attributes. onFindViewById binds the views and keeps the video-call button's
 * default label and icon. onSetUpView then hides every optional part, lets type 12 (or, failing
 * that, tips_type) pick the background, text size and parts to show, and builds the tip as a
 * spannable with an optional leading image and an optional tappable range. Most taps only post
 * event codes through EventBusHelper for other code to handle, while a tap on the "真人认证" text
 * opens AuthCenterActivity. Message status updates reach handlers with empty bodies.
 */
package com.dorlatra.banliao.easeui.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.AuthCenterActivity;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.event.EventCode;
import com.dorlatra.banliao.view.CenterAlignImageSpan;

public class EaseChatRowTipsText extends EaseChatRow {

    private TextView authText;
    private TextView tipsText;
    private ImageView tipsIcon;
    private TextView primaryActionText;
    private TextView secondaryActionText;
    private LinearLayout tipsExtraLayout;
    private TextView topText;
    private RelativeLayout callLayout;
    private LinearLayout voiceCallLayout;
    private LinearLayout videoCallLayout;
    private TextView lookDynamicText;
    private ImageView videoCallIcon;
    private ImageView voiceCallIcon;
    private TextView videoCallText;
    private TextView voiceCallText;
    private RelativeLayout tipsBackground;
    /**
     * Label and icon of the video-call button as the layout defines them. Cases 614 and 615 write
     * their own label and icon into the same views, and case 609 puts these back.
     */
    private CharSequence defaultVideoCallText;
    private Drawable defaultVideoCallIcon;
    /**
     * Overwritten by each onSetUpView. The link span reads this field when it draws, to build the
     * preference key for type 0, so it sees the value from the latest bind.
     */
    private String hxName = "";

    public EaseChatRowTipsText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        tipsContext = context;
    }

    /**
     * Kept from the constructor for colours, the image span, the preference lookup and starting
     * the auth screen.
     */
    private Context tipsContext;

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_item_nomal_tips, this);
    }

    @Override
    protected void onFindViewById() {
        authText = (TextView) findViewById(R.id.tv_auth);
        tipsBackground = (RelativeLayout) findViewById(R.id.tips_bg);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        tipsIcon = (ImageView) findViewById(R.id.iv_tips);
        tipsExtraLayout = (LinearLayout) findViewById(R.id.lin2);
        primaryActionText = (TextView) findViewById(R.id.tv_mf_zb);
        secondaryActionText = (TextView) findViewById(R.id.tv_go_cz);
        topText = (TextView) findViewById(R.id.lin_top_tv);
        callLayout = (RelativeLayout) findViewById(R.id.call_layout);
        voiceCallLayout = (LinearLayout) findViewById(R.id.call_voice_layout);
        videoCallLayout = (LinearLayout) findViewById(R.id.call_video_layout);
        lookDynamicText = (TextView) findViewById(R.id.look_dyna);
        videoCallIcon = (ImageView) findViewById(R.id.call_video_iv);
        voiceCallIcon = (ImageView) findViewById(R.id.call_voice_iv);
        videoCallText = (TextView) findViewById(R.id.call_video_tv);
        voiceCallText = (TextView) findViewById(R.id.call_voice_tv);
        // Read here, before onSetUpView can change the button, so the stored values are the
        // layout's own.
        defaultVideoCallText = videoCallText.getText();
        defaultVideoCallIcon = videoCallIcon.getDrawable();
    }
    @Override
    public void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        String tipsMessage = txtBody.getMessage();
        // A missing tips_type reads as 111, which no case matches, so the default branch runs:
        // nothing is tappable and there is no look-dynamic link. A missing type reads as 0, which
        // is not 12.
        int tipsType = message.getIntAttribute("tips_type", 111);
        int hxType = message.getIntAttribute("type", 0);
        hxName = message.getStringAttribute("tips_hxname", "");
        // the clickable part covers the linkLength characters that end at linkEnd
        int linkEnd = tipsMessage.length();
        // Only case 608 keeps this 4, so its last four characters are tappable. For example, a
        // 10-character message gets the span 6–10.
        int linkLength = 4;
        boolean hasImg = false;
        int imgRes = 0;
        // Each call first hides every optional part and resets the text colour, so only the branch
        // taken below turns parts back on.
        tipsExtraLayout.setVisibility(View.GONE);
        primaryActionText.setVisibility(View.GONE);
        secondaryActionText.setVisibility(View.GONE);
        topText.setVisibility(View.GONE);
        callLayout.setVisibility(View.GONE);
        authText.setTextColor(ContextCompat.getColor(tipsContext, R.color.color_555555));
        // With type 12, tips_type is ignored. The image goes in front of the text, and linkLength 0
        // means nothing can be tapped.
        if (hxType == 12) {
            tipsBackground.setBackgroundResource(R.drawable.shap_tips_follow_bg);
            tipsExtraLayout.setVisibility(View.VISIBLE);
            tipsIcon.setImageResource(R.mipmap.ic_qbt_zui);
            // Type 12 puts fixed wording in the image line. The message body itself still goes to
            // authText further down, behind the heart image.
            tipsText.setText(" 赶快聊聊吧，别错过缘分~");
            hasImg = true;
            imgRes = R.mipmap.ic_qbt_xin;
            linkLength = 0;
        } else {
            switch (tipsType) {
                case 0:
                    hasImg = true;
                    imgRes = R.mipmap.ic_chat_auth_n;
                    linkEnd = tipsMessage.length();
                    // Marks the last six characters of the message. The image prefix shift further
                    // down keeps the range on those same characters.
                    linkLength = 6;
                    tipsBackground.setBackgroundResource(R.drawable.shap_tips_bg);
                    tipsText.setTextSize(14f);
                    lookDynamicText.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    hasImg = true;
                    imgRes = R.mipmap.ic_chat_auth_s;
                    linkEnd = tipsMessage.length();
                    linkLength = 0;
                    tipsBackground.setBackgroundResource(R.drawable.shap_tips_bg);
                    tipsText.setTextSize(14f);
                    lookDynamicText.setVisibility(View.VISIBLE);
                    break;
                case 21:
                    // Both branches start the tappable range at index 11. A 37-character message
                    // makes indices 11–14 tappable; any other length of at least 14 makes 11–13
                    // tappable, and shorter messages have nothing tappable.
                    if (tipsMessage.length() == 37) {
                        linkEnd = 15;
                        linkLength = 4;
                    } else if (tipsMessage.length() >= 14) {
                        linkEnd = 14;
                        linkLength = 3;
                    } else {
                        linkLength = 0;
                    }
                    tipsBackground.setBackgroundResource(R.drawable.shap_tips_follow_bg);
                    tipsText.setTextSize(14f);
                    lookDynamicText.setVisibility(View.VISIBLE);
                    break;
                case 22:
                    // The "真人认证" of the message can be tapped, wherever the price and the
                    // points put it. A message without it has nothing tappable.
                    linkLength = tipsMessage.contains("真人认证") ? 4 : 0;
                    // Example: with 真人认证 starting at index 9, linkEnd is 13 and the span covers
                    // 9–13. This case adds no image, so no shift follows.
                    linkEnd = linkLength == 0 ? tipsMessage.length() : tipsMessage.indexOf("真人认证") + 4;
                    tipsBackground.setBackgroundResource(R.drawable.shap_tips_follow_bg);
                    tipsText.setTextSize(14f);
                    lookDynamicText.setVisibility(View.VISIBLE);
                    break;
                case 609:
                    tipsBackground.setBackgroundResource(R.drawable.shap_tips_call_bg);
                    tipsText.setTextSize(12f);
                    topText.setVisibility(View.VISIBLE);
                    callLayout.setVisibility(View.VISIBLE);
                    lookDynamicText.setVisibility(View.VISIBLE);
                    authText.setTextColor(ContextCompat.getColor(tipsContext, R.color.white));
                    // The video button shakes on every bind of this case and gets back the default
                    // label and icon that 614 and 615 replace.
                    Animation shakeAnim = AnimationUtils.loadAnimation(context,  R.anim.shake_anim);
                    videoCallLayout.startAnimation(shakeAnim);
                    videoCallText.setText(defaultVideoCallText);
                    videoCallIcon.setImageDrawable(defaultVideoCallIcon);
                    linkLength = 0;
                    break;

                case 614:
                    tipsBackground.setBackgroundResource(R.drawable.shap_tips_call_bg);
                    tipsText.setTextSize(12f);
                    callLayout.setVisibility(View.VISIBLE);
                    authText.setTextColor(ContextCompat.getColor(tipsContext, R.color.white));
                    // The video button becomes a call-back button with the voice icon, so its
                    // click posts the voice code 0 (see the videoCallLayout listener below).
                    videoCallText.setText("立即回拨");
                    lookDynamicText.setVisibility(View.GONE);
                    videoCallIcon.setImageResource(R.mipmap.ic_chat_tips_voice);
                    linkLength = 0;
                    break;

                case 612:
                    tipsBackground.setBackgroundResource(R.drawable.shap_tips_follow_bg);
                    tipsText.setTextSize(14f);
                    lookDynamicText.setVisibility(View.VISIBLE);
                    linkLength = 0;
                    break;
                case 615:
                    tipsBackground.setBackgroundResource(R.drawable.shap_tips_call_bg);
                    tipsText.setTextSize(12f);
                    lookDynamicText.setVisibility(View.GONE);
                    callLayout.setVisibility(View.VISIBLE);
                    authText.setTextColor(ContextCompat.getColor(tipsContext, R.color.white));
                    // Same relabelling as 614 but with the video icon, so a click on this button
                    // posts the video code 1.
                    videoCallText.setText("立即回拨");
                    videoCallIcon.setImageResource(R.mipmap.ic_chat_tips_video);
                    linkLength = 0;
                    break;
                case 607:
                case 610:
                    tipsBackground.setBackgroundResource(R.drawable.shap_tips_follow_bg);
                    tipsText.setTextSize(14f);
                    // The underline flag is OR'd into the current paint flags, so any flags
                    // already set stay in place.
                    primaryActionText.setPaintFlags(primaryActionText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    primaryActionText.setVisibility(View.VISIBLE);
                    secondaryActionText.setPaintFlags(secondaryActionText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    secondaryActionText.setVisibility(View.VISIBLE);
                    secondaryActionText.setText("开通会员即可无限畅聊");
                    lookDynamicText.setVisibility(View.GONE);
                    linkLength = 0;
                    break;
                case 608:
                    lookDynamicText.setVisibility(View.VISIBLE);
                    tipsBackground.setBackgroundResource(R.drawable.shap_tips_follow_bg);
                    tipsText.setTextSize(14f);
                    break;
                case 603:
                    tipsBackground.setBackgroundResource(R.drawable.shap_tips_follow_bg);
                    tipsExtraLayout.setVisibility(View.VISIBLE);
                    // Same image line and leading heart image as type 12, with different wording,
                    // plus the look-dynamic link.
                    tipsIcon.setImageResource(R.mipmap.ic_qbt_zui);
                    tipsText.setText(" 抓紧聊聊，别错过良缘");
                    tipsText.setTextSize(14f);
                    lookDynamicText.setVisibility(View.VISIBLE);
                    hasImg = true;
                    imgRes = R.mipmap.ic_qbt_xin;
                    linkLength = 0;
                    break;
                case 602:
                    tipsBackground.setBackgroundResource(R.drawable.shap_tips_follow_bg);
                    tipsText.setTextSize(14f);
                    lookDynamicText.setVisibility(View.GONE);
                    linkLength = 0;
                    break;
                default:
                    lookDynamicText.setVisibility(View.GONE);
                    linkLength = 0;
                    break;
            }
        }
        // Both action listeners are set for every tip, but the views show only for 607 and 610,
        // and any type other than 607 posts CODE_610. The second argument tells the two links
        // apart: 1 for this one, 2 for the other.
        primaryActionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipsType == 607) {
                    EventBusHelper.postEvent(EventCode.CODE_607, 1);
                }else {
                    EventBusHelper.postEvent(EventCode.CODE_610, 1);
                }
            }
        });
        secondaryActionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipsType == 607) {
                    EventBusHelper.postEvent(EventCode.CODE_607, 2);
                }else {
                    EventBusHelper.postEvent(EventCode.CODE_610, 2);
                }
            }
        });
        lookDynamicText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted from every case that shows the link: 0, 1, 21, 22, 603, 608, 609 and 612.
                EventBusHelper.postEvent(EventCode.CODE_618, 2);
            }
        });
        SpannableStringBuilder sp;
        if (hasImg) {
            // Character 0 is a placeholder that the image span draws over, and the space keeps the
            // image off the text. These two characters are why the range end moves by two.
            sp = new SpannableStringBuilder("图 " + tipsMessage);
            CenterAlignImageSpan imgSpan = new CenterAlignImageSpan(tipsContext, imgRes, ImageSpan.ALIGN_BASELINE);
            sp.setSpan(imgSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (linkLength != 0) {
                // Moves the range end past the two-character prefix. Example: case 0 with a
                // 20-character message gives linkEnd 22, so the span covers 16–22. When
                // linkLength is 0 the end is not moved, because the span is empty anyway.
                linkEnd = linkEnd + 2;
            }
        } else {
            sp = new SpannableStringBuilder(tipsMessage);
        }
        // authText only gets its text inside this branch. With linkLength 0 the span is empty, so
        // this branch runs whenever linkEnd is positive.
        if (linkLength < linkEnd) {
            // Its onClick checks the message text, not the tips type. Text containing 邀请对方认证 posts
            // CODE_601, text containing 真人认证 opens the auth screen, and any other text does
            // nothing.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
            public void onClick(View widget) {
                    if (tipsMessage.contains("邀请对方认证")) {
                        EventBusHelper.postEvent(EventCode.CODE_601, null);
                    } else if (tipsMessage.contains("真人认证")) {
                        Intent openAuth = new Intent(tipsContext, AuthCenterActivity.class);
                        // Required to start an activity from a context that may not be an
                        // Activity.
                        openAuth.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        tipsContext.startActivity(openAuth);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super applies the default link style first, and only the colour is replaced
                    // below.
                    super.updateDrawState(ds);
                    if (tipsType == 21) {
                        ds.setColor(Color.parseColor("#f36e2a"));
                    } else if (tipsType == 0){
                        // Type 0 reads the flag stored under hxName + "601" at draw time. True
                        // draws the link grey (#939393), while false or a missing flag draws it
                        // #fd4f78.
                        if (PreferenceUtils.getBoolean(tipsContext, hxName + "601", false)) {
                            ds.setColor(Color.parseColor("#939393"));
                        } else {
                            ds.setColor(Color.parseColor("#fd4f78"));
                        }
                    } else {
                        ds.setColor(Color.parseColor("#fd4f78"));
                    }
                }
            };
            sp.setSpan(clickableSpan, linkEnd - linkLength, linkEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView does not pass taps on to
            // ClickableSpan.onClick.
            authText.setMovementMethod(LinkMovementMethod.getInstance());
            authText.setText(sp, TextView.BufferType.SPANNABLE);
        }
        // The voice button posts CODE_613 with 0 for every tip type.
        voiceCallLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusHelper.postEvent(EventCode.CODE_613, 0);
            }
        });
        videoCallLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 614 relabels the video button as a voice call-back, so it posts 0 like the
                // voice button. Every other type posts 1.
                if (tipsType == 614){
                    EventBusHelper.postEvent(EventCode.CODE_613, 0);
                }else {
                    EventBusHelper.postEvent(EventCode.CODE_613, 1);
                }
            }
        });

    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        switch (msg.status()) {
            case CREATE:
                handleCreate();
                break;
            case SUCCESS:
                handleSuccess();
                break;
            case FAIL:
                handleFail();
                break;
            case INPROGRESS:
                handleInProgress();
                break;
            default:
                break;
        }
    }

    private void handleCreate() {
    }

    private void handleSuccess() {
    }

    private void handleFail() {
    }

    private void handleInProgress() {
    }

    /**
     * Empty body: the tip's type comes only from the message attribute read in onSetUpView.
     */
    public void setTipsType(int type) {
    }
}
