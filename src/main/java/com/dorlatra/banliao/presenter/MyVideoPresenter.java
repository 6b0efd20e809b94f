/*
 * Manages one user's videos: paged loading, uploading a new video with its thumbnail, saving it,
 * and deleting it. uploadVideo appends the thumbnail to the caller's file list, uploads all the
 * files in one request and hands the first returned URL to saveVideo as the video and the second
 * as the cover. saveVideo caches the returned user record and reports its id to the view.
 * LoadingDialogHelper's dialog is dismissed by each failure branch and by saveVideo's response
 * handling. The constructor runs startHelper(), and event 17 tells the view that user info
 * changed.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.VideoListBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.callback.UploadCallback;
import com.dorlatra.banliao.contract.VideoContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.event.EventCode;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MyVideoPresenter extends BasePresenter<VideoContract.VideoView> {

    @Inject
    public MyVideoPresenter() {
        startHelper();
    }

    public void loadVideos(int userId, int page, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(page));
        params.put("pageCount", String.valueOf(size));
        // The user id goes into the path and paging into query parameters.
        HttpUtil.getWithParams(context, ApiUrls.findUserVideoUrl + userId, params, new JsonCallback<BaseResponse<ArrayList<VideoListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<VideoListBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<VideoListBean> list = response.body().getData();
                    // A null list becomes an empty one, so the view always receives a list; no
                    // has-more or empty-state hook is called here.
                    view.showVideos(list != null ? list : new ArrayList<VideoListBean>());
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<VideoListBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /** Uploads the video and its thumbnail in one request, then saves the video with the thumbnail as the cover. */
    public void uploadVideo(List<File> files, String thumbPath) {
        // This changes the caller's list: the thumbnail goes last, e.g. [video] becomes [video,
        // thumb]. The list must be modifiable, or add throws UnsupportedOperationException.
        files.add(new File(thumbPath));
        HttpUtil.postFiles(context, ApiUrls.uploadFileUrl, files, new UploadCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<String> urls = response.body().getData();
                    if (urls != null && urls.size() > 0) {
                        // The cover is taken from index 1 only when a second URL came back; a
                        // single URL saves the video with an empty cover string.
                        saveVideo(urls.get(0), urls.size() > 1 ? urls.get(1) : "");
                    }
                } else if (response.body() != null) {
                    // A rejected upload closes the dialog here, since saveVideo will not run to
                    // close it.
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

    public void saveVideo(String videoUrl, String coverUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("url", videoUrl);
        // Both URLs are sent as a two-key JSON object; an empty cover is sent as an empty string.
        params.put("coverUrl", coverUrl);
        String json = new Gson().toJson(params);
        HttpUtil.postJson(context, ApiUrls.addVideoUrl, json, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                if (view == null) {
                    return;
                }
                LoadingDialogHelper.dismissLoading();
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserInfo> users = response.body().getData();
                    // userId stays 0 when no user record comes back, and the view is still told of
                    // success, with 0.
                    int userId = 0;
                    if (users != null && users.size() > 0 && users.get(0) != null) {
                        // The user is cached under name and key "userinfo", the same slot
                        // MyStackPresenter writes after saving audio.
                        PreferenceUtils.saveObject(context, users.get(0), "userinfo", "userinfo");
                        userId = users.get(0).getId();
                    }
                    view.onUploadSuccess(userId);
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public void deleteVideo(String videoId) {
        Map<String, String> params = new HashMap<>();
        // The caller's string goes unchanged into the ids field of the JSON body.
        params.put("ids", videoId);
        String json = new Gson().toJson(params);
        HttpUtil.postJson(context, ApiUrls.deleteVideosUrl, json, new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    view.onDeleteSuccess();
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

    @Override
    public void handle(int type, Object o) {
        // Base handling runs first for every event type; the existing comment marks 17 as the
        // change to cached user info.
        super.handle(type, o);
        // 17: the cached user info changed
        if (type == EventCode.CODE_17 && view != null) {
            view.onUserInfoChanged();
        }
    }
}
