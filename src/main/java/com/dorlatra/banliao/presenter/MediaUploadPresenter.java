/*
 * Manages album photos. Photos are uploaded to the shared upload endpoint, their URLs are
 * registered through addPhotos, and items are deleted by id through removeItem. Each successful
 * change ends in loadUserInfo, which re-caches the profile under "userinfo" and tells the view to
 * refresh its photos. handle forwards CODE_5 to the view as onVipOpened.
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.callback.UploadCallback;
import com.dorlatra.banliao.contract.AlbumContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.event.EventCode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaUploadPresenter extends BasePresenter<AlbumContract.MediaUploadView> implements AlbumContract.IMediaUploadPresenter {

    @Inject
    public MediaUploadPresenter() {
        super();
        startHelper();
    }

    /**
     * Dismisses the loading dialog as soon as the upload replies, before addPhotos and the refresh
     * finish. On code 0 each returned URL becomes a {"urlPhoto": url} object, so two URLs a and b
     * give [{"urlPhoto":"a"},{"urlPhoto":"b"}].
     */
    @Override
    public void uploadPhotos(List<File> fileList) {
        HttpUtil.postFiles(context, ApiUrls.uploadFileUrl, fileList, new UploadCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                LoadingDialogHelper.dismissLoading();
                if (response == null || response.body() == null) {
                    LoadingDialogHelper.dismissLoading();
                    ToastUtils.showToast(context, response.message());
                    return;
                }
                if (response.body().getCode() == 0) {
                    ArrayList<String> urlList = response.body().data;
                    JSONArray array = new JSONArray();
                    for (String url : urlList) {
                        Map<String, String> map = new HashMap<>();
                        map.put("urlPhoto", url);
                        array.put(new JSONObject(map));
                    }
                    ToastUtils.showToast(context, "");
                    addPhotos(array.toString());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<String>>> response) {
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showLongToast(context, "");
            }
        });
    }

    @Override
    public void addPhotos(String params) {
        HttpUtil.postJson(context, ApiUrls.addPhotosUrl, params, new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // A code-0 reply shows nothing itself; the view is updated through the
                // loadUserInfo refresh.
                if (response.body() != null && response.body().code == 0) {
                    loadUserInfo();
                } else if (response.body() != null) {
                    ToastUtils.showToast(context, response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
            }
        });
    }

    /**
     * The item id is appended directly to the delete endpoint and the body is an empty string;
     * only a code-0 reply triggers a refresh.
     */
    @Override
    public void removeItem(String itemId) {
        HttpUtil.postJson(context, ApiUrls.deletePhotosUrl + "" + itemId, "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response == null || response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    loadUserInfo();
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Calls refreshPhotos on success and on a network error, but not on a non-zero code or on
     * empty data.
     */
    public void loadUserInfo() {
        HttpUtil.get(context, ApiUrls.getUserInfoUrl, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                if (response != null && response.body() != null && response.body().getCode() == 0
                        && response.body().getData().size() > 0 && response.body().getData().get(0) != null) {
                    UserInfo userInfo = response.body().getData().get(0);
                    PreferenceUtils.saveObject(context, userInfo, "userinfo", "userinfo");
                    view.refreshPhotos();
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                super.onError(response);
                view.refreshPhotos();
            }
        });
    }

    @Override
    public void handle(int messageCode, Object object) {
        super.handle(messageCode, object);
        // Returns early when no view is attached, so a CODE_5 event arriving then is dropped
        // instead of calling onVipOpened on null.
        if (view == null) return;
        switch (messageCode) {
            case EventCode.CODE_5:
                view.onVipOpened();
                break;

        }
    }
}
