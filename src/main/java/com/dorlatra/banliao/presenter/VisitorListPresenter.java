/*
 * Loads the visitor list and tells the view whether a further page may exist, or that the list is
 * empty; operation 5 asks the view to refresh.
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.VisitorList;
import com.dorlatra.banliao.http.HttpUtil;

import java.util.ArrayList;

import javax.inject.Inject;

public class VisitorListPresenter extends BasePresenter<VisitorList.UserListView> implements VisitorList.UserListContract {

    @Inject
    public VisitorListPresenter() {
        startHelper();
    }


    @Override
    public void loadUserList(int type, int userId) {

        // The request URL is the fixed findAllVisitorsUrl with nothing appended.
        HttpUtil.get(context, ApiUrls.findAllVisitorsUrl, new JsonCallback<BaseResponse<ArrayList<UserOtherBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {

                if (response.body() == null || response.body().getCode() != 0)
                    return;

                ArrayList<UserOtherBean> beans = response.body().data;
                if (null != beans && beans.size() > 0) {
                    // Exactly 10 items sets hasMore to true, and 7 sets it to false, so 10 is the
                    // assumed page size.
                    view.onUsersLoaded(beans);
                    //满10条时还可能有更多
                    view.onHasMore(beans.size() == 10);
                } else {//如果数据为空
                    // Code 0 with null or empty data counts as an empty list. A bad code returns
                    // with no view call.
                    view.onEmpty();
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                super.onError(response);
            }
        });

    }

    @Override
    public void handle(int operation, Object data) {
        super.handle(operation, data);
        // Events that arrive after the view is gone are ignored once the base handling has run.
        if (null == view)
            return;

        if (operation == 5) {//刷新
            view.onRefresh();
        }

    }
}
