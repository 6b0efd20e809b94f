/*
 * Bottom-anchored dialog with two toggles for one user, mute and admin, each held as an int. The
 * constructor styles the window, sets the admin row's icon and label from the starting states, and
 * wires both rows to onClick. A tap flips the matching state, hands the new value to the
 * AdminManagerListener if one is set, and dismisses, so each showing reports at most one toggle.
 * setListener has to be called before the user taps, or the toggle is dropped.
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

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;

/**
 * Describe: 管理 禁言  是否管理员
 *
 */
public class AdminManagerDialog extends BaseDialog implements View.OnClickListener {

    private Context context;

    /**
     * Starting mute state from the caller; the code only tells 0 apart from every other value.
     */
    private int noSpeakState;
    private int adminState; //管理员状态 0未设置 1已设置
    private TextView noSpeakContent;
    private ImageView adminIcon;
    private TextView adminContent;
    /**
     * May stay null; then a tap still flips the state and dismisses but reports nothing.
     */
    private AdminManagerListener listener;

    public void setListener(AdminManagerListener listener) {
        this.listener = listener;
    }

    public AdminManagerDialog(Context context, int noSpeakState, int adminState) {
        // The view ids looked up below belong to this layout resource.
        super(context, R.layout.voicelive_dialog_administrators_manager);
        // Window styling only changes window attributes, so it can run before the views are bound.
        getStandardStyle(context);

        this.context = context;
        this.noSpeakState = noSpeakState;
        this.adminState = adminState;

        noSpeakContent = (TextView) this.findViewById(R.id.no_speak_content_tv);
        adminIcon = (ImageView) this.findViewById(R.id.icon_admin_iv);
        adminContent = (TextView) this.findViewById(R.id.manager_user_content_tv);

        //禁言
        if (noSpeakState == 0) {
            noSpeakContent.setText("");
        } else {
            noSpeakContent.setText("");
        }

        //管理员
        if (adminState == 0) {
            adminIcon.setImageResource(R.mipmap.voicelive_icon_admin);
            adminContent.setText("设置为管理员");
        } else {
            adminIcon.setImageResource(R.mipmap.voicelive_icon_admin_delete);
            adminContent.setText("");
        }

        findViewById(R.id.no_speak_ll_container).setOnClickListener(this);
        findViewById(R.id.admin_manager_ll_container).setOnClickListener(this);
    }

    /**
     * Pins the dialog to the bottom edge at full width with height wrapping its content, and gives
     * it the BottomDialog window animation.
     */
    private void getStandardStyle(Context context) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();    //获取对话框当前的参数值
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Changes to lp take effect only when they are written back here.
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.BottomDialog);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no_speak_ll_container:
                // Flip rule: 0 becomes 1 and anything else becomes 0, so a starting state of 2 is
                // reported as 0.
                if (noSpeakState == 0) {
                    noSpeakState = 1;
                } else {
                    noSpeakState = 0;
                }
                if (listener != null) {
                    listener.onNoSpeakToggle(noSpeakState);
                }
                // Dismissing after the callback ends the dialog after a single toggle.
                this.dismiss();
                break;
            case R.id.admin_manager_ll_container:
                if (adminState == 0) {
                    adminState = 1;
                } else {
                    adminState = 0;
                }

                if (listener != null) {
                    listener.onAdminToggle(adminState);
                }
                this.dismiss();
                break;
        }
    }

    /**
     * Both callbacks receive the state after the flip, which is always 0 or 1.
     */
    public interface AdminManagerListener {
        void onNoSpeakToggle(int noSpeakState);

        void onAdminToggle(int liveAdminState);
    }
}
