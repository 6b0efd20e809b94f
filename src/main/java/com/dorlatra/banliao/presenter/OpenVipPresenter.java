/*
 * Loads what the VIP purchase screen needs — the current user, VIP goods, VIP info and payment
 * types — and requests payment data for a chosen price. Each method issues one request through
 * HttpUtil with the inherited context. Its callback ignores results once the view is detached,
 * treats code 0 as success, shows the server message for any other code with a body, and hides the
 * loading indicator on network errors. requestUserInfo and loadUserInfo send the same request and
 * handle it the same way. requestVipList and loadBuyVipList do likewise, except that
 * loadBuyVipList also passes totalCount to showSelected.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.BuyVipListBean;
import com.dorlatra.banliao.bean.PayTypeBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.VipInfoListBean;
import com.dorlatra.banliao.bean.WxPayInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.OpenVipContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OpenVipPresenter extends BasePresenter<OpenVipContract.OpenVipView> {

    @Inject
    public OpenVipPresenter() {
    }

    /**
     * Caches the first UserInfo in preferences under the "userinfo" name and key, then shows it.
     * An empty list or a null first entry changes neither the cache nor the view.
     */
    public void requestUserInfo() {
        HttpUtil.get(context, ApiUrls.getUserInfoUrl, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                // The early return when the view is gone also skips the preference write, so the
                // cached user is only updated while a screen is attached.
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
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Passes the data list to showVipList as returned, with no null or empty check.
     */
    public void requestVipList() {
        HttpUtil.get(context, ApiUrls.mallVipGoodsUrl, new JsonCallback<BaseResponse<ArrayList<BuyVipListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BuyVipListBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    view.showVipList(response.body().getData());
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
     * Same request and handling as requestUserInfo. Both write the same cached "userinfo" entry,
     * so whichever response arrives last wins.
     */
    public void loadUserInfo() {
        HttpUtil.get(context, ApiUrls.getUserInfoUrl, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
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
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Works like requestVipList, then passes the response's totalCount to showSelected. Because
     * the calls run in sequence, the view already holds the list when the selection value arrives.
     */
    public void loadBuyVipList() {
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
     * Fetches the VIP info list and hands it unfiltered to showVipInfo.
     */
    public void loadVipInfo() {
        HttpUtil.get(context, ApiUrls.findRechargeVipInfoNewUrl, new JsonCallback<BaseResponse<ArrayList<VipInfoListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<VipInfoListBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    view.showVipInfo(response.body().getData());
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<VipInfoListBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Fetches the available payment ways and hands the whole list to showPayTypes.
     */
    public void loadPayTypes() {
        HttpUtil.get(context, ApiUrls.findPayWaysNewUrl, new JsonCallback<BaseResponse<ArrayList<PayTypeBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<PayTypeBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    view.showPayTypes(response.body().getData());
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<PayTypeBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Posts the caller's JSON body to the buy URL with the price appended to the path, e.g. price
     * "30" posts to buyMallGoodsVipUrl + "30".
     */
    public void requestPayInfo(String price, String json) {
        HttpUtil.postJson(context, ApiUrls.buyMallGoodsVipUrl + price, json, new JsonCallback<BaseResponse<List<WxPayInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<WxPayInfo>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    List<WxPayInfo> infos = response.body().getData();
                    if (infos != null && infos.size() > 0 && infos.get(0) != null) {
                        // The view receives the whole response body rather than only the first
                        // WxPayInfo, and only when that first entry is non-null.
                        view.onWxPayInfo(response.body());
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<List<WxPayInfo>>> response) {
                // The base error handling runs first, then the loading indicator is hidden if a
                // view remains.
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }
}
