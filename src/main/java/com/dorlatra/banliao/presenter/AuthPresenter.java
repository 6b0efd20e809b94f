/*
 * Uploads verification files and submits identity, selfie and video verification records, passing
 * each server result to the AuthView. uploadAuthPhoto posts the files and hands the first returned
 * URL to the view. The submit methods each build a JSON body from the URLs they are given and post
 * it to their own endpoint. All callbacks share the inherited context and view and report failures
 * as toasts. The upload success path leaves the loading dialog open, while each submit callback
 * closes it first thing.
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.IdNumberBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.VideoAuthBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.callback.UploadCallback;
import com.dorlatra.banliao.contract.AuthenticationContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传照片Presenter
 */
public class AuthPresenter extends BasePresenter<AuthenticationContract.AuthView> implements AuthenticationContract.AuthContract {

    /**
     * Empty injectable constructor; unlike the other presenters shown, it does not call
     * startHelper.
     */
    @Inject
    public AuthPresenter() {

    }

    /**
     * Type 1 sends the first uploaded path to onCoverUploaded; any other type sends it to
     * submitAuth. On success the loading dialog stays open, and every failure branch
     * closes it.
     */
    @Override
    public void uploadAuthPhoto(List<File> files, final int type) {

        //上传
        HttpUtil.postFiles(context, ApiUrls.uploadFileUrl, files, new UploadCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {

                // With no response or no body, the dialog is closed, and a toast is shown only if
                // the response object itself exists to supply a message.
                if (response == null || response.body() == null) {
                    LoadingDialogHelper.dismissLoading();
                    if (response != null)
                        ToastUtils.showToast(context, response.message());
                    return;
                }

                // A body code of 0 is the success signal here, as in every callback in these
                // presenters; any other code shows the server's message.
                if (response.body().getCode() == 0) {
                    ArrayList<String> list = response.body().data;
                    // A successful code with a null or empty URL list still counts as a failed
                    // upload. Only index 0 is used, even when several files were sent.
                    if (list != null && list.size() > 0) {
                        //上传成功通知view
                        if (type == 1)
                            view.onCoverUploaded(list.get(0));
                        else
                            view.submitAuth(list.get(0));
                    } else {
                        LoadingDialogHelper.dismissLoading();
                        ToastUtils.showLongToast(context, "上传失败");
                    }
                } else {
                    LoadingDialogHelper.dismissLoading();
                    ToastUtils.showToast(context, response.body().getMessage());
                }

            }

            // A transport-level failure closes the dialog and shows a generic long toast instead
            // of any server text.
            @Override
            public void onError(Response<BaseResponse<ArrayList<String>>> response) {
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showLongToast(context, "上传失败");
            }
        });

    }

    @Override
    public void submitVideoAuth(String videoUrl, String picUrl) {

        // With org.json, put with a null value removes the key, so a null videoUrl or picUrl is
        // left out of the body rather than sent as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("videoUrl", videoUrl);
            jsonObject.put("picUrl", picUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply is typed as a list of VideoAuthBean, but only its code is read;
        // onVideoUploaded takes no data.
        HttpUtil.postJson(context, ApiUrls.insertSelfieAuthInfoUrl, jsonObject.toString(), new JsonCallback<BaseResponse<ArrayList<VideoAuthBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<VideoAuthBean>>> response) {
                // Closing the dialog before any check means it is also closed when the response or
                // body is null, which then returns without a toast.
                LoadingDialogHelper.dismissLoading();

                if (response == null || response.body() == null)
                    return;

                if (response.body().getCode() == 0) {
                    view.onVideoUploaded();
                } else {
                    ToastUtils.showToast(context, response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<VideoAuthBean>>> response) {
                // The base callback's own error handling runs first, then the dialog is closed; no
                // extra toast is added here.
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
            }
        });
    }

    @Override
    public void submitIdAuth(IdNumberBean idNumberBean, String back, String selfie) {

        JSONObject jsonObject = new JSONObject();
        try {
            // The name, number and front URL come from the recognized bean, while the back and
            // selfie URLs come from the parameters.
            jsonObject.put("realName", idNumberBean.getRealName());
            jsonObject.put("idNumber", idNumberBean.getIdNumber());
            jsonObject.put("idFrontUrl", idNumberBean.getIdFrontUrl());
            jsonObject.put("idBgUrl", back);
            jsonObject.put("idSelfUrl", selfie);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //上传至服务器
        HttpUtil.postJson(context, ApiUrls.insertRealNameAuthInfoAltUrl, jsonObject.toString(), new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {

                LoadingDialogHelper.dismissLoading();

                if (response == null || response.body() == null)
                    return;

                if (response.body().getCode() == 0) {
                    // On code 0, only the first UserInfo in the data list is passed to the
                    // verified dialog.
                    view.showVerifiedDialog(response.body().getData().get(0));
                } else {
                    ToastUtils.showToast(context, response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
                // Unlike the video path, a failed real-name submission adds its own long toast
                // after the base handling.
                ToastUtils.showLongToast(context, "认证失败");
            }
        });
    }

    /**
     * Sends only the selfie, under the same "idSelfUrl" key as submitIdAuth, and reports success
     * through the same showVerifiedDialog callback.
     */
    @Override
    public void submitSelfAuth(String selfie) {

        JSONObject jsonObject = new JSONObject();
        try {
            // The body has only this one key, so name, number and ID images are not sent on this
            // path.
            jsonObject.put("idSelfUrl", selfie);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //上传至服务器
        HttpUtil.postJson(context, ApiUrls.truePersonAuthUrl, jsonObject.toString(), new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {

                LoadingDialogHelper.dismissLoading();

                if (response == null || response.body() == null)
                    return;

                if (response.body().getCode() == 0) {
                    view.showVerifiedDialog(response.body().getData().get(0));
                } else {
                    ToastUtils.showToast(context, response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                // Error handling matches submitIdAuth: base handling, dialog closed, then the same
                // long toast.
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showLongToast(context, "认证失败");
            }
        });
    }
}
