/*
 * Loads data for the VIP goods screen: the current user, the purchasable VIP list and the banners.
 * Each is fetched with one GET whose callback updates the view. A code of 0 is success, other
 * codes with a body show the server message, and network errors hide the loading indicator.
 * Callbacks do nothing once the view is detached. The fetched user is also cached in preferences
 * before it is displayed.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.BuyVipListBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.OpenVipContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import javax.inject.Inject;

public class OpenVip2Presenter extends BasePresenter<OpenVipContract.VipGoodsView> {

    @Inject
    public OpenVip2Presenter() {
    }

    /**
     * Stores the first returned UserInfo in preferences under the "userinfo" name and key, then
     * shows it. An empty list or null first item leaves both the cache and the view unchanged.
     */
    public void getUserInfo() {
        HttpUtil.get(context, ApiUrls.getUserInfoUrl, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                // Returning here when the view is gone also skips the preference write, so the
                // cache is only refreshed while a screen is attached.
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserInfo> users = response.body().getData();
                    if (users != null && users.size() > 0 && users.get(0) != null) {
                        PreferenceUtils.saveObject(context, users.get(0), "userinfo", "userinfo");
                        view.showUser(users.get(0));
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                // The base error handling runs first, then the loading indicator is hidden if a
                // view remains.
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Passes the data list to showVipList as returned, without a null or empty check. It then
     * hands the response's totalCount field unchanged to showSelected.
     */
    public void getVipList() {
        HttpUtil.get(context, ApiUrls.mallVipGoodsUrl, new JsonCallback<BaseResponse<ArrayList<BuyVipListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BuyVipListBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    view.showVipList(response.body().getData());
                    view.showSelected(response.body().getTotalCount());
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<BuyVipListBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Shows the banner list exactly as returned, with no filtering of empty results.
     */
    public void getBannerList() {
        HttpUtil.get(context, ApiUrls.bannerListUrl + "", new JsonCallback<BaseResponse<ArrayList<BannerListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BannerListBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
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
