/*
 * Fetches the banner list with a single GET and passes the whole list, unfiltered, to the banner
 * view. Code 0 delivers the data, even a null or empty list. Other codes show the server message,
 * and transport errors only hide the loading indicator. Each callback returns early when no view
 * is attached.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.BannerContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import javax.inject.Inject;

public class DynamicPresenter extends BasePresenter<BannerContract.BannerView> implements BannerContract.BannerPresenter {

    @Inject
    public DynamicPresenter() {
    }

    @Override
    public void loadBanners() {
        HttpUtil.get(context, ApiUrls.bannerListUrl + "", new JsonCallback<BaseResponse<ArrayList<BannerListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BannerListBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    // The list is passed on as returned, so the view has to handle null or empty
                    // data itself.
                    view.showBanners(response.body().getData());
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<BannerListBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }
}
