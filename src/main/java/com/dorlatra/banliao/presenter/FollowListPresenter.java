/*
 * Loads the users who visited the current user and passes helper actions on to the follow-list
 * view. The constructor calls startHelper. loadVisitors makes one GET request and uses the reply
 * to choose between showing the list and showing the empty state. handle first runs the base
 * handling and then reacts to one action code.
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.FollowListContract;
import com.dorlatra.banliao.http.HttpUtil;

import java.util.ArrayList;

import javax.inject.Inject;

public class FollowListPresenter extends BasePresenter<FollowListContract.FollowListView>
        implements FollowListContract.FollowListPresenter {
    @Inject
    public FollowListPresenter() {
        // In this package, only the presenters that override handle call startHelper in their
        // constructor.
        startHelper();
    }

    @Override
    public void loadVisitors() {
        HttpUtil.get(context, ApiUrls.findAllVisitorsUrl, new JsonCallback<BaseResponse<ArrayList<UserOtherBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                // The view is called only when the body has code 0. Other codes, or a missing
                // body, leave the view untouched.
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserOtherBean> userOtherBeans = response.body().data;
                    // A null list and an empty list both lead to the empty state, so showVisitors
                    // always gets at least one user.
                    if (userOtherBeans != null && userOtherBeans.size() > 0) {
                        view.showVisitors(userOtherBeans);
                    } else {
                        view.showNoVisitors();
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
    public void handle(int action, Object entity) {
        // The base handling runs first, even when no view is attached. The null check below covers
        // only this class's own dispatch.
        super.handle(action, entity);

        if (view == null)
            return;

        switch (action) {
            // Action 5 is the only code handled here. Every other action stops after the base
            // handling.
            case 5:
                view.onVipOpened();
                break;
        }
    }

}
