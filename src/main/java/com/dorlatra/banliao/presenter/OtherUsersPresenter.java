/*
 * Loads pages of the user's blacklist and removes users from it, reporting results to a
 * BlackListContract view. loadBlackListPage sends pageIndex and pageCount as query parameters and
 * uses the size of the returned page to decide whether more pages exist. removeBlackList posts to
 * a URL ending in the user id. On success it tells the view, and otherwise it shows the server
 * message as a toast.
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.BlackListContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class OtherUsersPresenter extends BasePresenter<BlackListContract.BlackListView>
        implements BlackListContract.BlackListPresenter {
    @Inject
    public OtherUsersPresenter() {
    }

    @Override
    public void loadBlackListPage(final int pageIndex, int pageCount) {

        Map<String, String> parameters = new HashMap<>();
        parameters.put("pageIndex", String.valueOf(pageIndex));
        parameters.put("pageCount", String.valueOf(pageCount));
        HttpUtil.getWithParams(context, ApiUrls.findUserBlackListsUrl, parameters, new JsonCallback<BaseResponse<ArrayList<UserOtherBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                if ((response.body() != null) && (response.body().getCode() == 0)) {
                    ArrayList fans = response.body().data;
                    if ((fans != null) && (fans.size() > 0)) {
                        // pageIndex 1 is passed as a fresh-load flag, so the view can replace its
                        // list instead of appending to it.
                        view.showBlackList(fans, pageIndex == 1);
                        // A full page is taken as 10 items whatever pageCount was: 10 results
                        // means another page may follow, and 7 means this was the last.
                        view.onHasMore(fans.size() == 10);
                    } else if (pageIndex > 1) {
                        view.onHasMore(false);
                    } else {
                        view.hideLoading();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void removeBlackList(int userId) {
        // The user id is appended straight to the URL and the JSON body is empty, so id 42 posts
        // to removeBlackListUrl followed by "42".
        HttpUtil.postJson(context, ApiUrls.removeBlackListUrl + userId, "", new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                if ((response != null) & (response.body() != null)) {
                    if (response.body().getCode() == 0) {
                        view.onBlackListRemoved();
                    } else {
                        // A non-zero code surfaces the server's message as a toast instead of
                        // going through the view.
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
