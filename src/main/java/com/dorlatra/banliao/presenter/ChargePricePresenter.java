/*
 * Posts a JSON body built by the caller to the price-update endpoint and shows the first returned
 * price on the charge-price view. Success needs code 0. Other codes show the server message, and
 * transport errors only hide the loading indicator. Each callback returns early when no view is
 * attached.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.ChargePriceBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.ChargePriceContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import javax.inject.Inject;

public class ChargePricePresenter extends BasePresenter<ChargePriceContract.ChargePriceView> implements ChargePriceContract.ChargePricePresenter {

    @Inject
    public ChargePricePresenter() {
    }

    @Override
    public void updatePrice(String json) {
        HttpUtil.postJson(context, ApiUrls.updatePriceUrl, json, new JsonCallback<BaseResponse<ArrayList<ChargePriceBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ChargePriceBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<ChargePriceBean> prices = response.body().getData();
                    // A success with a null or empty list shows nothing, and the loading state is
                    // left to the view.
                    if (prices != null && prices.size() > 0) {
                        view.showChargePrice(prices.get(0));
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ChargePriceBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }
}
