/*
 * Loads paged lists of users, follows or unfollows a user, and fetches another user's call times,
 * delivering each result to the nearby-users view. Paging sends pageIndex and pageCount, and page
 * 1 is treated as the first page: showUsers receives page == 1 as its flag. An empty page ends
 * loading, and a non-zero response code shows the server message. Every callback skips its work
 * once the view is detached.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.OtherUserTimesBean;
import com.dorlatra.banliao.bean.UserListBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.NearbyContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class NearbyPresenter extends BasePresenter<NearbyContract.NearbyUsersView> {

    @Inject
    public NearbyPresenter() {
    }

    /**
     * Loads one page from a caller-supplied URL. For an empty or missing list, page 1 hides the
     * loading indicator while later pages call finishLoading; for example, page 3 returning []
     * ends the loading state instead.
     */
    public void loadUsers(String url, final int page, final int size) {
        Map<String, String> params = new HashMap<>();
        // Page numbers go out as strings, e.g. page 2 with size 20 becomes pageIndex=2 and
        // pageCount=20.
        params.put("pageIndex", String.valueOf(page));
        params.put("pageCount", String.valueOf(size));
        HttpUtil.getWithParams(context, url, params, new JsonCallback<BaseResponse<ArrayList<UserListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserListBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserListBean> list = response.body().getData();
                    if (list != null && list.size() > 0) {
                        view.showUsers(list, page == 1);
                    } else if (page == 1) {
                        view.hideLoading();
                    } else {
                        view.finishLoading();
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserListBean>>> response) {
                // On a network failure the loading state is ended with finishLoading, whichever
                // page was requested.
                super.onError(response);
                if (view != null) {
                    view.finishLoading();
                }
            }
        });
    }

    /**
     * Uses the same paging as loadUsers against the city-users URL, with an added cityCode filter.
     * Unlike loadUsers, an empty result calls finishLoading even on page 1.
     */
    public void getUserList(String cityCode, final int page, final int size) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(page));
        params.put("pageCount", String.valueOf(size));
        params.put("cityCode", cityCode);
        HttpUtil.getWithParams(context, ApiUrls.findCityUsersUrl, params, new JsonCallback<BaseResponse<ArrayList<UserListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserListBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserListBean> list = response.body().getData();
                    if (list != null && list.size() > 0) {
                        view.showUsers(list, page == 1);
                    } else {
                        view.finishLoading();
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserListBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.finishLoading();
                }
            }
        });
    }

    /**
     * Type 0 follows and any other value unfollows, posting an empty JSON object. The follow URL
     * gets a slash before the id while the cancel URL is joined directly: type 0 with id 42 posts
     * to followUrl + "/42", and type 1 posts to cancelFollowUrl + "42".
     */
    public void likeUser(final int userId, int type) {
        HttpUtil.postJson(context, (type == 0 ? ApiUrls.followUrl + "/" : ApiUrls.cancelFollowUrl) + userId, "{}", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    // userId is captured as final so the callback can report which user's follow
                    // state changed.
                    view.onLikeSuccess(userId);
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }
        });
    }

    /**
     * Appends the user's id to the refresh URL, then passes the first returned times entry
     * together with the original user to checkCallTimes.
     */
    public void loadOtherTimes(final UserListBean user) {
        HttpUtil.get(context, ApiUrls.refreshUserDataUrl + user.getId(), new JsonCallback<BaseResponse<ArrayList<OtherUserTimesBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<OtherUserTimesBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<OtherUserTimesBean> times = response.body().getData();
                    if (times != null && times.size() > 0 && times.get(0) != null) {
                        view.checkCallTimes(times.get(0), user);
                    }
                } else if (response.body() != null) {
                    view.showTimesUsedUp();
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<OtherUserTimesBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.showTimesUsedUp();
                }
            }
        });
    }

    /**
     * Delegates directly to loadOtherTimes.
     */
    public void getOtherUserTimes(UserListBean user) {
        loadOtherTimes(user);
    }
}
