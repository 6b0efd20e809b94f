/*
 * Runs a user search by name for a SearchUserContract.SearchUserView. The key is URL-encoded and
 * sent as a GET. The list that comes back is handed to the view, and the loading state is hidden
 * when no result or an error arrives.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.SearchUserBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.SearchUserContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.lzy.okgo.model.Response;

import android.net.Uri;

import java.util.ArrayList;

import javax.inject.Inject;

public class SearchUserPresenter extends BasePresenter<SearchUserContract.SearchUserView> implements SearchUserContract.SearchUserPresenter {

    @Inject
    public SearchUserPresenter() {
    }

    @Override
    public void searchUser(String nameKey) {
        // Uri.encode percent-encodes the key before it is appended directly to the URL. For
        // example, "a b" becomes "a%20b".
        HttpUtil.get(context, ApiUrls.searchUsersUrl + Uri.encode(nameKey), new JsonCallback<BaseResponse<ArrayList<SearchUserBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<SearchUserBean>>> response) {
                if (view == null) {
                    return;
                }
                // The result goes to the view even when it is null or empty. Only in that empty
                // case does this method hide the loading state as well.
                if (response.body() != null && response.body().getCode() == 0) {
                    view.showSearchResult(response.body().getData());
                    if (response.body().getData() == null || response.body().getData().isEmpty()) {
                        view.hideLoading();
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<SearchUserBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }
}
