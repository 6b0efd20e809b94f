/*
 * Bottom-anchored dialog for one seat position, with a lock toggle and a close button. The
 * constructor picks the lock icon from the starting lockState. Tapping the position label flips
 * the state, reports the new value to the PositionListener if one is set, and dismisses. Close
 * only dismisses.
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

public class PositionOperationDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private TextView positionText;

    /**
     * Only 0 is told apart; a tap turns 0 into 1 and any other value into 0.
     */
    private int lockState; // 0锁定  1解除锁定
    private ImageView lockIcon;

    /**
     * May stay null; then the toggle still flips locally but nothing is reported.
     */
    private PositionListener listener;
    private int position;

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    public PositionOperationDialog(Context context, int lockState) {
        super(context, R.layout.voicelive_dialog_anchor_position_opeartion);

        getStandardStyle(context);
        this.context = context;
        this.position = position;
        this.lockState = lockState;

        positionText = (TextView) this.findViewById(R.id.opeartion_position_tv);
        lockIcon = (ImageView) this.findViewById(R.id.icon_locked_iv);

        // State 0 shows the locking icon; any other value shows the unlock icon.
        if (lockState == 0) {
            positionText.setText("");
            lockIcon.setImageResource(R.mipmap.voicelive_icon_more_locking);
        } else {
            positionText.setText("");
            lockIcon.setImageResource(R.mipmap.voicelive_icon_more_unlock);
        }

        // The toggle listens on the label view itself, so only taps on that text flip the lock.
        positionText.setOnClickListener(this);
        findViewById(R.id.close_tv).setOnClickListener(this);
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
            case R.id.opeartion_position_tv:
                // Example: opened with lockState 0, a tap reports 1; opened with 1, it reports 0.
                if (lockState == 0) {
                    lockState = 1;
                } else {
                    lockState = 0;
                }
                if (listener != null) {
                    listener.onPositionToggle(lockState);
                }
                this.dismiss();
                break;
            case R.id.close_tv:
                this.dismiss();
                break;
        }
    }

    /**
     * lock is the state after the flip, always 0 or 1.
     */
    public interface PositionListener {
        void onPositionToggle(int lock);
    }
}
