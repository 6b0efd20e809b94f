/*
 * Shows a guard prompt for another user and reports a confirm press to a listener. The owner
 * creates it with a GuardActionListener and shows it, which runs onCreate to inflate and bind the
 * layout. The owner then calls showGuardInfo to fill the avatar, name, message and button text
 * from the other user and the viewer. Pressing the guard button calls onAction and dismisses; the
 * cancel button only dismisses.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;

public class GuardDialog extends Dialog {

    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.msg_tv)
    TextView msgTv;
    @BindView(R.id.shouhu_btn)
    CustomButton shouhuBtn;
    @BindView(R.id.cencel_btn)
    CustomButton cencelBtn;
    @BindView(R.id.title_iv)
    RoundedImageView titleIv;
    /**
     * Kept for image loading and the screen-size lookup after construction.
     */
    private Context context;
    private GuardActionListener listener;

    public GuardDialog(@NonNull Context context, GuardActionListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guard);
        ButterKnife.bind(this);
        setCancelable(true);
        // The back key closes the dialog, but taps outside it do not.
        setCanceledOnTouchOutside(false);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // Three quarters of the first value from DensityUtils.getScreenSize, truncated to int;
            // 1080 gives 810.
            params.width = (int) (DensityUtils.getScreenSize(context)[0] * 0.75f);
        }
    }

    /**
     * Must be called after show, since the bound views are null until onCreate runs. Sex 1 picks
     * the male placeholder avatar; any other value picks the female one.
     */
    public void showGuardInfo(UserOtherBean other, int guardQmd, UserInfo info) {
        ImageLoader.loadWithPlaceholder(context, other.getHeadPicUrl(),
                other.getSex() == 1 ?
                        R.mipmap.login_btn_male_s : R.mipmap.login_btn_female_s,
                titleIv);
        nameTv.setText(other.getNickName());

        // When the viewer is not the other user's current guard, the text invites a gift of
        // guardQmd diamonds. Sex 1 selects the 他 wording; any other value selects 她.
        if (other.getGuardUserId() != info.getId()) {
            String msg;
            if (other.getSex() == 1) {
                msg = "赠送" + guardQmd + "钻石的礼物，就能成为他的守护天使了！";
                shouhuBtn.setText("守护他");
            } else {
                msg = "赠送" + guardQmd + "钻石的礼物，就能成为她的守护天使了！";
                shouhuBtn.setText("守护她");
            }
            msgTv.setText(msg);
        } else {
            String msg = other.getSex() == 1 ? "你已经是他的守护天使了" : "你已经是她的守护天使了";
            msgTv.setText(msg);
            shouhuBtn.setText("取消守护");
        }
    }

    @OnClick({R.id.shouhu_btn, R.id.cencel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shouhu_btn:
                // onAction takes no arguments, so the listener itself must know whether the press
                // meant guard or cancel. The listener must be non-null.
                listener.onAction();
                dismiss();
                break;
            case R.id.cencel_btn:
                dismiss();
                break;
        }
    }

    public interface GuardActionListener {
        void onAction();
    }
}
