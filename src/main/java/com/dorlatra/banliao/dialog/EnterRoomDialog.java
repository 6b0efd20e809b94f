/*
 * Shows a dialog with a head picture and two buttons, and tells a ReceiveClickListener when the
 * receive button is pressed. The caller builds it with the listener and shows it, and may then
 * call loadHeadPic to fill titleIv. loadHeadPic uses a bound view, so it works only after onCreate
 * has run.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.CallBean;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;

import io.agora.common.annotation.NonNull;

public class EnterRoomDialog extends Dialog {
    @BindView(R.id.male_title_iv)
    RoundedImageView maleTitleIv;
    @BindView(R.id.female_title_iv)
    RoundedImageView femaleTitleIv;
    @BindView(R.id.wuren_iv)
    ImageView wurenIv;
    @BindView(R.id.female_layout)
    RelativeLayout femaleLayout;
    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;
    @BindView(R.id.cencel_btn)
    CustomButton cencelBtn;
    @BindView(R.id.receive_btn)
    CustomButton receiveBtn;
    @BindView(R.id.rela_layout)
    RelativeLayout relaLayout;
    @BindView(R.id.title_iv)
    RoundedImageView titleIv;
    @BindView(R.id.user_match_tv)
    CustomButton userMatchTv;
    @BindView(R.id.match_name_tv)
    TextView matchNameTv;

    private Context context;
    private ReceiveClickListener listener;

    public EnterRoomDialog(@NonNull Context context, ReceiveClickListener listener) {
        super(context,R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_enterroom);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is the screen width less 70 dp, which leaves a side margin. The params
            // object is changed in place and not passed back through setAttributes here.
            params.width = DensityUtils.getScreenSize(context)[0] - DensityUtils.dp2px(70);
        }
    }

    public void loadHeadPic(CallBean callBean) {
        // Passes the URL with a fallback mipmap to the loader; callBean must not be null.
        ImageLoader.loadWithPlaceholder(context,callBean.getHeadPicUrl(),R.mipmap.login_btn_female_s,titleIv);
    }

    @OnClick({R.id.cencel_btn, R.id.receive_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cencel_btn:
                dismiss();
                break;
            case R.id.receive_btn:
                // The listener is called before dismiss and is not null-checked, so the dialog
                // must be built with a listener.
                listener.receiveClick();
                dismiss();
                break;
        }
    }

    public interface ReceiveClickListener {
        void receiveClick();
    }
}
