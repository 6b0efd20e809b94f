/*
 * Shows a bottom sheet for buying VIP membership: it loads the VIP plans into a three-column grid,
 * loads a banner carousel, and lets the user choose WeChat or Alipay and confirm a service
 * agreement before paying. onCreateDialog finds all views and starts both network loads, whose
 * callbacks fill the views it found. The activity captured in onAttach is the Context for every
 * view, request and payment object. When the fragment resumes, the user profile is fetched again,
 * and a change from non-VIP to VIP posts an event and closes the dialog.
 */
package com.dorlatra.banliao.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.WebViewActivity;
import com.dorlatra.banliao.adapter.BuyVipAdapter;
import com.dorlatra.banliao.adapter.VipPriceAdapter;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.BuyVipListBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.pay.PayController;
import com.dorlatra.banliao.pay.WxPayHandler;
import com.dorlatra.banliao.utils.DeviceInfoUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.view.SlideShowView;

import java.util.ArrayList;

public class BuyVipDialog extends DialogFragment implements View.OnClickListener,BuyVipAdapter.PriceSelectListener{
    private Activity activity;
    private RecyclerView recyclerView;
    private VipPriceAdapter vipAdapter;
    private CheckBox wxCheck,alipayCheck;
    private CustomButton buyButton;
    private LinearLayout wxLayout,alipayLayout;
    private UserInfo userInfo;
    private SlideShowView bannerView;
    private ImageView selectImage;
    private TextView agreementTv;
    //支付方式 1为微信支付   2为支付宝支付
    private int payType = 1;
    /**
     * Keeps the host as an Activity for building the dialog, the network requests and the payment
     * handlers; the cast assumes the host is an Activity.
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
     * Builds a full-width, content-height window pinned to the bottom, then finds every view
     * before the async loads begin, since their callbacks write to those views.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_open_vip);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.getWindow().setWindowAnimations(R.style.dialog_bottom);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler);
        wxCheck = (CheckBox) dialog.findViewById(R.id.wx_check);
        alipayCheck = (CheckBox) dialog.findViewById(R.id.alipay_check);
        buyButton = (CustomButton) dialog.findViewById(R.id.buy_btn);
        wxLayout = (LinearLayout) dialog.findViewById(R.id.wx_layout);
        alipayLayout = (LinearLayout) dialog.findViewById(R.id.alipay_layout);
        bannerView = (SlideShowView) dialog.findViewById(R.id.banner_view);
        selectImage = (ImageView) dialog.findViewById(R.id.iv_select);
        agreementTv = (TextView) dialog.findViewById(R.id.xy_tv);
        // The agreement box starts out selected, so buying works until the user clears it; the buy
        // branch of onClick reads this selected state.
        selectImage.setSelected(true);
        selectImage.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        alipayCheck.setOnClickListener(this);
        wxCheck.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        userInfo = (UserInfo) PreferenceUtils.getObject(activity,"userinfo","userinfo");
        // Banner height is the second element of the screen size divided by 10 and then doubled,
        // in integer arithmetic: 1925 gives 192, then 384.
        bannerView.getLayoutParams().height = DensityUtils.getScreenSize(activity)[1]/10*2;
        vipAdapter = new VipPriceAdapter(activity);
        recyclerView.setAdapter(vipAdapter);
        userInfo = (UserInfo) PreferenceUtils.getObject(activity,"userinfo","userinfo");
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("我已阅读并同意《会员服务协议》");
        // The span covers characters 7 to 14 (end 15 is exclusive), which is the bracketed
        // agreement title at the end of the text, so only that part opens the agreement page.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if ("我已阅读并同意《会员服务协议》".contains("《会员服务协议》")) {
                    //启动会员服务协议
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", "会员服务协议");
                    intent.putExtra("url", "http://static.example/protocol/app/vip.html");
                    BuyVipDialog.this.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(""));
            }
        }, 7, 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // agreement link would do nothing.
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTv.setText(stringBuilder, TextView.BufferType.SPANNABLE);
        bannerView.setRadius(false);
        loadVipList();
        //加载轮播图
        loadBanners();
        return dialog;
    }


    /**
     * One handler serves every clickable view. The payment cases set payType and keep exactly one
     * checkbox checked, whether the user taps the checkbox itself or its row.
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
                //同意会员协议后才可以购买
                if(!selectImage.isSelected()){
                    ToastUtils.showToast(activity,"请同意《会员服务协议》");
                    return;
                }
                // The plan to buy comes from the adapter's current selection; loadVipList marks
                // the first plan as checked before handing the list over.
                BuyVipListBean buyVipListBean = vipAdapter.getSelected();
                if(payType == 1){
                    // WeChat payment is refused with a toast when WeChat is not installed, so no
                    // order request is made.
                    if(!DeviceInfoUtils.isWeChatInstalled(activity)){
                        ToastUtils.showToast(activity,"你还没有安装微信");
                        return;
                    }
                    WxPayHandler wxPayHandler = new WxPayHandler(activity, ApiUrls.buyMallGoodsVipWxUrl,buyVipListBean.getId());
                    wxPayHandler.pay();
                }else {
                    //支付宝支付
                    PayController controller = new PayController(activity, ApiUrls.buyMallGoodsVipAlipayUrl,buyVipListBean.getId(),2);
                    controller.startPay();
                }
                break;
            // Toggles the agreement state, changing both the selected flag that the buy check
            // reads and the icon the user sees.
            case R.id.iv_select:
                if(selectImage.isSelected()){
                    selectImage.setSelected(false);
                    selectImage.setImageResource(R.mipmap.ic_select_vip_n);
                }else {
                    selectImage.setSelected(true);
                    selectImage.setImageResource(R.mipmap.ic_select_vip_s);
                }
                break;
        }
    }

    /**
     * Replaces the buy button text with the given price string.
     */
    @Override
    public void onPriceSelected(String price) {
        buyButton.setText(""+price+"");
    }

