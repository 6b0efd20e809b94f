/*
 * Handles the upload and submission steps of video authentication for a MediaUploadView:
 * uploadFilesWithType() posts files and hands the first returned URL to the view, and
 * submitVideoAuth() posts two strings as JSON. The LoadingDialogHelper dialog is dismissed on
 * every failure path and after any submission reply, but stays open after a successful upload.
 * Upload failures are also shown as toasts through ToastUtils.
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.VideoAuthBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.callback.UploadCallback;
import com.dorlatra.banliao.contract.MediaUploadContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAuthPresenter extends BasePresenter<MediaUploadContract.MediaUploadView>
        implements MediaUploadContract.MediaUploadPresenter {

    @Inject
    public VideoAuthPresenter() {

    }

    /**
     * type only decides which view method gets the first URL: 1 calls showUploadUrl, any other
     * value calls showUploadError with that same URL.
     */
    @Override
    public void uploadFilesWithType(List<File> list, final int type) {
        HttpUtil.postFiles(context, ApiUrls.uploadFileUrl, list,
                new UploadCallback<BaseResponse<ArrayList<String>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                        // A missing body dismisses the loading dialog and toasts the response's
                        // own message rather than a server message.
                        if (response == null || response.body() == null) {
                            LoadingDialogHelper.dismissLoading();
                            ToastUtils.showToast(context,response.message());
                            return;
                        }
                        if (response != null && response.body() != null && response.body().getCode() == 0) {
                            ArrayList<String> strs = response.body().data;
                            if (strs != null && strs.size() > 0) {
                                if (type == 1)
                                    view.showUploadUrl(strs.get(0));
                                else
                                    view.showUploadError(strs.get(0));
                                // Returning here skips the dismissal below, so after a successful
                                // upload the dialog stays open.
                                return;
                            }
                        }
                        // Reached for a non-zero code or an empty or missing URL list; the
                        // server's message from the body is toasted.
                        LoadingDialogHelper.dismissLoading();
                        ToastUtils.showToast(context, response.body().getMessage());
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<String>>> response) {
                        LoadingDialogHelper.dismissLoading();
                        ToastUtils.showLongToast(context,"");
                    }
                });
    }

    @Override
    public void submitVideoAuth(String pic, String video) {
        // The JSON body carries both strings; a JSONException while building it is only printed,
        // and the request is still sent with whatever was put.
        JSONObject param = new JSONObject();
        try {
            param.put("videoUrl", pic);
            param.put("", video);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtil.postJson(context, ApiUrls.insertSelfieAuthInfoUrl, param.toString(),
                new JsonCallback<BaseResponse<ArrayList<VideoAuthBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<VideoAuthBean>>> response) {
                        // Dismissed for every reply; only code 0 tells the view the submission is
                        // done, and other codes stay silent.
                        LoadingDialogHelper.dismissLoading();
                        if (response != null && response.body() != null && response.body().getCode() == 0) {
                            view.showUploadDone();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<VideoAuthBean>>> response) {
                        super.onError(response);
                        LoadingDialogHelper.dismissLoading();
                    }
                });
    }
}
