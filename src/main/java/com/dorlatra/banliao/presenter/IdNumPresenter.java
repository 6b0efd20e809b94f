/*
 * Handles real-name verification in two requests. uploadFiles sends image files as a multipart
 * upload and passes the URLs the server returns to the view. submitRealNameAuth posts the name,
 * the ID number and two image URLs as JSON. The presenter keeps no state between the two calls, so
 * the URLs reach submitRealNameAuth only through whoever calls it. Each callback returns early
 * once the view is detached, and hides loading after a network error.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.callback.UploadCallback;
import com.dorlatra.banliao.contract.FileUploadContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class IdNumPresenter extends BasePresenter<FileUploadContract.FileUploadView> {

    @Inject
    public IdNumPresenter() {
    }

    public void uploadFiles(List<File> list) {
        // The upload goes through UploadCallback rather than the JsonCallback used by the other
        // requests. The reply is expected to be a list of URL strings.
        HttpUtil.postFiles(context, ApiUrls.uploadFileUrl, list, new UploadCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<String> urls = response.body().getData();
                    // The URLs reach the view only when the list has at least two entries. A reply
                    // with one URL, or with none, is dropped without any message.
                    if (urls != null && urls.size() > 1) {
                        view.showUploadedUrls(urls);
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<String>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * All four values are sent as given, with no checks here.
     */
    public void submitRealNameAuth(String name, String idNumber, String frontUrl, String backUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("idNumber", idNumber);
        params.put("frontUrl", frontUrl);
        params.put("backUrl", backUrl);
        // The four values become one JSON object with the keys name, idNumber, frontUrl and
        // backUrl.
        String json = new Gson().toJson(params);
        HttpUtil.postJson(context, ApiUrls.insertRealNameAuthInfoUrl, json, new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    // The success reply carries no data. The view is only told that the submission
                    // was accepted.
                    view.onRealNameAuthSubmitted();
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
