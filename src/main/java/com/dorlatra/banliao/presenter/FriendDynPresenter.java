/*
 * Shows a paged feed of posts from followed users, and lets the user like a post or follow a
 * commenter. Each method sends one HttpUtil request and maps the reply onto the dynamic-home view.
 * Every success callback returns early once the view is detached. Every network error hides the
 * loading indicator after the shared handling runs. Pages start at 1: page 1 replaces the shown
 * list and later pages add to it.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.DynamicBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.DynamicHomeContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class FriendDynPresenter extends BasePresenter<DynamicHomeContract.DynamicHomeView> {

    @Inject
    public FriendDynPresenter() {
    }

    /**
     * page and size are sent as the query parameters pageIndex and pageCount. page is final
     * because the callback reads it to decide between replacing the list and adding to it.
     */
    public void loadDynamicList(final int page, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(page));
        params.put("pageCount", String.valueOf(size));
        HttpUtil.getWithParams(context, ApiUrls.findFollowersMessageUrl, params, new JsonCallback<BaseResponse<ArrayList<DynamicBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<DynamicBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<DynamicBean> list = response.body().getData();
                    if (list != null && list.size() > 0) {
                        // The flag is true only for page 1, so the view replaces its list. For
                        // example, page 3 with 20 posts is added after what is already shown.
                        view.showDynamics(list, page == 1);
                    } else if (page > 1) {
                        view.onHasMore(false);
                    } else {
                        // An empty first page still calls showDynamics, with an empty list and the
                        // replace flag set.
                        view.showDynamics(new ArrayList<DynamicBean>(), true);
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

    public void likeDynamic(final int dynId, int like) {
        // like == 1 picks the downvote URL and any other value picks the upvote URL. The post id
        // is added straight onto the URL, so dynId 42 gives the chosen base URL followed by 42.
        // The body is an empty JSON object.
        HttpUtil.postJson(context, (like == 1 ? ApiUrls.downvoteMessageUrl : ApiUrls.upvoteMessageUrl) + dynId, "{}", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    // The view receives only the post id and updates the count itself.
                    view.showLikeCount(dynId);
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

    public void followUser(int dynId, int commentId, int commentUserId) {
        // The user id goes after a slash, so commentUserId 7 gives followUrl followed by "/7". The
        // body is an empty JSON object.
        HttpUtil.postJson(context, ApiUrls.followUrl + "/" + commentUserId, "{}", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    // A successful follow is reported to the view through showEmpty.
                    view.showEmpty();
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
