/*
 * A bottom sheet for creating a room. The user enters a name, picks one of two room types and a
 * price, and the create button passes the name, type and price to RoomCreateListener. The type
 * labels and price options come from a ConfigBean read from preferences, or fetched from the
 * global-config endpoint and cached when absent, and updateViews applies it to the views. Choosing
 * a price opens SelectChargeDialog, which reports back through onCharmShortage; roomType and
 * charge hold the current choices until create reads them. The dialog does not dismiss itself
 * after create.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.ChargeBean;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.view.CustomButton;

import io.agora.common.annotation.NonNull;

import java.util.ArrayList;

public class CreateRoomDialog extends Dialog implements SelectChargeDialog.OnCharmShortageListener {
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.rela_layout)
    RelativeLayout relaLayout;
    @BindView(R.id.price_btn)
    LinearLayout priceBtn;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.gk_btn)
    CustomButton gkBtn;
    @BindView(R.id.zs_btn)
    CustomButton zsBtn;
    @BindView(R.id.create_btn)
    CustomButton createBtn;
    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;
    private Context context;
    private RoomCreateListener listener;
    /**
     * Null until the cache read or the fetch succeeds; while it is null, a price tap starts
     * another fetch.
     */
    private ConfigBean config;
    /**
     * Starts as type 2; updateViews forces 1 when the config has no second type label.
     */
    private int roomType = 2;
    /**
     * Stays 0 until updateViews picks a default or the user chooses a price.
     */
    private int charge=0;

    public CreateRoomDialog(@NonNull Context context, RoomCreateListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_creat_room);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        // use the cached config if present, otherwise fetch it
        config = (ConfigBean) PreferenceUtils.getObject(context, "configinfo", "configinfo");
        if (config!=null){
            updateViews();
        }
        else {
            loadConfig();
        }
    }

    private void updateViews() {
        // The default price is the list's second entry, taken only when the list has more than two
        // entries, e.g. [0,10,20] gives 10 while [0,10] leaves 0.
        if (config.getPrices().size()>2){
            charge = config.getPrices().get(1);
        }
        priceTv.setText(UiUtils.getStringFormat(context, R.string.call_charge_format,String.valueOf(charge)));
        gkBtn.setText(config.getRoomTypes().getRoomTypeOne());
        // With no second label, that button is hidden and type 1 is selected, so roomType cannot
        // stay at the hidden type 2.
        if (StringUtils.isBlank(config.getRoomTypes().getRoomTypeTwo())){
            zsBtn.setVisibility(View.GONE);
            selectRoomType(1);
        }
        else {
            zsBtn.setVisibility(View.VISIBLE);
            zsBtn.setText(config.getRoomTypes().getRoomTypeTwo());
        }
    }

    private void loadConfig(){
        HttpUtil.get(context, ApiUrls.findGlobalConfigUrl, new JsonCallback<BaseResponse<ArrayList<ConfigBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                // Only code 0 counts as success, and only the first config in the list is used.
                if (response.body()!=null&&response.body().getCode()==0){
                    ArrayList<ConfigBean> configBeans=response.body().getData();
                    if (configBeans!=null&&configBeans.size()>0){
                        ConfigBean bean=configBeans.get(0);
                        if (bean!=null){
                            // Cached through the application instance under the same keys onCreate
                            // reads, so later dialogs skip the fetch.
                            PreferenceUtils.saveObject(MyApplication.getInstance(), bean, "configinfo", "configinfo");
                            CreateRoomDialog.this.config=bean;
                            // updateViews writes to views, so this relies on the success callback
                            // running on the main thread.
                            CreateRoomDialog.this.updateViews();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                // On failure config stays null and the views keep their layout defaults; the next
                // price tap retries the fetch.
                super.onError(response);
            }
        });
    }

    @OnClick({R.id.btn_close, R.id.price_btn, R.id.gk_btn, R.id.zs_btn, R.id.create_btn, R.id.linear_layout})
    public void onViewClicked(View view) {
        // The keyboard is hidden for every bound click; a tap on the outer linear layout does
        // nothing else.
        UiUtils.hideKeyboard(editMoney);
        switch (view.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.price_btn:
                showChargeDialog();
                break;
            case R.id.gk_btn:
                selectRoomType(1);
                break;
            case R.id.zs_btn:
                selectRoomType(2);
                break;
            case R.id.create_btn:
                String roomName = editMoney.getText().toString().trim();
                // A blank name shows a toast and returns before the listener is called.
                if (StringUtils.isBlank(roomName)) {
                    ToastUtils.showToast(context, "请输入房间名");
                    return;
                }
                listener.createRoom(roomName, roomType,charge);
                break;
        }
    }

    private void showChargeDialog(){
        // Without a config this only starts a fetch and returns, so the user must tap again once
        // it arrives.
        if (config==null){
            loadConfig();
            return;
        }
        ArrayList<ChargeBean> charges=new ArrayList<>();
        for (int i=0;i<config.getPrices().size();i++){
            ChargeBean chargeBean=new ChargeBean();
            chargeBean.setCharge(config.getPrices().get(i));
            // Pre-checks index 1 to match the default chosen in updateViews; checkCharge then
            // marks the current charge.
            if (i==1){
                chargeBean.setCheck(true);
            }
            charges.add(chargeBean);
        }
        SelectChargeDialog dialog=new SelectChargeDialog(context,this);
        // show() runs before the charges are set, and 2 is passed to setCharges as given.
        dialog.show();
        dialog.setCharges(charges,2);
        dialog.checkCharge(charge);
    }

    private void selectRoomType(int roomType) {
        this.roomType=roomType;
        if (roomType == 1) {
            // The chosen button gets the 745ee0 accent for its colours and text, while the other
            // gets the grey set; both use 5 dp corners.
            gkBtn.setBackGround(R.color.color_f7f6ff, R.color.color_f7f6ff, R.color.color_745ee0, R.color.color_745ee0, DensityUtils.dp2px(5), true);
            gkBtn.setTextColor(ContextCompat.getColor(context, R.color.color_745ee0));
            zsBtn.setBackGround(R.color.color_f6f6f9, R.color.color_f6f6f9, R.color.color_f6f6f9,  R.color.color_f6f6f9, DensityUtils.dp2px(5), true);
            zsBtn.setTextColor(ContextCompat.getColor(context, R.color.color_8a8a96));
        } else {
            zsBtn.setBackGround(R.color.color_f7f6ff, R.color.color_f7f6ff, R.color.color_745ee0, R.color.color_745ee0, DensityUtils.dp2px(5), true);
            zsBtn.setTextColor(ContextCompat.getColor(context, R.color.color_745ee0));
            gkBtn.setBackGround(R.color.color_f6f6f9, R.color.color_f6f6f9, R.color.color_f6f6f9, R.color.color_f6f6f9, DensityUtils.dp2px(5), true);
            gkBtn.setTextColor(ContextCompat.getColor(context, R.color.color_8a8a96));
        }
    }

    @Override
    public void onCharmShortage(int charge) {
        priceTv.setText(UiUtils.getStringFormat(context,R.string.call_charge_format,String.valueOf(charge)));
        this.charge=charge;
    }

    public interface RoomCreateListener {
        /**
         * coin receives the dialog's current charge value.
         */
        void createRoom(String name, int roomType, int coin);
    }
}
