/*
 * Bottom action menu whose four buttons each call one MoreActionListener method and then close the
 * dialog. onCreate binds the views and makes the dialog cancelable by back press and by touches
 * outside it. It also anchors the dialog to the bottom with the dialog_bottom window animation.
 */
package com.dorlatra.banliao.videolive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlatra.banliao.R;

public class MoreDialog extends Dialog {

    private Context context;
    private MoreActionListener listener;

    @BindView(R.id.open_turn_btn)
    TextView openTurnBtn;
    @BindView(R.id.switch_camera_btn)
    TextView switchCameraBtn;
    @BindView(R.id.settingmeiyan_btn)
    TextView settingmeiyanBtn;
    @BindView(R.id.room_manager_btn)
    TextView roomManagerBtn;

    /**
     * The listener must be non-null before any button is pressed, since onViewClicked calls it
     * directly.
     */
    public MoreDialog(@NonNull Context context, MoreActionListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videolive_more_dialog);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * The listener runs first and dismiss() runs after it, so each callback executes while the
     * menu is still showing. An id outside the four cases still dismisses the menu without a
     * callback.
     */
    @OnClick({R.id.open_turn_btn, R.id.switch_camera_btn, R.id.settingmeiyan_btn, R.id.room_manager_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open_turn_btn:
                listener.onOpenTurnClick();
                break;
            case R.id.switch_camera_btn:
                listener.onSwitchCameraClick();
                break;
            case R.id.settingmeiyan_btn:
                listener.onBeautyClick();
                break;
            case R.id.room_manager_btn:
                listener.onRoomManagerClick();
                break;
        }
        dismiss();
    }

    public interface MoreActionListener {
        void onOpenTurnClick();

        void onSwitchCameraClick();

        void onBeautyClick();

        void onRoomManagerClick();
    }
}
