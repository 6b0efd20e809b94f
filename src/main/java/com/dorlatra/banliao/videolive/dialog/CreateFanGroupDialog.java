/*
 * Asks the host for a fan group name in a centred dialog that is 80% of the screen width. showHost
 * fills in the host's avatar and nickname and must run after the first show, because the views are
 * bound in onCreate. The create button trims the input. A blank name shows a toast and keeps the
 * dialog open; otherwise the name goes to SubmitListener, and the dialog stays open until the
 * caller closes it.
 */
package com.dorlatra.banliao.videolive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.voicelive.model.User;

public class CreateFanGroupDialog extends Dialog {

    @BindView(R.id.host_head_iv)
    RoundedImageView hostHeadIv;
    @BindView(R.id.host_name_tv)
    TextView hostNameTv;
    @BindView(R.id.edit_fans_name)
    EditText editFansName;
    @BindView(R.id.create_fans_btn)
    CustomButton createFansBtn;

    private Context context;
    private SubmitListener listener;

    /**
     * The context serves image loading, toasts and the screen-size lookup, and the listener
     * receives the submitted name.
     */
    public CreateFanGroupDialog(@NonNull Context context, SubmitListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videolive_createfangroup_dialog);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            // The width is 80% of the first value from getScreenSize. For example, 1080 gives
            // (int) 864.0 = 864.
            window.getAttributes().width = (int) (DensityUtils.getScreenSize(context)[0]*0.8f);
        }
    }

    @OnClick({R.id.host_name_tv, R.id.create_fans_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.host_name_tv:
                break;
            case R.id.create_fans_btn:
                // Trimming first means input made only of spaces counts as blank, and the same
                // trimmed text is what gets submitted.
                if(StringUtils.isBlank(editFansName.getText().toString().trim())){
                    ToastUtils.showToast(context, "");
                    return;
                }
                listener.onSubmit(editFansName.getText().toString().trim());
                break;
        }
    }

    public void showHost(User user){
        // The placeholder avatar depends on sex: 2 picks the female image and any other value the
        // male one.
        ImageLoader.loadWithPlaceholder(context, user.getUrl_head_pic(), user.getSex() == 2 ? R.mipmap.login_btn_female_s : R.mipmap.login_btn_male_s, hostHeadIv);
        hostNameTv.setText(user.getNickName());

    }

    /**
     * Called once for each valid press of the create button, with the trimmed name.
     */
    public interface SubmitListener{
        void onSubmit(String fansName);
    }
}
