/*
 * Bottom-anchored dialog with a voice row and a video row; tapping either calls CallTypeListener,
 * if there is one, and then closes the dialog. onCreate inflates the layout and finds the label
 * views, so bindCallLabels must run after the dialog has been created, for example after show().
 * If it runs earlier, voiceText and videoText are still null. The label texts depend on the user's
 * VIP level, the counts in VoiceLiveState and a QinMiDu threshold from ConfigBean.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;

public class CallTypeDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private CallTypeListener listener;

    private TextView voiceText;
    private TextView videoText;

    private RelativeLayout voiceLayout;
    private RelativeLayout videoLayout;

    /**
     * The listener may be null; clicks then only close the dialog.
     */
    public CallTypeDialog(@NonNull Context context, CallTypeListener listener) {
        super(context,R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_th);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // 获取对话框所在的窗体
        Window dialogWindow = getWindow();
        // getWindow() can return null, so the window setup is guarded.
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

        voiceLayout = (RelativeLayout) findViewById(R.id.voice_layout);
        videoLayout = (RelativeLayout) findViewById(R.id.video_layout);

        voiceLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
    }

    /**
     * Each label is chosen in order. A positive VoiceLiveState count always comes first. Otherwise
     * a VIP user (getVip() > 0) sees otherBean's per-minute price. A non-VIP user sees the
     * getQinMiDuCall() threshold while otherBean's QinMiDu is below it, and the bare label once it
     * reaches it. For example, with a non-VIP user, micSeats 0, QinMiDu 20 and a threshold of
     * 50.0, the voice label shows 50.0.
     */
    public void bindCallLabels(UserOtherBean otherBean, UserInfo userInfo, ConfigBean configBean){
        String voiceString ;
        String videoString ;
        if(userInfo.getVip()>0){
            if(VoiceLiveState.micSeats>0){
                voiceString= "语音通话 (免费次数："+VoiceLiveState.micSeats+"次/分钟)";
            }else{
                voiceString = "语音通话 ("+ otherBean.getAudioPrice()+"钻石/分钟)";
            }
            if(VoiceLiveState.voiceVolume>0){
                videoString = "视频通话 (免费次数："+VoiceLiveState.voiceVolume+"次/分钟)";
            }else{
                videoString = "视频通话 ("+ otherBean.getVideoPrice()+"钻石/分钟)";
            }

        }else{
           if(VoiceLiveState.micSeats>0) {
               voiceString = "语音通话 (免费次数：" + VoiceLiveState.micSeats + "次/分钟)";
           }else{
               // Both values are compared as doubles, so getQinMiDu() and getQinMiDuCall() must be
               // non-null, or doubleValue() throws NullPointerException.
               if(otherBean.getQinMiDu().doubleValue()<configBean.getQinMiDuCall().doubleValue()){
                   voiceString = "语音通话 ("+ configBean.getQinMiDuCall().doubleValue() +"亲密度解锁)";
               }else{
                   voiceString = "语音通话";
               }
           }
            if(VoiceLiveState.voiceVolume>0) {
                videoString = "视频通话 (免费次数：" + VoiceLiveState.voiceVolume + "次/分钟)";
            }else{
                if(otherBean.getQinMiDu().doubleValue()<configBean.getQinMiDuCall().doubleValue()){
                    videoString = "视频通话 ("+ configBean.getQinMiDuCall().doubleValue() +"亲密度解锁)";
                }else{
                    videoString = "视频通话";
                }
            }
        }
        voiceText.setText(voiceString);
        videoText.setText(videoString);
    }

    @Override
    public void onClick(View v) {
        // Only the two row layouts have this listener; a click on any other id falls through the
        // switch with no effect.
        switch (v.getId()){
            case R.id.voice_layout:
                if(listener!=null){
                    listener.onVoiceSelected();
                }
                dismiss();
                break;
            case R.id.video_layout:
                if(listener!=null){
                    listener.onVideoSelected();
                }
                dismiss();
                break;
        }
    }

    public interface CallTypeListener{
        void onVoiceSelected();
        void onVideoSelected();
    }
}
