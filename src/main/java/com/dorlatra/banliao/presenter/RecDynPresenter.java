/*
 * Drives a recommended-posts screen through three independent requests: banners, a paged post
 * list, and an up- or down-vote on one post. Each reply is checked for a live view first. Code 0
 * counts as success, and other codes with a body surface the server message. Errors only hide the
 * loading indicator.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.DynamicBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.DynamicListContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RecDynPresenter extends BasePresenter<DynamicListContract.DynamicListView> {

    @Inject
    public RecDynPresenter() {
    }

    public void loadBanners() {
        // Banners are fetched without parameters and handed to the view as returned.
        HttpUtil.get(context, ApiUrls.bannerListUrl + "", new JsonCallback<BaseResponse<ArrayList<BannerListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BannerListBean>>> response) {
                // Guards against the view being detached while the request was in flight.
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

    /**
     * page and size travel as the pageIndex and pageCount query parameters.
     */
    public void loadDynamics(final int page, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(page));
        params.put("pageCount", String.valueOf(size));
        HttpUtil.getWithParams(context, ApiUrls.findRecommendMessageUrl, params, new JsonCallback<BaseResponse<ArrayList<DynamicBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<DynamicBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<DynamicBean> list = response.body().getData();
                    // Non-empty data goes to the view with a flag that is true only for page 1. An
                    // empty page 1 shows the empty state, while an empty later page makes no view
                    // call, so page 2 with no posts leaves the view unchanged.
                    if (list != null && list.size() > 0) {
                        view.showDynamics(list, page == 1);
                    } else if (page == 1) {
                        view.showEmpty();
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<DynamicBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public void giveUp(final int msgId, int targetId, int type) {
        // type 1 selects the downvote URL and any other value the upvote URL, with msgId appended
        // directly. For example, type 1 with msgId 42 posts to downvoteMessageUrl followed by 42.
        // The body is an empty JSON object.
        HttpUtil.postJson(context, (type == 1 ? ApiUrls.downvoteMessageUrl : ApiUrls.upvoteMessageUrl) + msgId, "{}", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    // msgId is captured by the callback so the view learns which post's like count
                    // changed.
                    view.showLikeCount(msgId);
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }
}
