/*
 * Submits an identity number for checking on the server and reports pass or fail to the attached
 * view.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.PhoneCodeContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RealNameAuthPresenter extends BasePresenter<PhoneCodeContract.PhoneCodeView> {

    @Inject
    public RealNameAuthPresenter() {
    }

    public void submitIdNumber(String idNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("idNumber", idNumber);
        // Gson turns the one-entry map into a JSON object with a single idNumber field, which is
        // sent as the POST body.
        String json = new Gson().toJson(params);
        HttpUtil.postJson(context, ApiUrls.checkUserIdNumberUrl, json, new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // The view may be detached before the reply arrives; a null view skips the result.
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    view.onIdNumberCheckPassed();
                } else if (response.body() != null) {
                    view.onIdNumberCheckFailed();
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                // Transport or parse errors are also reported to the view as a failed check.
                if (view != null) {
                    view.onIdNumberCheckFailed();
                }
            }
        });
    }
}
