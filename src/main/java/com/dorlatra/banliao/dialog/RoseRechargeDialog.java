/*
 * Shows a bottom sheet for buying roses. It shows the current rose count, loads the packages into
 * a three-column grid, and pays for the selected package with WeChat or Alipay. onCreateDialog
 * finds the views and starts the package request, whose callback fills the adapter. onClick
 * records the chosen payment method in payType, and pay reads it when the buy button is pressed.
 * The activity captured in onAttach is the Context for all of these.
 */
package com.dorlatra.banliao.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.adapter.RoseRechargeAdapter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.RoseBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.pay.PayController;
import com.dorlatra.banliao.pay.WxPayHandler;
import com.dorlatra.banliao.utils.DeviceInfoUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;

import java.util.ArrayList;

/**
 * 购买玫瑰弹窗
 */
public class RoseRechargeDialog extends DialogFragment implements View.OnClickListener{
    private Activity activity;
    private RecyclerView rechargeList;
    private RoseRechargeAdapter roseAdapter;
    private CheckBox wxCheck;
    private CheckBox alipayCheck;
    private CustomButton buyButton;
    private TextView roseCountTv;
    private LinearLayout wxLayout,alipayLayout;
    private UserInfo userInfo;
    //支付方式 1为微信支付   2为支付宝支付
    private int payType = 1;
    /**
     * Keeps the host as an Activity for the dialog, the request and the payment handlers; the cast
     * assumes the host is an Activity.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Assigns the field only on API 23 or higher; onAttach(Context) above assigns the same field
     * with no version check.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(Build.VERSION.SDK_INT>=23){
            this.activity = activity;
        }
    }

    /**
     * Builds a full-width bottom window, finds the views and sets the listeners before starting
     * the package request, because its callback writes to the adapter created here.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rechargerose);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.getWindow().setWindowAnimations(R.style.dialog_bottom);
        roseCountTv = (TextView) dialog.findViewById(R.id.my_rose_tv);
        rechargeList = (RecyclerView) dialog.findViewById(R.id.rv_diamonds_recharge);
        wxCheck = (CheckBox) dialog.findViewById(R.id.wx_check);
        alipayCheck = (CheckBox) dialog.findViewById(R.id.alipay_check);
        buyButton = (CustomButton) dialog.findViewById(R.id.buy_btn);
        wxLayout = (LinearLayout) dialog.findViewById(R.id.wx_layout);
        alipayLayout = (LinearLayout) dialog.findViewById(R.id.alipay_layout);
        wxCheck.setOnClickListener(this);
        alipayCheck.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        //加载余额
        userInfo = (UserInfo) PreferenceUtils.getObject(activity,"userinfo","userinfo");
        // The count comes from the static VoiceLiveState.songCount as it is when the dialog is
        // created, and it is not updated while the dialog stays open.
        roseCountTv.setText(""+VoiceLiveState.songCount+"");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        rechargeList.setLayoutManager(gridLayoutManager);
        roseAdapter = new RoseRechargeAdapter(activity);
        rechargeList.setAdapter(roseAdapter);
        //加载玫瑰数列表
        loadRoseList();
        return dialog;
    }

    /**
     * 获取玫瑰数列表
     */
    private void loadRoseList() {
        // On code 0 with a non-empty list, the packages go to the adapter; a null or empty list
        // leaves the grid empty. Unlike the VIP plans, no package is checked here before setData.
        // Any other code shows the server message as a toast.
        HttpUtil.get(activity, ApiUrls.mallGoodsUrl, new JsonCallback<BaseResponse<ArrayList<RoseBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<RoseBean>>> response) {
                if (response == null || response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    ArrayList<RoseBean> rechargeBeans = (ArrayList) response.body().data;
                    if (rechargeBeans == null || rechargeBeans.size() <= 0) {
                        return;
                    }
                    roseAdapter.setData(rechargeBeans);
                } else {
                    ToastUtils.showToast(activity,response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<RoseBean>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Tapping a checkbox or its row sets payType and keeps exactly one of the two checked; the buy
     * button passes the current payType to pay.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.wx_check:
            case R.id.wx_layout:
                payType = 1;
                wxCheck.setChecked(true);
                alipayCheck.setChecked(false);
                break;
            case R.id.alipay_check:
            case R.id.alipay_layout:
                payType = 2;
                wxCheck.setChecked(false);
                alipayCheck.setChecked(true);
                break;
            case R.id.buy_btn:
                pay(payType);
                break;
        }
    }

    /**
     * Type 1 pays with WeChat, and any other value pays with Alipay. Both use the id of the
     * package the adapter reports as selected.
     */
    private void pay(int payType) {
        if(payType == 1){
            //微信支付
            if(!DeviceInfoUtils.isWeChatInstalled(activity)){
                ToastUtils.showToast(activity,"你还没有安装微信");
                return;
            }
            WxPayHandler wxPayHandler = new WxPayHandler(activity,ApiUrls.buyMallGoodsWxUrl,roseAdapter.getSelected().getId());
            wxPayHandler.pay();
        }else {
            //支付宝支付
            PayController controller = new PayController(activity,ApiUrls.buyMallGoodsAlipayUrl,roseAdapter.getSelected().getId(),1);
            controller.startPay();
        }
    }

}
