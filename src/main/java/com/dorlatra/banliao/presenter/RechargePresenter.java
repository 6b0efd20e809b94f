/*
 * Drives a recharge screen through four independent requests, each reporting to a RechargeContract
 * view. loadPayTypes fetches mall goods and shows them along with the reply's total count.
 * loadRoses fetches user info, caches the first record in preferences and shows it as the balance.
 * loadWxPayInfo fetches payment ways, and submitRecharge posts a purchase and hands the whole
 * reply to the view. Each callback reaches the view with data only when the body code is 0, and
 * otherwise shows the server message.
 */
package com.dorlatra.banliao.presenter;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.PayTypeBean;
import com.dorlatra.banliao.bean.RoseBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.WxPayInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.RechargeContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RechargePresenter extends BasePresenter<RechargeContract.RechargeView> implements RechargeContract.RechargePresenter {
    @Inject
    public RechargePresenter() {
    }

    @Override
    public void loadPayTypes() {
        HttpUtil.get(context, ApiUrls.mallGoodsUrl, new JsonCallback<BaseResponse<ArrayList<RoseBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<RoseBean>>> response) {
                if ((response != null) && (response.body() != null)) {
                    if (response.body().getCode() == 0) {
                        ArrayList roses = response.body().data;
                        if ((roses != null) && (roses.size() > 0)) {
                            view.showRoses(roses);
                            // The body's total count, not the list size, is passed as the recharge
                            // result, and only when at least one item came back.
                            view.showRechargeResult(response.body().getTotalCount());
                        }
                    } else {
                        // A non-zero code shows the server message as a long centered toast rather
                        // than through the view.
                        ToastUtils.showLongToastCenter(context, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<RoseBean>>> response) {
                super.onError(response);

            }

        });
    }

    @Override
    public void loadRoses() {
        HttpUtil.get(context, ApiUrls.getUserInfoUrl, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                if ((response != null) && (response.body() != null) && (response.body().getCode() == 0)) {
                    // Empty data or a null first element returns quietly, leaving both the cache
                    // and the view unchanged.
                    if (response.body().getData().size() <= 0) {
                        return;
                    }
                    if (response.body().getData().get(0) == null) {
                        return;
                    }
                    UserInfo userInfo = response.body().getData().get(0);
                    // Saved under a preference name and key that are both "userinfo"; this happens
                    // before the view check, so the cache is written even when no view is
                    // attached.
                    PreferenceUtils.saveObject(context, userInfo, "userinfo", "userinfo");
                    if (view != null) {
                        view.showBalance(userInfo);
                    }
                } else {
                    // A non-zero code is reported through the view's showMessage instead of a
                    // toast.
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void loadWxPayInfo() {
        HttpUtil.get(context, ApiUrls.findPayWaysNewUrl, new JsonCallback<BaseResponse<ArrayList<PayTypeBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<PayTypeBean>>> response) {
                if ((response != null) && (response.body() != null) && (response.body().getCode() == 0)) {
                    if (response.body().getData().size() <= 0) {
                        return;
                    }
                    if (response.body().getData().get(0) == null) {
                        return;
                    }
                    // The whole list is passed on, not only the first element checked above.
                    List<PayTypeBean> beans = response.body().data;
                    if (view != null) {
                        view.showPayTypes(beans);
                    }
                } else {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<PayTypeBean>>> response) {
                super.onError(response);

            }
        });
    }


    @Override
    public void submitRecharge(String body, final String prepay) {
        // prepay is logged here and again at each later step of the success path, so the log shows
        // how far a reply got through the checks.
        Log.e("",prepay);
        HttpUtil.postJson(context, ApiUrls.buyMallGoodsUrl + body, prepay, new JsonCallback<BaseResponse<List<WxPayInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<WxPayInfo>>> response) {
                Log.e("",prepay);
                if ((response != null) && (response.body() != null) && (response.body().getCode() == 0)) {
                    Log.e("",prepay);
                    if (response.body().getData().size() <= 0) {
                        return;
                    }
                    if (response.body().getData().get(0) == null) {
                        return;
                    }
                    Log.e("",prepay);
                    // The full response body, including its code and message, goes to the view
                    // rather than just the data list.
                    BaseResponse<List<WxPayInfo>> wxPayInfo = response.body();
                    Log.e("",prepay);
                    if (view != null) {
                        Log.e("",prepay);
                        view.showWxPayInfo(wxPayInfo);
                    }
                } else {
                    view.showMessage(response.body().getMessage());
                }

            }


        });
    }


}