    /**
     * Fetches the VIP plans. On code 0 with a non-empty list, it checks the first plan and passes
     * the list to the adapter. A null or empty list leaves the grid empty, and any other code
     * shows the server message as a toast.
     */
    private void loadVipList() {
        HttpUtil.get(activity, ApiUrls.mallVipGoodsUrl, new JsonCallback<BaseResponse<ArrayList<BuyVipListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BuyVipListBean>>> response) {
                if (response == null || response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    ArrayList<BuyVipListBean> vipListBeans = (ArrayList) response.body().data;
                    if(vipListBeans==null || vipListBeans.size()<=0){
                        return;
                    }
                    // Marks the first plan as checked before setData, so the grid opens with a
                    // default plan.
                    vipListBeans.get(0).setCheck(true);
                    vipAdapter.setData(vipListBeans);
                }else {
                    ToastUtils.showToast(activity,response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<BuyVipListBean>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Fetches the banner list. An empty list or a failed request hides the banner, a non-empty
     * list shows it. A null body or a non-zero code returns early and leaves the banner's
     * visibility as it was.
     */
    private void loadBanners(){
        HttpUtil.get(activity, ApiUrls.bannerListUrl + "", new JsonCallback<BaseResponse<ArrayList<BannerListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BannerListBean>>> response) {
                if(response.body()==null || response.body().getCode()!=0 ){
                    return;
                }
                ArrayList<BannerListBean> banners = response.body().getData();
                if(banners==null || banners.size()<=0){
                    bannerView.setVisibility(View.GONE);
                }else {
                    bannerView.setVisibility(View.VISIBLE);
                    bannerView.setData(banners);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<BannerListBean>>> response) {
                super.onError(response);
                bannerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the profile again each time the fragment resumes, so a VIP status gained while the
     * dialog was in the background is noticed.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * 刷新用户信息，变为vip时关闭弹窗
     */
    private void refreshUserInfo() {
        HttpUtil.get(activity, ApiUrls.getUserInfoUrl, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                if (response == null || response.body() == null || response.body().getCode() != 0) {
                    return;
                }
                ArrayList<UserInfo> infos = response.body().getData();
                if (infos.size() <= 0 || infos.get(0) == null) {
                    return;
                }
                UserInfo info = infos.get(0);
                // Saves the fresh profile under the same preference keys that onCreateDialog
                // reads, then keeps the previous VIP value for the comparison below.
                PreferenceUtils.saveObject(activity,info,"userinfo","userinfo");
                int oldVip = userInfo.getVip();
                userInfo = info;
                // Only a change from 0 to 1 posts event 5 and dismisses; any other pair of values
                // just keeps the new profile.
                if(oldVip == 0 && info.getVip()==1){
                    EventBusHelper.postEvent(5,null);
                    BuyVipDialog.this.dismiss();
                    return;
                }

                if(oldVip == 0 && info.getVip()==1 ){
                    EventBusHelper.postEvent(5,null);
                    BuyVipDialog.this.dismiss();
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Does nothing if the manager is already destroyed. It removes this fragment before showing it
     * again. Any exception is printed and swallowed, so the dialog may then fail to appear without
     * an error reaching the caller.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if(manager.isDestroyed()){
            return;
        }
        try{
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
