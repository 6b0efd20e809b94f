/*
 * Loads pages of a user's fan or followed-user lists and cancels follows, sending each request
 * through HttpUtil and reporting results to the attached view from the JsonCallback methods.
 * loadUserList picks the endpoint by type and tells the view whether another page may follow.
 * cancelFollow reports success to the view or toasts the server message. handle reacts to message
 * type 5 after the base handling has run.
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.UserOtherListContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class UserOtherListPresenter extends BasePresenter<UserOtherListContract.UserOtherListView> implements UserOtherListContract.UserOtherListPresenter {
    @Inject
    public UserOtherListPresenter() {
        startHelper();
    }

    @Override
    public void loadUserList(int pageIndex, int pageCount, int type) {
        String url;
        Map<String, String> map2send = new HashMap<>();
        map2send.put("pageIndex", String.valueOf(pageIndex));
        map2send.put("pageCount", String.valueOf(pageCount));
        // type 0 selects the fans endpoint; any other value, negatives included, selects the hosts
        // endpoint.
        if (type == 0) {
            url = ApiUrls.findUserFansUrl;
        } else {
            url = ApiUrls.findUserHostsUrl;
        }
        HttpUtil.getWithParams(context, url, map2send, new JsonCallback<BaseResponse<ArrayList<UserOtherBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                // A null body or a non-zero code ends here with no view callback, so the view's
                // loading state is left as it is.
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserOtherBean> userInfoList = response.body().data;
                    if (userInfoList != null && userInfoList.size() > 0) {
                        // The second argument is true only for page 1.
                        view.showUserList(userInfoList, pageIndex == 1);
                        // More pages are assumed only when exactly 10 items come back, whatever
                        // pageCount was sent; 9 items, or 11, end paging.
                        view.onHasMore(userInfoList.size() == 10);
                    } else {
                        // An empty later page just stops paging, while an empty first page only
                        // hides the loading indicator.
                        if (pageIndex > 1) {
                            view.onHasMore(false);
                        } else {
                            view.hideLoading();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                super.onError(response);
                // Failures are routed the same way as an empty page, after the base callback's own
                // error handling.
                if (pageIndex > 1) {
                    view.onHasMore(false);
                } else {
                    view.hideLoading();
                }
            }
        });
    }

    @Override
    public void cancelFollow(int userId) {
        // The user id is appended directly to cancelFollowUrl, so id 42 gives cancelFollowUrl +
        // "42", and the JSON body is empty.
        HttpUtil.postJson(context, ApiUrls.cancelFollowUrl + userId, "", new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                if (response != null & response.body() != null) {
                    // Code 0 is success; any other code shows the server's message as a toast.
                    if (response.body().getCode() == 0) {
                        view.onFollowCanceled();
                    } else {
                        ToastUtils.showToast(context, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void handle(int msgType, Object data) {
        super.handle(msgType, data);
        // Base handling runs first even with no view attached; only the view callbacks are
        // skipped.
        if (view == null) {
            return;
        }
        // Only message type 5 is acted on here; other types get just the base handling.
        switch (msgType) {
            case 5:
                view.onVipOpened();
                break;
        }
    }
}
