/*
 * Presenter for a paged user list: loadPage fetches one page and loadLatestUsers fetches a single
 * list that replaces what is shown. Both use a page size of 10 to decide whether more pages exist,
 * whatever pageCount was requested. Only code-0 responses reach the view, and errors go only to
 * the base callback.
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.UserListBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.UserListContract;
import com.dorlatra.banliao.http.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class UserListPresenter extends BasePresenter<UserListContract.UserListView>
        implements UserListContract.UserListPresenter {
   
    @Inject
    public UserListPresenter() {}

    @Override
    public void loadPage(final int pageIndex, int pageCount) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageCount", String.valueOf(pageCount));
        HttpUtil.getWithParams(context, ApiUrls.findGuardUsersUrl, params, new JsonCallback<BaseResponse<ArrayList<UserListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserListBean>>> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserListBean> userListBeans = response.body().data;
                    if (userListBeans != null && userListBeans.size() > 0) {
                        // Page numbering starts at 1: page 1 replaces the list, while later pages
                        // are added to it.
                        view.showUsers(userListBeans, pageIndex == 1);
                        // More pages are assumed only when exactly 10 rows arrive; with pageCount
                        // 20, a full page of 20 reports no more pages.
                        view.onHasMore(userListBeans.size() == 10);
                    } else {
                        // An empty later page just ends paging and keeps the rows already shown,
                        // while an empty first page shows the empty state.
                        if (pageIndex > 1) {
                            view.onHasMore(false);
                        } else {
                            view.showEmpty();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserListBean>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void loadLatestUsers() {
        HttpUtil.get(context, ApiUrls.getMyGuardUserUrl, new JsonCallback<BaseResponse<ArrayList<UserListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserListBean>>> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserListBean> userListBeans = response.body().data;
                    if (userListBeans != null && userListBeans.size() > 0) {
                        // Always replaces the list, and uses the same 10-row rule to decide
                        // whether more pages exist.
                        view.showUsers(userListBeans, true);
                        view.onHasMore(userListBeans.size() == 10);
                    } else {
                        view.showEmpty();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserListBean>>> response) {
                super.onError(response);
            }
        });
    }
}
