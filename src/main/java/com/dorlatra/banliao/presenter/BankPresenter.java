/*
 * Drives the withdrawal screen's network work: binding a bank card, fetching the global config,
 * and submitting a withdrawal. Each goes through HttpUtil with a JsonCallback whose success branch
 * acts only on response code 0. Every callback uses the context and view fields from
 * BasePresenter, so both must be set before these methods run. Only submitWithdraw manages the
 * loading dialog.
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.BankInfoBean;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.WithdrawContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class BankPresenter  extends BasePresenter<WithdrawContract.WithdrawView> implements WithdrawContract.WithdrawPresenter {
    @Inject
    public BankPresenter() {

    }

    @Override
    public void bindBankCard(String bankNo, String bankName) {
        Map<String, String> params = new HashMap<>();
        params.put("bankNo", bankNo);
        params.put("bankName", bankName);
        // org.json turns the map into a flat object with bankNo and bankName as string values.
        JSONObject json = new JSONObject(params);
        HttpUtil.postJson(context, ApiUrls.updateUserBankInfoUrl, json.toString(), new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if(response != null && response.body() != null) {
                    if(response.body().getCode() == 0) {
                        // The bean shown is built from the arguments, because the response body
                        // here carries no card data.
                        BankInfoBean bankInfoBean = new BankInfoBean();
                        bankInfoBean.setBankName(bankName);
                        bankInfoBean.setBankNo(bankNo);
                        view.showBankInfo(bankInfoBean);
                    } else {
                        // A non-zero code only toasts the server message. A null response or body
                        // produces neither a toast nor a view call.
                        ToastUtils.showToast(context, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void loadConfig() {
        HttpUtil.get(context, ApiUrls.findGlobalConfigUrl, new JsonCallback<BaseResponse<ArrayList<ConfigBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                if(response.body() != null && response.body().getCode() == 0) {
                    ArrayList<ConfigBean> infoList = response.body().getData();
                    // Only the first ConfigBean is used; a null or empty list leaves the view
                    // untouched.
                    if(infoList != null && infoList.size() > 0) {
                        ConfigBean configBean = infoList.get(0);
                        if(configBean != null) {
                            // The config is cached under the name and key "configinfo" before the
                            // view is told.
                            PreferenceUtils.saveObject(MyApplication.getInstance(), configBean,
                                    "configinfo", "configinfo");
                            view.showWithdrawConfig(configBean);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void submitWithdraw(double money) {
        // The dialog is dismissed in both onSuccess and onError, so either outcome closes it.
        LoadingDialogHelper.showLoading(context, "");
        // The amount is appended to the URL in Java's double-to-string form: money 50 gives
        // withdrawUrl + "50.0". The request body is empty.
        HttpUtil.postJson(context, ApiUrls.withdrawUrl + money, "", new JsonCallback<BaseResponse<ArrayList<Double>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<Double>>> response) {
                LoadingDialogHelper.dismissLoading();
                // A non-zero code only closes the dialog, without telling the view.
                if(response.body().code == 0) {
                    view.showWithdrawSuccess();
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<Double>>> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
            }
        });
    }
}
