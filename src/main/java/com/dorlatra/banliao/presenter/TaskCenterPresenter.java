/*
 * Loads the user's task lists for a NewTaskContract.NewTaskView and reacts to award events.
 * loadTasks fetches the nested lists and passes them on unchanged. handle forwards CODE_15 events
 * to the view once the base handling has run.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.NewTaskBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.NewTaskContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.event.EventCode;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import javax.inject.Inject;

public class TaskCenterPresenter extends BasePresenter<NewTaskContract.NewTaskView> {

    @Inject
    public TaskCenterPresenter() {
        // startHelper is called here so it runs once for each presenter built.
        startHelper();
    }

    @Override
    public void handle(int type, Object o) {
        super.handle(type, o);
        // 15: an award was taken (NewTaskAdapter, ChestBinder); the list is reloaded
        if (type == EventCode.CODE_15 && view != null) {
            view.onRewardReceived();
        }
    }

    public void loadTasks() {
        // The data is a list of lists and goes to showTasks as received, without flattening or
        // checking for null. A non-zero code shows the server's message instead.
        HttpUtil.get(context, ApiUrls.findUserTasksUrl, new JsonCallback<BaseResponse<ArrayList<ArrayList<NewTaskBean>>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ArrayList<NewTaskBean>>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    view.showTasks(response.body().getData());
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ArrayList<NewTaskBean>>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }
}
