/*
 * Loads the full set of labels and saves the user's chosen labels for a LabelContract.LabelView.
 * The two requests are independent GET and POST calls. Each reports code 0 as success and any
 * other code as the server's message. A missing view makes a callback do nothing, and a network
 * error hides the loading state.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.LabelBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.LabelContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import javax.inject.Inject;

public class SelectLabelPresenter extends BasePresenter<LabelContract.LabelView> {

    @Inject
    public SelectLabelPresenter() {
    }

    public void loadLabels() {
        // The URL is fixed, so every call fetches the same complete list. The data goes to
        // showLabels unchanged, including when it is null.
        HttpUtil.get(context, ApiUrls.findAllLabelsUrl, new JsonCallback<BaseResponse<ArrayList<LabelBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<LabelBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    view.showLabels(response.body().getData());
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<LabelBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * body must already be the JSON the server expects, because it is posted exactly as given. A
     * non-zero code shows the server's message instead of showSaveSuccess.
     */
    public void saveLabels(String body) {
        HttpUtil.postJson(context, ApiUrls.updateUserLabelsUrl, body, new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    view.showSaveSuccess();
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }
}
