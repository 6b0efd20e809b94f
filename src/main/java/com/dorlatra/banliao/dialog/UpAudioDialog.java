/*
 * Lets the user play back an audio clip and then confirm or cancel it. The caller stores the clip
 * with setAudio after the dialog is created. Clicks on the play area and the confirm button pass
 * the stored path to OnAudioActionListener, and cancel only dismisses the dialog.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.view.CustomButton;

public class UpAudioDialog extends Dialog {
    @BindView(R.id.audio_iv)
    ImageView audioIv;
    @BindView(R.id.audio_tv)
    TextView audioTv;
    @BindView(R.id.play_layout)
    RelativeLayout playLayout;
    @BindView(R.id.cencel_btn)
    CustomButton cencelBtn;
    @BindView(R.id.confirm_btn)
    CustomButton confirmBtn;
    /**
     * Null until setAudio runs; until then onPlay and onConfirm receive null.
     */
    private String audioPath;
    private Context context;
    private OnAudioActionListener listener;

    public UpAudioDialog(@NonNull Context context, OnAudioActionListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_up_audio);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (DensityUtils.getScreenSize(context)[0] * 0.8f);
        }
    }

    @OnClick({R.id.play_layout, R.id.cencel_btn, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_layout:
                // Passes the dialog's own icon view to the listener along with the path; the
                // dialog stays open.
                listener.onPlay(audioPath, audioIv);
                break;
            case R.id.cencel_btn:
                dismiss();
                break;
            case R.id.confirm_btn:
                // The listener runs before dismiss, while the dialog is still showing.
                listener.onConfirm(audioPath);
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Must be called after onCreate, since audioTv is bound there and is null before it. Shows the
     * length followed by a double-quote mark, e.g. 12 shows 12".
     */
    public void setAudio(String path, int length) {
        audioPath = path;
        audioTv.setText(String.valueOf(length) + "\"");
    }

    public interface OnAudioActionListener {
        void onPlay(String path, ImageView audioIv);

        void onConfirm(String path);
    }
}
