/*
 * Bottom-anchored menu for the room host, with rows for topic, users, mic, sending a picture, red
 * packet and friend mode, plus an ear-return switch. The constructor uses canManage to decide
 * whether the mic, ear-return and red-packet rows show, and earReturnEnable to decide whether the
 * switch works. Row taps go through onClick, which calls the ManageListener and dismisses. Mic and
 * friend mode are booleans flipped here and reported as their new value. The ear-return switch
 * instead reports every checked change straight away and leaves the dialog open.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;

/**
 * Describe:主播管理弹窗
 */

public class AnchorManageDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private ManageListener listener;
    private ImageView micIcon;
    private TextView micContent;
    /**
     * Seeded from isOpenVB; flipped only when the mic row is tapped while a listener is set.
     */
    private boolean micOpen;
    private RelativeLayout earReturnContainer;
    private LinearLayout redPackageAndFriendContainer;
    private LinearLayout redPackageContainer;
    /**
     * Seeded from isMyFriend; flipped on every friend-mode tap, whether or not a listener is set.
     */
    private boolean friendMode;
    private TextView friendContent;
    private ToggleButton earReturnToggle;
    private LinearLayout manageMicContainer;
    /**
     * Every row callback follows a single tap. onMicToggle and onFriendModeToggle carry the state
     * after the flip, and onEarReturnToggle carries the switch's checked value.
     */
    public interface ManageListener {
        void onManageTopic();

        void onManageUser();

        void onMicToggle(boolean open);

        void onEarReturnToggle(boolean open);

        void onSendPic();

        void onFriendModeToggle(boolean open);

        void onRedPackage();
    }

    public ManageListener getListener() {
        return listener;
    }

    public void setListener(ManageListener listener) {
        this.listener = listener;
    }

    /**
     * @param earReturnEnable 耳返是否可用
     */
    public AnchorManageDialog(Context context, boolean isOpenVB, boolean canManage, boolean earReturn, boolean earReturnEnable, boolean isMyFriend) {
        // The view ids looked up below belong to this layout resource.
        super(context, R.layout.voicelive_dialog_anchor_manage_room);
        //底部弹出样式
        getStandardStyle(context);
        this.context = context;
        this.micOpen = isOpenVB;
        this.friendMode = isMyFriend;

        micIcon = (ImageView) this.findViewById(R.id.icon_mic_iv);
        micContent = (TextView) this.findViewById(R.id.close_content_tv);
        manageMicContainer = (LinearLayout) this.findViewById(R.id.manage_mic_ll_container);
        earReturnContainer = (RelativeLayout) this.findViewById(R.id.ear_return_rl_container);
        earReturnToggle = (ToggleButton) this.findViewById(R.id.ear_return_control_toggle_btn);
        redPackageContainer = (LinearLayout) this.findViewById(R.id.red_package_ll_container);
        redPackageAndFriendContainer = (LinearLayout) this.findViewById(R.id.red_package_and_friend_ll_container);
        friendContent = (TextView) this.findViewById(R.id.friend_content_tv);

        // When canManage is false, the mic, ear-return and both red-packet containers are GONE;
        // rows not touched here keep the visibility the layout gives them.
        if (canManage) {
            // The icon shows the next action: an open mic shows the close icon.
            if (micOpen) {
                micIcon.setImageResource(R.mipmap.voicelive_btn_more_mic_close);
                micContent.setText("");
            } else {
                micIcon.setImageResource(R.mipmap.voicelive_btn_more_mic);
                micContent.setText("");
            }

            manageMicContainer.setVisibility(View.VISIBLE);
            earReturnContainer.setVisibility(View.VISIBLE);

            redPackageContainer.setVisibility(View.VISIBLE);
            // The combined red-packet-and-friend container is hidden in both branches, so only the
            // standalone red-packet row can appear.
            redPackageAndFriendContainer.setVisibility(View.GONE);

            if (friendMode) {
                friendContent.setText("");
            } else {
                friendContent.setText("");
            }
        } else {
            manageMicContainer.setVisibility(View.GONE);
            earReturnContainer.setVisibility(View.GONE);
            redPackageContainer.setVisibility(View.GONE);
            redPackageAndFriendContainer.setVisibility(View.GONE);
        }

        // Click listeners go on every row, visible or not; a GONE row just cannot be tapped.
        findViewById(R.id.manage_topic_ll_container).setOnClickListener(this);
        findViewById(R.id.manage_user_ll_container).setOnClickListener(this);
        findViewById(R.id.manage_mic_ll_container).setOnClickListener(this);
        findViewById(R.id.send_pic_ll_container).setOnClickListener(this);
        findViewById(R.id.red_package_ll_container).setOnClickListener(this);
        findViewById(R.id.friend_mode_ll_container).setOnClickListener(this);

        // When the switch is disabled, it is forced off and gets no change listener, so it never
        // calls onEarReturnToggle.
        if (earReturnEnable) {
            if (earReturn) {
                // The checked value is set before the listener is attached, so seeding it does not
                // fire onEarReturnToggle.
                earReturnToggle.setChecked(true);
            } else {
                earReturnToggle.setChecked(false);
            }

            earReturnToggle.setEnabled(true);
            // Fires on each checked change while the dialog is open and does not dismiss, unlike
            // the row taps.
            earReturnToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (listener != null) {
                        listener.onEarReturnToggle(b);
                    }
                }
            });
        } else {
            earReturnToggle.setChecked(false);
            earReturnToggle.setEnabled(false);
        }
    }

    /**
     * Pins the dialog to the bottom edge at full width with height wrapping its content, and gives
     * it the BottomDialog animation.
     */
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
            case R.id.manage_topic_ll_container:
                if (listener != null) {
                    listener.onManageTopic();
                }
                this.dismiss();
                break;
            case R.id.manage_user_ll_container:
                if (listener != null) {
                    listener.onManageUser();
                }
                this.dismiss();
                break;
            case R.id.manage_mic_ll_container:
                if (listener != null) {
                    // The flip sits inside the null check, so with no listener micOpen keeps its
                    // value; friend mode below flips either way.
                    if (micOpen) {
                        micOpen = false;
                    } else {
                        micOpen = true;
                    }
                    listener.onMicToggle(micOpen);
                }
                this.dismiss();
                break;
            case R.id.send_pic_ll_container:
                if (listener != null) {
                    listener.onSendPic();
                }
                this.dismiss();
                break;
            case R.id.red_package_ll_container:
                if (listener != null) {
                    listener.onRedPackage();
                }
                this.dismiss();
                break;
            case R.id.friend_mode_ll_container:
                // Flips the stored mode, so opened with isMyFriend true, a tap reports false.
                if (friendMode) {
                    friendMode = false;
                } else {
                    friendMode = true;
                }

                if (listener != null) {
                    listener.onFriendModeToggle(friendMode);
                }
                this.dismiss();
                break;
        }
    }
}
