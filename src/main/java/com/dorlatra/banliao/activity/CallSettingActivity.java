/*
 * Lets the user set the price for voice calls, video calls and text messages, and turn each of the
 * three features on or off. Switch states live in preferences under the keys sb3 (voice), sb2
 * (video) and sb4 (message). The cached UserInfo supplies the prices on screen. Tapping a row
 * records which price is being edited in chargeType, then fills SelectChargeDialog with options.
 * The dialog's callback sends all three prices to the presenter as one JSON map. showChargePrice
 * then writes the returned prices into the labels and back into the cached UserInfo.
 */
package com.dorlatra.banliao.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.ChargeBean;
import com.dorlatra.banliao.bean.ChargePriceBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.contract.ChargePriceContract;
import com.dorlatra.banliao.dialog.SelectChargeDialog;
import com.dorlatra.banliao.presenter.ChargePricePresenter;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.view.HorizontalLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

public class CallSettingActivity extends BaseActivity<ChargePricePresenter> implements ChargePriceContract.ChargePriceView, SelectChargeDialog.OnCharmShortageListener, CancelAdapt {

    @BindView(R.id.voice_tv)
    TextView voiceTv;
    @BindView(R.id.voice_switch_btn)
    SwitchButton voiceSwitchBtn;
    @BindView(R.id.video_tv)
    TextView videoTv;
    @BindView(R.id.video_switch_btn)
    SwitchButton videoSwitchBtn;
    @BindView(R.id.video_layout)
    HorizontalLayout videoLayout;
    @BindView(R.id.msg_switch_btn)
    SwitchButton msgSwitchBtn;
    @BindView(R.id.msg_layout)
    HorizontalLayout msgLayout;
    @BindView(R.id.voice_layout)
    HorizontalLayout voiceLayout;

    /**
     * Holds the dialog's options; getChargeOptions clears and refills this one list each time
     * rather than allocating a new one.
     */
    private ArrayList<ChargeBean> chargeBeans;
    private SelectChargeDialog chargeDialog;
    /**
     * 1 means voice, 2 video and 3 message. onViewClicked sets it, and both getChargeOptions and
     * onCharmShortage read it, so it must be set before either runs.
     */
    private int chargeType = 1;
    private UserInfo userInfo;

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        setTitleBarText("收费设置");
        setLeftIcon(R.mipmap.nav_btn_back);

        // The same preference key is written back by showChargePrice, so prices saved here are the
        // ones shown on the next visit.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");

        // switch states are stored as 1 (on) or 2 (off)
        int sb3 = PreferenceUtils.getInt(CallSettingActivity.this, "sb3", 1);
        int sb2 = PreferenceUtils.getInt(CallSettingActivity.this, "sb2", 1);
        int sb4 = PreferenceUtils.getInt(CallSettingActivity.this, "sb4", 1);
        // Only 1 and 2 are handled. Any other stored value leaves the switch in its layout
        // default.
        if (sb3 == 1) {
            voiceSwitchBtn.setChecked(true);
        } else if (sb3 == 2) {
            voiceSwitchBtn.setChecked(false);
        }
        if (sb2 == 1) {
            videoSwitchBtn.setChecked(true);
        } else if (sb2 == 2) {
            videoSwitchBtn.setChecked(false);
        }
        if (sb4 == 1) {
            msgSwitchBtn.setChecked(true);
        } else if (sb4 == 2) {
            msgSwitchBtn.setChecked(false);
        }
        // Listeners are attached after the stored states are applied, so restoring a switch does
        // not fire a handler and rewrite its preference.
        voiceSwitchBtn.setOnCheckedChangeListener((switchButton, isChecked) -> onVoiceSwitchChanged(switchButton, isChecked));
        videoSwitchBtn.setOnCheckedChangeListener((switchButton, isChecked) -> onVideoSwitchChanged(switchButton, isChecked));
        msgSwitchBtn.setOnCheckedChangeListener((switchButton, isChecked) -> onMsgSwitchChanged(switchButton, isChecked));

        // The activity is the dialog's OnCharmShortageListener, so the value the dialog reports
        // arrives in onCharmShortage.
        chargeDialog = new SelectChargeDialog(this, this);
        chargeBeans = new ArrayList<>();

