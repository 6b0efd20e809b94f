/*
 * Loads a paged list of nearby users and sends follow or unfollow requests for a single user,
 * reflecting each result on the attached view.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.UserListBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.UserListContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RecPresenter extends BasePresenter<UserListContract.UserListView> {

    @Inject
    public RecPresenter() {
    }

    /**
     * page and size go out as the pageIndex and pageCount query parameters to the around-users
     * endpoint.
     */
    public void loadUsers(final int page, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(page));
        params.put("pageCount", String.valueOf(size));
        HttpUtil.getWithParams(context, ApiUrls.findAroundUsersUrl, params, new JsonCallback<BaseResponse<ArrayList<UserListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserListBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserListBean> list = response.body().getData();
                    // Users present go to the view with a flag that is true only for page 1. An
                    // empty page 1 hides loading, and an empty later page reports no more data, so
                    // page 3 with no users calls onHasMore(false).
                    if (list != null && list.size() > 0) {
                        view.showUsers(list, page == 1);
                    } else if (page == 1) {
                        view.hideLoading();
                    } else {
                        view.onHasMore(false);
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserListBean>>> response) {
                super.onError(response);
                if (view != null) {
                    // Unlike the other error paths, a failed user load shows the view's error
                    // state.
                    view.showError();
                }
            }
        });
    }

    public void likeUser(int userId, int type) {
        // type 0 builds followUrl, then a slash, then the user id, so user 7 gives followUrl/7.
        // Any other type appends the id straight to cancelFollowUrl. The POST body is an empty
        // JSON object.
        HttpUtil.postJson(context, (type == 0 ? ApiUrls.followUrl + "/" : ApiUrls.cancelFollowUrl) + userId, "{}", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    // A successful follow change is reported through showEmpty, with no data
                    // passed.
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
