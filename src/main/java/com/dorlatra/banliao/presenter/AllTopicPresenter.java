/*
 * Fetches the full topic list with one GET request and passes the result to the hot-topic list
 * view. The callback runs once the request finishes. Code 0 delivers the list as returned, even
 * when it is null or empty. Any other code with a body shows the server's message. A transport
 * error only hides the loading indicator.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.HotTopicBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.HotTopicListContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import javax.inject.Inject;

public class AllTopicPresenter extends BasePresenter<HotTopicListContract.HotTopicListView> {

    @Inject
    public AllTopicPresenter() {
    }

    public void getAllTopics() {
        HttpUtil.get(context, ApiUrls.findAllTopicsUrl, new JsonCallback<BaseResponse<ArrayList<HotTopicBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<HotTopicBean>>> response) {
                // Returns without doing anything when no view is attached by the time the response
                // arrives.
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    view.showHotTopics(response.body().getData());
                } else if (response.body() != null) {
                    // A null body matches neither branch, so nothing is shown and the loading
                    // state is left as it is.
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<HotTopicBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }
}
