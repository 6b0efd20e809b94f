/*
 * Shows another user's profile card and turns taps on its action buttons into listener calls
 * carrying that user's data. ButterKnife binds the views and the click handler in onCreate, so
 * show must run before bindUser. bindUser must run before any action tap, because the handler
 * reads the stored user. Every handled tap, including close, ends by dismissing the dialog.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;

import io.agora.common.annotation.NonNull;

// 用户名片
public class UserCardDialog extends Dialog {
    @BindView(R.id.report_tv)
    TextView reportTv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.title_iv)
    RoundedImageView titleIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.sex_iv)
    ImageView sexIv;
    @BindView(R.id.age_tv)
    TextView ageTv;
    @BindView(R.id.sex_layout)
    LinearLayout sexLayout;
    @BindView(R.id.city_btn)
    CustomButton cityBtn;
    @BindView(R.id.sex_city_layout)
    LinearLayout sexCityLayout;
    @BindView(R.id.sign_tv)
    TextView signTv;
    @BindView(R.id.send_msg_btn)
    CustomButton sendMsgBtn;
    @BindView(R.id.send_gift_btn)
    CustomButton sendGiftBtn;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tichu_btn)
    CustomButton tichuBtn;
    @BindView(R.id.baomic_btn)
    CustomButton baomicBtn;
    @BindView(R.id.select_layout)
    LinearLayout selectLayout;
    @BindView(R.id.man_tichu_btn)
    CustomButton manTichuBtn;
    private Context context;
    /**
     * Set by bindUser. The click handler dereferences it, so it must not be null when an action
     * button is tapped.
     */
    private UserOtherBean  user;
    /**
     * Called with no null check for every action except close.
     */
    private UserCardListener listener;

    public UserCardDialog(@NonNull Context context, UserCardListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_usercard);
        // Fills every @BindView field and wires onViewClicked through the generated binding;
        // before this line all those fields are null.
        ButterKnife.bind(this);
        // The back key cancels, but taps outside do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // Sets the width on the window's attribute object to 80% of the first getScreenSize
            // value; for example, 1080 gives 864.
            dialogWindow.getAttributes().width = (int) (DensityUtils.getScreenSize(context)[0] * 0.8f);
        }
    }

    @OnClick({R.id.close_iv, R.id.tichu_btn, R.id.man_tichu_btn, R.id.send_gift_btn, R.id.baomic_btn, R.id.send_msg_btn})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.send_msg_btn:
                // 联系他
                listener.onSendMessage(user.getHxName());
                break;
            case R.id.send_gift_btn:
                // 送礼物
                listener.onSendGift(user);
                break;
            // The two kick buttons produce the same onTichu call with the same id and sex.
            case R.id.man_tichu_btn:
                listener.onTichu(user.getId(), user.getSex());
                break;
            case R.id.tichu_btn:
                // 踢出房间
                listener.onTichu(user.getId(), user.getSex());
                break;
            case R.id.baomic_btn:
                // 抱他上麦
                listener.onBaomic(user.getId(), user.getSex());
                break;
            default:
                break;
        }
        // Runs after every branch, so the close icon and every action both end the dialog.
        dismiss();
    }

    /**
     * 填充数据
     */
    public void bindUser(UserOtherBean user, boolean booleans) {
        // Stored for the click handler, which passes its id, sex, hx name or the whole object to
        // the listener.
        this.user = user;
        // 是否显示
        if (booleans) {
            view.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.VISIBLE);
            manTichuBtn.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            selectLayout.setVisibility(View.GONE);
            manTichuBtn.setVisibility(View.GONE);
        }
        // 头像
        int imageRes = user.getSex() == 1 ? R.mipmap.login_btn_male_s : R.mipmap.login_btn_female_s;
        ImageLoader.loadWithPlaceholder(context, user.getHeadPicUrl(), imageRes, titleIv);
        // 昵称
        nameTv.setText(user.getNickName());
        // 签名
        signTv.setText(StringUtils.isBlank(user.getSignature()) ?
                "我想找一个聊得来的异性，快来联系我吧！" : user.getSignature());
        // 性别
        sexIv.setImageResource(user.getSex() == 1 ? R.mipmap.icon_male : R.mipmap.icon_female);
        // The background tests for 2 while the icon tests for 1, so a value other than 1 or 2 gets
        // the female icon on the male-style background.
        sexLayout.setBackgroundResource(user.getSex() == 2 ? R.drawable.age_shape_girl : R.drawable.age_shape_man);
        // 年龄
        ageTv.setText(String.valueOf(user.getAge()));
    }


    /**
     * Implemented by the host; each method receives values taken from the bound user.
     */
    public interface UserCardListener {
        void onSendMessage(String hxName);

        void onBaomic(int uid, int sex);

        void onSendGift(UserOtherBean user);

        void onTichu(int uid, int sex);
    }
}
