/*
 * Fetches a single hot topic by id for a HotTopicDetailContract.HotTopicDetailView and shows the
 * first record the server returns.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.HotTopicBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.HotTopicDetailContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import javax.inject.Inject;

public class TopicDetailPresenter extends BasePresenter<HotTopicDetailContract.HotTopicDetailView> {

    @Inject
    public TopicDetailPresenter() {
    }

    public void getTopicDetail(int topicId) {
        // topicId is appended directly to the URL. For example, id 7 gives getTopicUrl + "7".
        HttpUtil.get(context, ApiUrls.getTopicUrl + topicId, new JsonCallback<BaseResponse<ArrayList<HotTopicBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<HotTopicBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<HotTopicBean> topics = response.body().getData();
                    // Only the first topic is shown. An empty or null list reaches no view
                    // callback, so the loading state stays as it was.
                    if (topics != null && topics.size() > 0) {
                        view.showTopicDetail(topics.get(0));
                    }
                } else if (response.body() != null) {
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
