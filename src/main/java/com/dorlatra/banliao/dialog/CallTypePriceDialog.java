/*
 * Bottom sheet for choosing a voice or a video call, where each label shows a price or an unlock
 * threshold, with the first four characters bold and the tail in a smaller size. onCreate finds
 * the views, and bindCallLabels must run after that to fill them from the VIP state, otherBean's
 * prices and ConfigBean. bindCallLabels also shows or hides the two extra labels according to the
 * VoiceLiveState counts. Tapping either an option's text or its row calls CallTypePriceListener
 * and closes the sheet. Cancel only closes it, and the agreement text calls the listener but
 * leaves the sheet open.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;

public class CallTypePriceDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private CallTypePriceListener listener;

    private TextView voiceText;
    private TextView videoText;
    private TextView voiceMfText;
    private TextView videoMfText;
    private TextView cancelButton;
    private TextView agreementText;

    private LinearLayout voiceLayout;
    private LinearLayout videoLayout;

    public CallTypePriceDialog(@NonNull Context context, CallTypePriceListener listener) {
        super(context,R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_chat_call);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // 获取对话框所在的窗体
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.dialog_bottom);
            // 设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM);
            // 获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 窗口高度自适应
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 将属性设置给窗体
            dialogWindow.setAttributes(lp);
        }

        voiceText = (TextView) findViewById(R.id.voice_tv);
        videoText = (TextView) findViewById(R.id.video_tv);
        cancelButton = (TextView) findViewById(R.id.cencel_btn);

        voiceMfText = (TextView) findViewById(R.id.voice_mf_tv);
        videoMfText = (TextView) findViewById(R.id.video_mf_tv);
        agreementText = (TextView) findViewById(R.id.yhxy_tv);

        voiceLayout = (LinearLayout) findViewById(R.id.voice_layout);
        videoLayout = (LinearLayout) findViewById(R.id.video_layout);

        // Both the text and its surrounding layout are registered, so a tap anywhere in a row
        // counts; onClick maps both ids to the same callback.
        voiceText.setOnClickListener(this);
        videoText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        voiceLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        agreementText.setOnClickListener(this);
    }

    /**
     * Here the VoiceLiveState counts only show or hide voiceMfText and videoMfText; the main
     * labels never show a count.
     */
    public void bindCallLabels(UserOtherBean otherBean, UserInfo userInfo, ConfigBean configBean){
        if(VoiceLiveState.micSeats>0){
            voiceMfText.setVisibility(View.VISIBLE);
        }else{
            voiceMfText.setVisibility(View.GONE);
        }

        if(VoiceLiveState.voiceVolume>0) {
            videoMfText.setVisibility(View.VISIBLE);
        }else{
            videoMfText.setVisibility(View.GONE);
        }
        String voiceString ;
        String videoString ;
        // A VIP user always sees prices. Anyone else sees the getQinMiDuCall() threshold while
        // otherBean's QinMiDu is below it, and the price once it reaches it. getQinMiDu() and
        // getQinMiDuCall() must be non-null.
        if(userInfo.getVip()>0){
            voiceString = "语音通话 ("+ otherBean.getAudioPrice()+"钻石/分钟)";
            videoString = "视频通话 ("+ otherBean.getVideoPrice()+"钻石/分钟)";
        }else{
            if(otherBean.getQinMiDu().doubleValue()<configBean.getQinMiDuCall().doubleValue()){
                voiceString = "语音通话 ("+ configBean.getQinMiDuCall().doubleValue() +"亲密度解锁)";
            }else {
                voiceString = "语音通话 ("+ otherBean.getAudioPrice()+"钻石/分钟)";
            }
            if(otherBean.getQinMiDu().doubleValue()<configBean.getQinMiDuCall().doubleValue()){
                videoString = "视频通话 ("+ configBean.getQinMiDuCall().doubleValue() +"亲密度解锁)";
            }else{
                videoString = "视频通话 ("+ otherBean.getVideoPrice()+"钻石/分钟)";
            }
        }
        // The spans assume a fixed layout of each label: indices 0 to 3 are the call name, index 4
        // is a space and the bracketed detail starts at index 5. Every string built above meets
        // this. For a 14-character label, the 11dp size span covers indices 5 to 14.
        SpannableStringBuilder askBuilder = new SpannableStringBuilder(voiceString);
        // The length check keeps the size span from having an empty or inverted range on a short
        // string.
        if(voiceString.length()>5){
            AbsoluteSizeSpan sp = new AbsoluteSizeSpan(11, true);
            askBuilder.setSpan(sp, 5, voiceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        StyleSpan style = new StyleSpan(Typeface.BOLD);
        // Bolding 0 to 4 needs at least four characters, which every label built above has.
        askBuilder.setSpan(style,0,4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder askBuilder1 = new SpannableStringBuilder(videoString);
        if(videoString.length()>5) {
            AbsoluteSizeSpan sp1 = new AbsoluteSizeSpan(11, true);
            askBuilder1.setSpan(sp1, 5, videoString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        StyleSpan style1 = new StyleSpan(Typeface.BOLD);
        askBuilder1.setSpan(style1,0,4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // SPANNABLE keeps the text as a Spannable, so the bold and size spans survive inside the
        // TextView.
        voiceText.setText(askBuilder, TextView.BufferType.SPANNABLE);
        videoText.setText(askBuilder1, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The text and row ids share one branch, so both start the same callback.
            case R.id.voice_layout:
            case R.id.voice_tv:
                if(listener!=null){
                    listener.onVoiceSelected();
                }
                dismiss();
                break;
            case R.id.video_tv:
            case R.id.video_layout:
                if(listener!=null){
                    listener.onVideoSelected();
                }
                dismiss();
                break;
            case R.id.cencel_btn:
                dismiss();
                break;
            // This is the only branch that leaves the dialog open after calling the listener.
            case R.id.yhxy_tv:
                listener.onAgreementClick();
                break;
        }
    }

    public interface CallTypePriceListener{
        void onVoiceSelected();
        void onVideoSelected();
        void onAgreementClick();
    }
}
