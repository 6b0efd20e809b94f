/*
 * Sends a caller-built JSON string to the basic-info update endpoint while the loading dialog is
 * shown. On code 0 with a non-null first user, it toasts, stores that user in preferences under
 * the name and key "userinfo", and then calls onUserInfoUpdated on the view.
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.MessageContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;

import java.util.ArrayList;

import javax.inject.Inject;

public class UserInfoPresenter extends BasePresenter<MessageContract.MessageView> implements MessageContract.MessagePresenter {
    @Inject
    public UserInfoPresenter() {}

    @Override
    public void updateBasicInfo(String json) {
        // The dialog is closed at the start of onSuccess and again in onError, so both outcomes
        // dismiss it.
        LoadingDialogHelper.showLoading(context, "");
        HttpUtil.postJson(context, ApiUrls.updateBasicInfoUrl, json, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                LoadingDialogHelper.dismissLoading();
                // A null response, null body or non-zero code leaves both the preferences and the
                // view untouched.
                if(response != null && response.body() != null && response.body().getCode() == 0) {
                    if(response.body().getData().size() > 0 && response.body().getData().get(0) != null) {
                        ToastUtils.showToast(context, "");
                        PreferenceUtils.saveObject(context, response.body().getData().get(0), "userinfo", "userinfo");
                        view.onUserInfoUpdated();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
            }
        });
    }
}
