/*
 * Loads the current user's profile and real-name verification record for the real-name view. The
 * profile is not handed to the view directly. Its first entry is stored in preferences under the
 * "userinfo" key, and then the view is told to redraw its auth status. The constructor starts the
 * base presenter's helper. handle reloads the profile when action 2 or 17 arrives, so those events
 * refresh the shown status.
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserRealNameBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.RealNameContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.PreferenceUtils;

import java.util.ArrayList;

import javax.inject.Inject;

public class AuthCenterPresenter extends BasePresenter<RealNameContract.RealNameView> implements RealNameContract.RealNamePresenter {

    @Inject
    public AuthCenterPresenter() {
        startHelper();
    }

    @Override
    public void loadUserInfo() {
        HttpUtil.get(context, ApiUrls.getUserInfoUrl, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                if (response != null && response.body() != null && response.body().getCode() == 0) {
                    // Only the first record is saved, and only when the list is non-empty; an
                    // empty list still reaches showAuthStatus below.
                    if (response.body().getData().size() > 0 && response.body().getData().get(0) != null) {
                        UserInfo info = response.body().getData().get(0);
                        PreferenceUtils.saveObject(context, info, "userinfo", "userinfo");
                    }
                    view.showAuthStatus();
                } else {
                    // showAuthStatus runs for every outcome of this request: success, a rejected
                    // code, and a transport error. A message is added only when a body came back.
                    view.showAuthStatus();
                    if (response != null && response.body() != null) {
                        view.showMessage(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                super.onError(response);
                view.showAuthStatus();
            }
        });

    }

    @Override
    public void loadRealNameStatus() {
        HttpUtil.get(context, ApiUrls.getRealNameAuthInfoUrl, new JsonCallback<BaseResponse<ArrayList<UserRealNameBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserRealNameBean>>> response) {
                if (response != null && response.body() != null && response.body().getCode() == 0) {
                    // Only a success code with a non-null first record reaches the view; every
                    // other outcome, including transport errors, leaves the view unchanged.
                    if (response.body().getData().size() > 0 && response.body().getData().get(0) != null) {
                        UserRealNameBean info = response.body().getData().get(0);
                        view.showRealNameStatus(info);
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserRealNameBean>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void handle(int action, Object entity) {
        super.handle(action, entity);

        // Runs after super.handle, so the base handling happens even when no view is attached.
        if (view == null)
            return;

        // Actions 2 and 17 trigger a profile reload; every other action goes only to the base
        // class.
        if (action == 2 || action == 17)
            loadUserInfo();
    }

}
