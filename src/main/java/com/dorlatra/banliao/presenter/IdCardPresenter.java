/*
 * Runs ID-card verification step by step and reports each result to the IdAuthView. Images are
 * uploaded to get URLs, and the front URL is sent for recognition, which returns name and number.
 * The back URL is checked on its own, and submitIdCard then posts all four values. Only the upload
 * failure path and the final submit touch the loading dialog; recognition and the back check
 * report errors through view callbacks instead. startHelper runs in the constructor, and handle
 * closes the view on EventCode.CODE_2.
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.IdNumberBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.callback.UploadCallback;
import com.dorlatra.banliao.contract.IdAuthContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.event.EventCode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证认证 Presenter
 */
public class IdCardPresenter extends BasePresenter<IdAuthContract.IdAuthView> implements IdAuthContract.IdCardContract {

    @Inject
    public IdCardPresenter() {
        // Started once per instance so that handle can receive operation codes.
        startHelper();
    }

    @Override
    public void uploadImages(List<File> files) {
        // The upload uses the same endpoint and response type as AuthPresenter.uploadAuthPhoto,
        // but the whole URL list goes to the view.
        HttpUtil.postFiles(context, ApiUrls.uploadFileUrl, files, new UploadCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                if (response == null || response.body() == null) {
                    LoadingDialogHelper.dismissLoading();
                    ToastUtils.showToast(context, response.message());
                    return;
                }

                if (response.body().getCode() == 0) {
                    // On code 0 the list goes to the view unchecked, so it may be null or empty.
                    ArrayList<String> list = response.body().data;
                    //上传成功通知view调用接口
                    view.onListLoaded(list);

                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<String>>> response) {
                // A transport failure closes the dialog and shows a generic long toast.
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showLongToast(context, "上传失败");
            }
        });
    }

    /**
     * Sends the front image URL for recognition. Only the first IdNumberBean of the returned list
     * reaches the view; a null or empty list goes to view.onUploadError with the server message.
     */
    @Override
    public void recognizeIdFront(String idFrontUrl) {

        Map<String, String> params = new HashMap<>();
        params.put("idFrontUrl", idFrontUrl);

        HttpUtil.postJson(context, ApiUrls.getUserIdNumberUrl, JsonUtils.toJson(params), new JsonCallback<BaseResponse<ArrayList<IdNumberBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<IdNumberBean>>> response) {
                // An HTTP message is used when there is no body; otherwise the server's message is
                // used. For example, a body with code 1 sends its getMessage text to
                // onUploadError.
                if (response.body() == null || response.body().code != 0) {
                    view.onUploadError(response.body() == null ? response.message() : response.body().getMessage());
                    return;
                }

                if (response.body().getData() != null && response.body().getData().size() > 0)
                    view.onIdNumberRecognized(response.body().getData().get(0));//通知view成功识别
                else {
                    view.onUploadError(response.body().getMessage());
                }

            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<IdNumberBean>>> response) {
                super.onError(response);
                // After the base error handling, a fixed retry message is passed to the view.
                view.onUploadError("上传失败请重试");
            }
        });
    }

    @Override
    public void checkIdBack(String idBackUrl) {
        Map<String, String> params = new HashMap<>();
        // The back image goes under "idBgUrl", the same key submitIdCard uses for it.
        params.put("idBgUrl", idBackUrl);

        HttpUtil.postJson(context, ApiUrls.checkUserIdBackgroundUrl, JsonUtils.toJson(params), new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // With no body, nothing is reported. With a non-zero code, the server's message
                // goes to onIdCheckError.
                if (response.body() == null || response.body().code != 0) {
                    if (response.body() != null)
                        view.onIdCheckError(response.body().getMessage());
                    return;
                }

                // On success, the URL the caller passed in is echoed back, so the view receives
                // the exact URL that was checked.
                view.onBackImageUploaded(idBackUrl);
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                view.onIdCheckError("上传失败请重试");
            }
        });

    }

    @Override
    public void submitIdCard(String realName, String idNumber, String idFrontUrl, String idBackUrl) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("realName", realName);
            jsonObject.put("idNumber", idNumber);
            jsonObject.put("idFrontUrl", idFrontUrl);
            jsonObject.put("idBgUrl", idBackUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This endpoint differs from insertRealNameAuthInfoAltUrl, which AuthPresenter uses with
        // the extra selfie field.
        HttpUtil.postJson(context, ApiUrls.insertRealNameAuthInfoUrl, jsonObject.toString(), new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                LoadingDialogHelper.dismissLoading();

                if (response == null || response.body() == null)
                    return;

                // Code 0 with null or empty data falls to the else branch and toasts the server
                // message instead of showing the dialog.
                if (response.body().getCode() == 0 && response.body().getData() != null && !response.body().getData().isEmpty()) {
                    view.showVerifiedDialog(response.body().getData().get(0));
                } else {
                    ToastUtils.showToast(context, response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
                view.onUploadError("上传失败请重试");
            }
        });
    }

    @Override
    public void handle(int operation, Object data) {
        super.handle(operation, data);
        switch (operation) {
            // Operation CODE_2 closes the view. Any other code only gets the base handling.
            case EventCode.CODE_2:
                view.onFinish();
                break;
        }
    }
}
