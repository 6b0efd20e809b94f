/*
 * Drives the report-a-user screen through network calls whose results go to a
 * ReportContract.ReportView. Report types are loaded on their own. A report goes through one of
 * two routes. One uploads the pictures first and feeds the returned URLs into reportUser. The
 * other calls reportUser directly with paths the caller already has. Every callback drops the
 * response when no view is attached. An error always hides the loading state.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.ReportTypeBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.callback.UploadCallback;
import com.dorlatra.banliao.contract.ReportContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ReportUserPresenter extends BasePresenter<ReportContract.ReportView> {

    @Inject
    public ReportUserPresenter() {
    }

    /**
     * Appending "" leaves the URL unchanged. With code 0 the type list goes to the view as is,
     * even if it is null. A null body reaches neither branch, so the view is not notified.
     */
    public void loadReportTypes() {
        HttpUtil.get(context, ApiUrls.tipoffsSubjectUrl + "", new JsonCallback<BaseResponse<ArrayList<ReportTypeBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ReportTypeBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    view.showReportTypes(response.body().getData());
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ReportTypeBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Uploads the files first and sends the report only after the upload returns code 0. If the
     * upload fails, no report is sent. userId, typeId and content are final so the upload callback
     * can pass them on.
     */
    public void uploadPicsAndReport(List<File> files, final int userId, final int typeId, final String content) {
        HttpUtil.postFiles(context, ApiUrls.uploadFileUrl, files, new UploadCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<String> urls = response.body().getData();
                    // A null URL list becomes an empty array, so the report is still sent, with an
                    // empty pics value.
                    reportUser(urls != null ? urls.toArray(new String[0]) : new String[0], userId, typeId, content);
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
     * Joins paths with commas and no spaces. For example, ["a.jpg", "b.jpg"] gives "a.jpg,b.jpg",
     * one path gives just that path, and an empty array gives "".
     */
    public void reportUser(String[] paths, int userId, int typeId, String content) {
        StringBuilder pics = new StringBuilder();
        for (String path : paths) {
            if (pics.length() > 0) {
                pics.append(",");
            }
            pics.append(path);
        }
        // The four fields are sent as strings in a JSON object built by Gson. Their order in the
        // JSON does not matter because the map is a HashMap.
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("tipoffId", String.valueOf(typeId));
        params.put("content", content);
        params.put("pics", pics.toString());
        String json = new Gson().toJson(params);
        HttpUtil.postJson(context, ApiUrls.addTipoffsRecordUrl, json, new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    view.showSubmitSuccess();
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
