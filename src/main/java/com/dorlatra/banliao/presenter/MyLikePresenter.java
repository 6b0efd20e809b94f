/*
 * Loads pages of the users the current user follows and lets the user unfollow one of them.
 * loadUserList sends the page index and size as query parameters and tells the view whether the
 * page replaces the list and whether more pages remain. cancelFollow posts an empty body to the
 * unfollow URL with the user id appended, and asks the view to drop the item on success. Unlike
 * the home presenter, its constructor does not call startHelper().
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.LikeContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MyLikePresenter extends BasePresenter<LikeContract.LikeView> implements LikeContract.IUserListPresenter {

    @Inject
    public MyLikePresenter() {
        super();
    }

    @Override
    public void loadUserList(final int pageIndex, int pageCount) {

        Map<String, String> params = new HashMap<>();
        // Both values are sent as decimal strings, e.g. page 2 of 10 becomes pageIndex "2" and
        // pageCount "10".
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageCount", String.valueOf(pageCount));

        HttpUtil.getWithParams(context, ApiUrls.findUserHostsUrl, params, new JsonCallback<BaseResponse<ArrayList<UserOtherBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                // A nonzero code or a null body is passed over silently; no message is shown for
                // it.
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserOtherBean> userOtherBeen = response.body().data;
                    if (userOtherBeen != null && userOtherBeen.size() > 0) {
                        // The second argument is true only for page 1, marking a first page as
                        // opposed to a following one.
                        view.showUsers(userOtherBeen, pageIndex == 1);
                        // More pages are reported only when exactly 10 users arrived, whatever
                        // pageCount was: with pageCount 20, a page of 15 reports no more, and a
                        // page of exactly 10 reports more.
                        view.onLoadMoreResult(userOtherBeen.size() == 10);
                    } else {
                        // An empty page ends load-more past page 1; on page 1 the view only hides
                        // loading.
                        if (pageIndex > 1) {
                            view.onLoadMoreResult(false);
                        } else {
                            view.hideLoading();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                super.onError(response);
                // Errors are split by page index the same way as empty pages.
                if (pageIndex > 1) {
                    view.onLoadMoreResult(false);
                } else {
                    view.hideLoading();
                }
            }
        });

    }

    @Override
    public void cancelFollow(int userId) {
        // The user id is appended to the URL path and the body is an empty string.
        HttpUtil.postJson(context, ApiUrls.cancelFollowUrl + userId, "", new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                if (response != null & response.body() != null) {
                    // Code 0 tells the view to remove the item; any other code is shown as a toast
                    // through the context instead of through the view.
                    if (response.body().getCode() == 0) {
                        view.onItemRemoved();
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
}
