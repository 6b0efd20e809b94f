/*
 * Supplies a discovery screen with three independent loads: banners, hot topics, and a paged list
 * of posts from a caller-chosen URL. Each callback drops the reply if the view is gone, treats
 * code 0 as success and shows the server message for other codes with a body. The post load also
 * decides whether more pages exist by comparing the returned count with the requested page size.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.DynamicBean;
import com.dorlatra.banliao.bean.HotTopicBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.RecFindContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RecFindPresenter extends BasePresenter<RecFindContract.RecFindView> {

    @Inject
    public RecFindPresenter() {
    }

    public void getBanners() {
        HttpUtil.get(context, ApiUrls.bannerListUrl + "", new JsonCallback<BaseResponse<ArrayList<BannerListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BannerListBean>>> response) {
                if (view == null) {
                    return;
                }
                // Banner data reaches the view exactly as returned, with no empty or null check.
                if (response.body() != null && response.body().getCode() == 0) {
                    view.onBannersLoaded(response.body().getData());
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

    public void getHotTopics(String url) {
        // The request always goes to the fixed hot-topics URL.
        HttpUtil.get(context, ApiUrls.findHotTopicsUrl, new JsonCallback<BaseResponse<ArrayList<HotTopicBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<HotTopicBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    view.onHotTopicsLoaded(response.body().getData());
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<HotTopicBean>>> response) {
                // On failure only the loading indicator is hidden.
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * url is the endpoint to page through; page and size become pageIndex and pageCount.
     */
    public void getDynamics(String url, int page, final int size) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(page));
        params.put("pageCount", String.valueOf(size));
        HttpUtil.getWithParams(context, url, params, new JsonCallback<BaseResponse<ArrayList<DynamicBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<DynamicBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<DynamicBean> list = response.body().getData();
                    // A full page signals that more may follow. With size 20, a reply of 20 items
                    // gives true and a reply of 7 gives false. The same flag goes to both
                    // onDynamicsLoaded and onHasMore, and an empty list is still delivered, so a
                    // size of 0 with an empty reply yields true.
                    if (list != null) {
                        view.onDynamicsLoaded(list, list.size() == size);
                        view.onHasMore(list.size() == size);
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<DynamicBean>>> response) {
                super.onError(response);
                // A failed request stops further paging by reporting that no more data exists.
                if (view != null) {
                    view.onHasMore(false);
                }
            }
        });
    }
}