        voiceLayout.setText(UiUtils.getStringFormat(CallSettingActivity.this, R.string.call_charge_format, String.valueOf(userInfo.getAudioPrice())));
        videoLayout.setText(UiUtils.getStringFormat(CallSettingActivity.this, R.string.call_charge_format, String.valueOf(userInfo.getVideoPrice())));
        // The message price is kept as a String in UserInfo and is passed to the format as is,
        // while the call prices are converted with String.valueOf.
        msgLayout.setText(UiUtils.getStringFormat(CallSettingActivity.this, R.string.text_charge_format, userInfo.getMsgPrice()));
    }

    /**
     * Stores 1 when checked and 2 when unchecked under sb3, the same key initData reads. The two
     * handlers below follow the same rule for sb2 and sb4.
     */
    private void onVoiceSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            PreferenceUtils.putInt(CallSettingActivity.this, "sb3", 1);
        } else {
            PreferenceUtils.putInt(CallSettingActivity.this, "sb3", 2);
        }
    }

    private void onVideoSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            PreferenceUtils.putInt(CallSettingActivity.this, "sb2", 1);
        } else {
            PreferenceUtils.putInt(CallSettingActivity.this, "sb2", 2);
        }
    }

    private void onMsgSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            PreferenceUtils.putInt(CallSettingActivity.this, "sb4", 1);
        } else {
            PreferenceUtils.putInt(CallSettingActivity.this, "sb4", 2);
        }
    }

    @Override
    protected void initAfterContent() {

    }

    /**
     * Each case sets chargeType before calling getChargeOptions, because that method picks its
     * option list from chargeType. It then preselects the user's current price for that row.
     */
    @OnClick({R.id.voice_layout, R.id.video_layout, R.id.msg_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.voice_layout:
                chargeType = 1;
                chargeDialog.show();
                chargeDialog.setCharges(getChargeOptions(), 2);
                chargeDialog.checkCharge(userInfo.getAudioPrice());
                break;
            case R.id.video_layout:
                chargeType = 2;
                chargeDialog.show();
                chargeDialog.setCharges(getChargeOptions(), 3);
                chargeDialog.checkCharge(userInfo.getVideoPrice());
                break;
            case R.id.msg_layout:
                chargeType = 3;
                chargeDialog.show();
                chargeDialog.setCharges(getChargeOptions(), 1);
                // The message price is a String and is parsed here, so a non-numeric value throws
                // NumberFormatException.
                chargeDialog.checkCharge(Integer.valueOf(userInfo.getMsgPrice()));
                break;
        }
    }

    /**
     * Returns four unchecked options, either 0, 10, 15 and 20 for messages (chargeType 3) or 0,
     * 200, 300 and 400 for voice and video.
     */
    private ArrayList<ChargeBean> getChargeOptions() {
        if (chargeType == 3) {
            // message price options
            chargeBeans.clear();
            ChargeBean chargeBean1 = new ChargeBean();
            chargeBean1.setCheck(false);
            chargeBean1.setCharge(0);
            ChargeBean chargeBean2 = new ChargeBean();
            chargeBean2.setCheck(false);
            chargeBean2.setCharge(10);
            ChargeBean chargeBean3 = new ChargeBean();
            chargeBean3.setCheck(false);
            chargeBean3.setCharge(15);
            ChargeBean chargeBean4 = new ChargeBean();
            chargeBean4.setCheck(false);
            chargeBean4.setCharge(20);
            chargeBeans.add(chargeBean1);
            chargeBeans.add(chargeBean2);
            chargeBeans.add(chargeBean3);
            chargeBeans.add(chargeBean4);
            return chargeBeans;
        } else {
            // voice and video call price options
            chargeBeans.clear();
            ChargeBean chargeBean1 = new ChargeBean();
            chargeBean1.setCheck(false);
            chargeBean1.setCharge(0);
            ChargeBean chargeBean2 = new ChargeBean();
            chargeBean2.setCheck(false);
            chargeBean2.setCharge(200);
            ChargeBean chargeBean3 = new ChargeBean();
            chargeBean3.setCheck(false);
            chargeBean3.setCharge(300);
            ChargeBean chargeBean4 = new ChargeBean();
            chargeBean4.setCheck(false);
            chargeBean4.setCharge(400);
            chargeBeans.add(chargeBean1);
            chargeBeans.add(chargeBean2);
            chargeBeans.add(chargeBean3);
            chargeBeans.add(chargeBean4);
            return chargeBeans;
        }
    }

    @Override
    public void onCharmShortage(int charm) {
        Map<String, String> map = new HashMap<>();
        if (chargeType == 1) {
            map.put("audioPrice", String.valueOf(charm));
            map.put("videoPrice", String.valueOf(userInfo.getVideoPrice()));
            map.put("msgPrice", String.valueOf(userInfo.getMsgPrice()));
        } else if (chargeType == 2) {
            map.put("audioPrice", String.valueOf(userInfo.getAudioPrice()));
            map.put("msgPrice", String.valueOf(userInfo.getMsgPrice()));
            map.put("videoPrice", String.valueOf(charm));
        } else if (chargeType == 3) {
            map.put("audioPrice", String.valueOf(userInfo.getAudioPrice()));
            map.put("videoPrice", String.valueOf(userInfo.getVideoPrice()));
            map.put("msgPrice", String.valueOf(charm));
        }
        presenter.updatePrice(JsonUtils.toJson(map));
    }

    @Override
    public void showChargePrice(ChargePriceBean chargePriceBean) {
        userInfo.setAudioPrice(chargePriceBean.getAudioPrice());
        voiceLayout.setText(UiUtils.getStringFormat(CallSettingActivity.this, R.string.call_charge_format, String.valueOf(chargePriceBean.getAudioPrice())));

        userInfo.setVideoPrice(chargePriceBean.getVideoPrice());
        videoLayout.setText(UiUtils.getStringFormat(CallSettingActivity.this, R.string.call_charge_format, String.valueOf(chargePriceBean.getVideoPrice())));

        // UserInfo holds the message price as a String, so the numeric value is converted before
        // it is stored.
        userInfo.setMsgPrice(String.valueOf(chargePriceBean.getMsgPrice()));
        msgLayout.setText(UiUtils.getStringFormat(CallSettingActivity.this, R.string.text_charge_format, String.valueOf(chargePriceBean.getMsgPrice())));

        PreferenceUtils.saveObject(this, userInfo, "userinfo", "userinfo");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_setting;
    }
}
