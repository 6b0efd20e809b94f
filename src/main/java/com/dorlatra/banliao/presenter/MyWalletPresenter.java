/*
 * Fetches the wallet's income summary and submits a bank card, reporting each result to the
 * attached wallet view. Each method sends one request through HttpUtil using the inherited
 * context, and its callback checks that a view is still attached before touching it. A response
 * code of 0 counts as success, and only the first element of the returned list is used. Any other
 * code with a body shows the server message, and a network error hides the loading indicator.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.BankInfoBean;
import com.dorlatra.banliao.bean.IncomeInfoBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.MyWalletContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MyWalletPresenter extends BasePresenter<MyWalletContract.WalletView> {

    @Inject
    public MyWalletPresenter() {
    }

    /**
     * Sends a GET for the income summary. The result reaches showIncomeInfo only when the data
     * list is non-empty and its first item is non-null, so an empty list updates nothing.
     */
    public void getIncomeInfo() {
        HttpUtil.get(context, ApiUrls.getMyIncomeInfoUrl, new JsonCallback<BaseResponse<ArrayList<IncomeInfoBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<IncomeInfoBean>>> response) {
                // The view may have been detached while the request was in flight; returning early
                // avoids calling into a screen that is gone.
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<IncomeInfoBean> incomes = response.body().getData();
                    if (incomes != null && incomes.size() > 0 && incomes.get(0) != null) {
                        view.showIncomeInfo(incomes.get(0));
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<IncomeInfoBean>>> response) {
                // The base JsonCallback error handling runs first, then the loading indicator is
                // hidden if a view is still attached.
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Serializes bankNo and bankName with Gson into a flat JSON object, posts it, and passes the
     * first returned BankInfoBean to onBankCardSelected. An empty result list leaves the view
     * unchanged.
     */
    public void bindBankCard(String bankNo, String bankName) {
        Map<String, String> params = new HashMap<>();
        params.put("bankNo", bankNo);
        params.put("bankName", bankName);
        String json = new Gson().toJson(params);
        HttpUtil.postJson(context, ApiUrls.updateUserBankInfoUrl, json, new JsonCallback<BaseResponse<ArrayList<BankInfoBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BankInfoBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<BankInfoBean> banks = response.body().getData();
                    if (banks != null && banks.size() > 0 && banks.get(0) != null) {
                        view.onBankCardSelected(banks.get(0));
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<BankInfoBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }
}
