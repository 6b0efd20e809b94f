/*
 * Loads another user's profile by id, caches the first returned UserOtherBean in preferences keyed
 * by that id, and shows it. The constructor starts the helper, and handle reacts to event CODE_3
 * by calling onConversationDeleted, skipping that call when no view is attached.
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.UserDetailContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.event.EventCode;

import java.util.ArrayList;

import javax.inject.Inject;

public class UserOtherPresenter extends BasePresenter<UserDetailContract.UserDetailView> implements UserDetailContract.UserDetailPresenter {

    @Inject
    public UserOtherPresenter() {
        startHelper();
    }

    @Override
    public void handle(int what, Object data) {
        super.handle(what, data);
        // Base handling still runs before this guard, so a null view skips only the view call.
        if(view == null)
            return;
        if(what == EventCode.CODE_3) {
            view.onConversationDeleted();
        }
    }

    @Override
    public void loadUserDetail(String userId) {
        // The id is appended directly to the URL. Only the first user in the list is used, and an
        // empty list does nothing.
        HttpUtil.get(context, ApiUrls.hxUserInfoUrl + userId, new JsonCallback<BaseResponse<ArrayList<UserOtherBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                if(response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserOtherBean> userList = response.body().getData();
                    if(userList != null && userList.size() > 0) {
                        UserOtherBean userBean = userList.get(0);
                        // userId is both the preference name and the key, so each viewed user gets
                        // a separate cached entry.
                        PreferenceUtils.saveObject(context, userBean,
                                userId, userId);
                        if(userBean != null) {
                            view.showUserDetail(userBean);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                super.onError(response);
            }
        });
    }
}
