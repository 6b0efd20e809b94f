/*
 * Asks the user to choose between a voice task and a video task, using two check boxes that act as
 * a single choice. A click on either box sets selectedType and forces both boxes into a matching
 * state. Confirm hands selectedType to OnTaskSelectListener and closes the dialog.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.view.CustomButton;

public class SelectTaskDialog extends Dialog {
    @BindView(R.id.msg_tv)
    TextView msgTv;
    @BindView(R.id.voice_check)
    CheckBox voiceCheck;
    @BindView(R.id.video_check)
    CheckBox videoCheck;
    @BindView(R.id.cencel_btn)
    CustomButton cencelBtn;
    @BindView(R.id.confirm_btn)
    CustomButton confirmBtn;
    private Context context;
    private OnTaskSelectListener listener;
    /**
     * 0 stands for the voice box and 1 for the video box; it starts at 0, so confirming without a
     * click reports voice.
     */
    private int selectedType = 0;

    public SelectTaskDialog(@NonNull Context context, OnTaskSelectListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_task);
        ButterKnife.bind(this);
        setCancelable(true);
        // Back press closes the dialog, but a tap outside it does not.
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Dialog width is 80% of the first screen-size entry, e.g. 1080 gives 864.
            params.width = (int) (DensityUtils.getScreenSize(context)[0] * 0.8f);
        }
    }

    @OnClick({R.id.cencel_btn, R.id.confirm_btn, R.id.voice_check, R.id.video_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cencel_btn:
                dismiss();
                break;
            case R.id.confirm_btn:
                listener.onSelect(selectedType);
                this.dismiss();
                break;
            case R.id.voice_check:
                selectedType = 0;
                // Both boxes are set explicitly because the click has already toggled the tapped
                // box; checking it again keeps a second tap from leaving neither box checked.
                videoCheck.setChecked(false);
                voiceCheck.setChecked(true);
                break;
            case R.id.video_check:
                selectedType = 1;
                voiceCheck.setChecked(false);
                videoCheck.setChecked(true);
                break;
        }
    }

    public interface OnTaskSelectListener {
        void onSelect(int type);
    }
}
