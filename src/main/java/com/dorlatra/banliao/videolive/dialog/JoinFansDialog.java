/*
 * Bottom sheet that shows a host's fan-club card and passes two of its buttons to a
 * JoinFansListener. onCreate inflates the layout and binds the annotated views, so bindRoomInfo
 * must run after the dialog is created (show() does this). Before that, the view fields are still
 * null. The join and fans-list buttons call the listener, while fans_name_tv and wenti_btn reach
 * onViewClicked but do nothing.
 */
package com.dorlatra.banliao.videolive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.voicelive.model.CategoryInfo;
import com.dorlatra.banliao.voicelive.model.ChatRoom;

public class JoinFansDialog extends Dialog {

    private Context context;
    private JoinFansListener listener;

    @BindView(R.id.fans_name_tv)
    TextView fansNameTv;
    @BindView(R.id.item_sex_iv)
    ImageView itemSexIv;
    @BindView(R.id.item_age_tv)
    TextView itemAgeTv;
    @BindView(R.id.sex_layout)
    LinearLayout sexLayout;
    @BindView(R.id.vip_btn)
    CustomButton vipBtn;
    @BindView(R.id.layout_1)
    LinearLayout layout1;
    @BindView(R.id.fans_num_tv)
    TextView fansNumTv;
    @BindView(R.id.sign_tv)
    TextView signTv;
    @BindView(R.id.layout_2)
    LinearLayout layout2;
    @BindView(R.id.layout_3)
    LinearLayout layout3;
    @BindView(R.id.join_btn)
    CustomButton joinBtn;
    @BindView(R.id.host_title_iv)
    RoundedImageView hostTitleIv;

    /**
     * The listener is called on join and fans-list clicks without a check, so it must be non-null
     * whenever those buttons can be pressed.
     */
    public JoinFansDialog(@NonNull Context context, JoinFansListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videolive_joinfans_dialog);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom);  //添加动画
            window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
            WindowManager.LayoutParams params = window.getAttributes();
            // WRAP_CONTENT height with MATCH_PARENT width makes the sheet span the screen width
            // and grow only as tall as its layout.
            params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @OnClick({R.id.fans_name_tv, R.id.join_btn, R.id.fans_list_btn, R.id.wenti_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fans_name_tv:
                break;
            case R.id.join_btn:
                listener.onJoinClick();
                break;
            case R.id.fans_list_btn:
                listener.onFansListClick();
                break;
            case R.id.wenti_btn:
                break;
        }
    }

    public void bindRoomInfo(ChatRoom room, CategoryInfo info) {
        // While the host's head picture loads, this shows login_btn_female_s when getSex() returns
        // 2 and login_btn_male_s for any other value. room.getHost() must be non-null here and on
        // the signature line.
        ImageLoader.loadWithPlaceholder(context, room.getHost().getUrl_head_pic(), room.getHost().getSex() == 2 ? R.mipmap.login_btn_female_s : R.mipmap.login_btn_male_s, hostTitleIv);
        fansNameTv.setText(info.getName());
        fansNumTv.setText(info.getId() + "粉丝");
        signTv.setText(room.getHost().getSignature());
        // The price goes between full-width brackets; for example, a price of 10 gives
        // 加入粉丝团（10钻石）.
        joinBtn.setText("加入粉丝团（" + room.getJoinFansclubPrice() + "钻石）");
    }

    /**
     * Callbacks for the two active buttons. The dialog stays open after either one, because
     * onViewClicked never dismisses it.
     */
    public interface JoinFansListener {
        void onFansListClick();

        void onJoinClick();
    }
}
