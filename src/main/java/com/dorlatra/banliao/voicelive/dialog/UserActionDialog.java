/*
 * Bottom-anchored action sheet for one ChatUser, with rows to view the profile, send a gift,
 * control the mic and take the user off the seat, plus close. The mic row's icon comes from the
 * user's linkAnchorMute flag when the dialog is built. Each tap dismisses the dialog. The mic tap
 * uses the user's mute flag and mute type to decide whether to ask the listener to change the mic
 * or only show a toast.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.voicelive.model.ChatUser;

/**
 * Describe: 用户操作底部弹窗，点击相关按钮通过listener回调
 */
public class UserActionDialog extends BaseDialog implements View.OnClickListener {

    private Context context;


    private ImageView micIcon;
    private TextView micContent;

    private UserActionListener listener;


    /**
     * The mute flags are read from this object twice: once for the icon and again when the mic row
     * is tapped.
     */
    private ChatUser chatUser;

    /**
     * Each callback follows a single tap. onMicControl's argument is the mic state being asked
     * for.
     */
    public interface UserActionListener {
        void onSeeUserInfo();

        void onMicControl(boolean b);

        void onSendGift();

        void onHangupSeat();
    }

    public void setListener(UserActionListener listener) {
        this.listener = listener;
    }

    public UserActionDialog(Context context, ChatUser chatUser) {
        super(context, R.layout.voicelive_dialog_anchor_manage_user_bottom);
        getStandardStyle(context);
        this.context = context;
        this.chatUser = chatUser;

        micIcon = (ImageView) this.findViewById(R.id.mic_icon_iv);
        micContent = (TextView) this.findViewById(R.id.mic_content_tv);

        // Flag 1 shows voicelive_icon_more_mic; any other value shows the close variant.
        if (chatUser.getLinkAnchorMute() == 1) {
            micIcon.setImageResource(R.mipmap.voicelive_icon_more_mic);
            micContent.setText("");
        } else {
            micIcon.setImageResource(R.mipmap.voicelive_icon_more_mic_close);
            micContent.setText("");
        }

        findViewById(R.id.see_user_info_ll_container).setOnClickListener(this);
        findViewById(R.id.send_gift_ll_container).setOnClickListener(this);
        findViewById(R.id.mic_control_ll_container).setOnClickListener(this);
        findViewById(R.id.download_mic_ll_container).setOnClickListener(this);
        findViewById(R.id.close_tv).setOnClickListener(this);
    }

    private void getStandardStyle(Context context) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();    //获取对话框当前的参数值
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.BottomDialog);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.see_user_info_ll_container:
                if (listener != null) {
                    listener.onSeeUserInfo();
                }
                this.dismiss();
                break;
            case R.id.send_gift_ll_container:
                if (listener != null) {
                    listener.onSendGift();
                }
                this.dismiss();
                break;
            case R.id.mic_control_ll_container:
                // Muted user (flag 1): only mute type 0 lets the host act, and then the listener
                // gets false. Any other type shows a toast and sends nothing.
                if (chatUser.getLinkAnchorMute() == 1) {
                    if (chatUser.getLinkAnchorMuteType() == 0) {
                        if (listener != null) {
                            boolean b = chatUser.getLinkAnchorMute() == 1 ? false : true;
                            listener.onMicControl(b);
                        }
                    } else {
                        ToastUtils.showToastWithDuration(context, "用户自己静音，不可开启", Toast.LENGTH_SHORT);
                    }
                } else {
                    // Flag not 1: b works out to true, so for example flag 0 calls
                    // onMicControl(true).
                    if (listener != null) {
                        boolean b = chatUser.getLinkAnchorMute() == 1 ? false : true;
                        listener.onMicControl(b);
                    }
                }

                // Dismisses in every branch, including after the toast.
                this.dismiss();
                break;
            case R.id.download_mic_ll_container:
                // Off-seat requests go only to the listener; the dialog does nothing else.
                if (listener != null) {
                    listener.onHangupSeat();
                }
                this.dismiss();
                break;
            case R.id.close_tv:
                this.dismiss();
                break;
        }
    }
}
