/*
 * Sends the user's feedback text to the server as a JSON body and reports the result to the
 * attached view. submitFeedback puts the text into a one-key map, turns it into JSON with Gson and
 * posts it. The callback checks that a view is still attached before using it, because the reply
 * can arrive after the screen is gone. A network error runs the shared error handling and then
 * hides the loading indicator.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.PasswordContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class FeedBackPresenter extends BasePresenter<PasswordContract.PasswordView> {

    @Inject
    public FeedBackPresenter() {
    }

    public void submitFeedback(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        // The body is a single JSON object whose only key is content.
        String json = new Gson().toJson(params);
        HttpUtil.postJson(context, ApiUrls.addUserSuggestionUrl, json, new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (view == null) {
                    return;
                }
                // Code 0 counts as success. Any other code shows the server's message, and a
                // missing body does nothing at all.
                if (response.body() != null && response.body().getCode() == 0) {
                    view.showFeedbackSent();
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                // The shared error handling in super runs first. The loading indicator is hidden
                // only if a view is still attached.
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }
}
