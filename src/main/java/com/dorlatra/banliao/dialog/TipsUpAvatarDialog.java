/*
 * Shows a prompt with a close icon and an upload-avatar button; pressing the button calls
 * OnUpAvatarListener.onUpAvatar and then dismisses the dialog. Nine views are bound, but this
 * class handles clicks only on the close icon and the upload button. The dialog's width is 80% of
 * the first screen-size entry.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.view.CustomButton;

import io.agora.common.annotation.NonNull;

public class TipsUpAvatarDialog extends Dialog {
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.null_title_iv)
    RoundedImageView nullTitleIv;
    @BindView(R.id.null_title_tv)
    CustomButton nullTitleTv;
    @BindView(R.id.null_title_layout)
    RelativeLayout nullTitleLayout;
    @BindView(R.id.title_iv)
    RoundedImageView titleIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.up_avatar_btn)
    CustomButton upAvatarBtn;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    private OnUpAvatarListener listener;
    private Context context;

    /**
     * The listener is used without a null check when the upload button is clicked, so callers pass
     * a non-null one.
     */
    public TipsUpAvatarDialog(@NonNull Context context, OnUpAvatarListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_up_avatar);
        ButterKnife.bind(this);
        setCancelable(true);
        // Back press closes the dialog; tapping outside does not.
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // For example, a first screen-size entry of 1080 gives a width of 864 px.
            params.width = (int) (DensityUtils.getScreenSize(context)[0] * 0.8f);
        }

    }

    @OnClick({R.id.close_iv, R.id.up_avatar_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                // Closing calls no listener, so the caller cannot tell it apart from a back press.
                dismiss();
                break;
            case R.id.up_avatar_btn:
                // The listener runs before dismiss, so it still sees the dialog showing.
                listener.onUpAvatar();
                dismiss();
                break;
        }
    }

    public interface OnUpAvatarListener {
        void onUpAvatar();
    }
}
