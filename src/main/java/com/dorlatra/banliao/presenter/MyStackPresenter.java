/*
 * Updates the profile's head picture and voice clip, each in two chained requests: the files are
 * uploaded to the shared upload endpoint, and the first URL that comes back is sent to a save
 * endpoint. uploadBackground chains into saveBackground, and uploadAudio into saveAudio. On the
 * picture path, LoadingDialogHelper's dialog is dismissed when saving answers or when either step
 * fails; the audio path never touches that dialog. After saving audio, the returned user record is
 * cached in preferences and the view refreshes.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.callback.UploadCallback;
import com.dorlatra.banliao.contract.MyStackContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MyStackPresenter extends BasePresenter<MyStackContract.MyStackView> {

    @Inject
    public MyStackPresenter() {
    }

    public void uploadBackground(File file) {
        // The same upload URL serves both paths here; this one sends a single file.
        HttpUtil.postFile(context, ApiUrls.uploadFileUrl, file, new UploadCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<String> urls = response.body().getData();
                    if (urls != null && urls.size() > 0) {
                        // The dialog is left open on upload success because saveBackground
                        // dismisses it when the second request answers.
                        saveBackground(urls.get(0));
                    }
                } else if (response.body() != null) {
                    // A rejected upload closes the dialog here, since saveBackground will not run
                    // to close it.
                    LoadingDialogHelper.dismissLoading();
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<String>>> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public void saveBackground(final String url) {
        Map<String, String> params = new HashMap<>();
        // The new URL is sent under the key headPicUrl as a one-entry JSON object.
        params.put("headPicUrl", url);
        String json = new Gson().toJson(params);
        HttpUtil.postJson(context, ApiUrls.modifyHeadPicUrl, json, new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // Dismissed before the view check, so the dialog closes even when the view has
                // already been detached.
                LoadingDialogHelper.dismissLoading();
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    // The view receives the URL captured from the call, not anything read from the
                    // response body.
                    view.showBackground(url);
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public void uploadAudio(List<File> files) {
        // All files go in one request, but only the first returned URL is saved; for example, two
        // files yielding two URLs save just the first.
        HttpUtil.postFiles(context, ApiUrls.uploadFileUrl, files, new UploadCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<String> urls = response.body().getData();
                    if (urls != null && urls.size() > 0) {
                        // Unlike the picture path, this success branch and its failure branches
                        // leave the loading dialog alone.
                        saveAudio(urls.get(0));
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

    public void saveAudio(String url) {
        Map<String, String> params = new HashMap<>();
        // The clip URL is stored under audioUrl in the basic-info update body.
        params.put("audioUrl", url);
        String json = new Gson().toJson(params);
        HttpUtil.postJson(context, ApiUrls.updateBasicInfoUrl, json, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserInfo> users = response.body().getData();
                    if (users != null && users.size() > 0 && users.get(0) != null) {
                        // The user is cached under name and key "userinfo", the same slot
                        // MyVideoPresenter writes after saving a video.
                        PreferenceUtils.saveObject(context, users.get(0), "userinfo", "userinfo");
                    }
                    // The refresh runs on any code 0, even when no user record came back and the
                    // cache was not updated.
                    view.refreshUserInfo();
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }
}
