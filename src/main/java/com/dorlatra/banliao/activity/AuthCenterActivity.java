/*
 * Shows the user's masked phone number and their real-name and video verification statuses, and
 * sends taps on those rows to the matching verification screen. initData reads the cached UserInfo
 * from preferences. If none is stored it asks the presenter to load one; otherwise it draws the
 * statuses at once through showAuthStatus. The real-name code comes from UserInfo, while the video
 * code comes from the static VoiceLiveState.truePersonAuth, which is shared outside this activity.
 * Taps do nothing while userInfo is still null.
 */
package com.dorlatra.banliao.activity;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserRealNameBean;
import com.dorlatra.banliao.contract.RealNameContract;
import com.dorlatra.banliao.presenter.AuthCenterPresenter;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;

public class AuthCenterActivity extends BaseActivity<AuthCenterPresenter> implements RealNameContract.RealNameView{

    public static final String TAG = "AuthCenterActivity";

    @BindView(R.id.phone_iv)
    ImageView phoneIv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.sm_iv)
    ImageView smIv;
    @BindView(R.id.sm_tv)
    TextView smTv;
    @BindView(R.id.sm_layout)
    LinearLayout smLayout;
    @BindView(R.id.video_iv)
    ImageView videoIv;
    @BindView(R.id.video_tv)
    TextView videoTv;
    @BindView(R.id.video_layout)
    LinearLayout videoLayout;
    /**
     * Cached profile; it stays null when preferences hold none, until showAuthStatus re-reads
     * preferences.
     */
    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_center;
    }

    @Override
    protected void initView() {
        // Runs dependency injection for this activity through the component built by
        // createActivityComponent.
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        setLeftIcon(R.mipmap.nav_btn_back);
        setTitleBarText("认证中心");
        // A null result means no profile has been stored in preferences yet.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        if (userInfo==null){
            // Nothing is cached, so the presenter is asked to load it; the status rows keep their
            // layout defaults until showAuthStatus runs.
            presenter.loadUserInfo();
        }else {
            showAuthStatus();
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    public void showRealNameStatus(UserRealNameBean bean) {

    }

    @Override
    public void showAuthStatus() {
        // Re-reads preferences instead of trusting the field, so a profile stored after initData
        // is picked up; a null result here throws on the next line.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        String mobile =userInfo.getMobile();
        // hide the middle four digits of the phone number
        mobile = mobile.substring(0, 3)+"****"+mobile.substring(7, 11);
        phoneTv.setText(mobile);

        smTv.setCompoundDrawables(null, null, null, null);
        videoTv.setCompoundDrawables(null, null, null, null);
        Drawable drawable = getResources().getDrawable(R.mipmap.aut_red_dot);
        drawable.setBounds(0, 0, DensityUtils.dp2px(6), DensityUtils.dp2px(6));

        // Each handled real-name code (0, 9, 1, 2) sets the label, text colour and icon together;
        // any other code leaves all three unchanged.
        if (userInfo.getRealNameAuth()==0){
            smTv.setText("未认证");
            smTv.setTextColor(ContextCompat.getColor(this, R.color.color_f24747));
            smIv.setImageResource(R.mipmap.aut_icon_02name_n);
        }else if (userInfo.getRealNameAuth()==9){
            smTv.setText("审核中");
            smTv.setTextColor(ContextCompat.getColor(this, R.color.color_06b31a));
            smIv.setImageResource(R.mipmap.aut_icon_02name_n);
        }else if (userInfo.getRealNameAuth()==1){
            smTv.setText("认证成功");
            smTv.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
            smIv.setImageResource(R.mipmap.aut_icon_02name_s);

        }else if (userInfo.getRealNameAuth()==2){
            smTv.setText("认证失败");
            smTv.setTextColor(ContextCompat.getColor(this, R.color.color_f24747));
            smIv.setImageResource(R.mipmap.aut_icon_02name_n);
        }


        // Handles the same four codes for the video row, but reads them from the static
        // VoiceLiveState.truePersonAuth instead of userInfo.
        if (VoiceLiveState.truePersonAuth==0){
            videoTv.setText("未认证");
            videoTv.setTextColor(ContextCompat.getColor(this, R.color.color_f24747));
            videoIv.setImageResource(R.mipmap.aut_icon_03video_n);
        }else if (VoiceLiveState.truePersonAuth==9){
            videoTv.setText("审核中");
            videoTv.setTextColor(ContextCompat.getColor(this, R.color.color_06b31a));
            videoIv.setImageResource(R.mipmap.aut_icon_03video_n);
        }else if (VoiceLiveState.truePersonAuth==1){
            videoTv.setText("认证成功");
            videoTv.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
            videoIv.setImageResource(R.mipmap.aut_icon_03video_s);
        }else if (VoiceLiveState.truePersonAuth==2){
            videoTv.setText("认证失败");
            videoTv.setTextColor(ContextCompat.getColor(this, R.color.color_f24747));
            videoIv.setImageResource(R.mipmap.aut_icon_03video_n);
        }
    }

    @OnClick({R.id.phone_layout, R.id.sm_layout, R.id.video_layout})
    public void onViewClicked(View view) {
        // Until a profile is cached no row reacts, including the video row, whose status does not
        // come from userInfo.
        if (userInfo==null){
            return;
        }
        switch (view.getId()) {
            case R.id.phone_layout:
                // The phone row has no action.
                break;
            case R.id.sm_layout:
                // Codes 0 and 2 both open the ID upload screen and 9 shows an in-review toast;
                // code 1 and any other code do nothing.
                if (userInfo.getRealNameAuth()==0||userInfo.getRealNameAuth()==2){
                    launchActivity(NewUpLoadIdNumActivity.class);
                }else if (userInfo.getRealNameAuth()==9){
                    com.dorlatra.banliao.utils.ToastUtils.showToast(this, "正在审核中");
                }
                break;
            case R.id.video_layout:
                // Only code 0 opens video verification; unlike the real-name row, code 2 does
                // nothing here.
                if (VoiceLiveState.truePersonAuth==0){
                    launchActivity(NewVideoAuthActivity.class);
                }else if (VoiceLiveState.truePersonAuth==9){
                    com.dorlatra.banliao.utils.ToastUtils.showToast(this, "正在审核中");
                }
                break;
        }
    }
}
