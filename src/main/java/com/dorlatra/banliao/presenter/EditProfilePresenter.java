/*
 * Drives the profile-editing screen: it fetches and caches the user's profile and the app config,
 * uploads photos, videos and an avatar, and posts profile edits, reporting each outcome to the
 * view. Uploads run as chains of requests. uploadMedia posts files to the shared upload endpoint.
 * For type 1 it hands the returned URLs to addPhotos; for any other type it uploads the file at
 * path through uploadVideo, which then registers both URLs with addVideo. uploadAvatar leads to
 * updateAvatar. Fresh profile data is saved to preferences under the "userinfo" key and name, and
 * the loading dialog is dismissed only at the last step of a chain or where the chain stops early.
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.NeedLoadAgoraSoEvent;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.VideoListBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.callback.UploadCallback;
import com.dorlatra.banliao.contract.EditProfileContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.event.EventCode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A reply counts as successful only when its body's code is 0; any other code is a failure, and
 * several handlers then show the body's message.
 */
public class EditProfilePresenter extends BasePresenter<EditProfileContract.EditProfileView> implements EditProfileContract.EditProfilePresenter {

    @Inject
    public EditProfilePresenter() {
        // Runs on every construction, including instances built by EditProfilePresenterFactory.
        super();
        startHelper();
    }

    /**
     * Ends by calling view.showUserInfo() whether the request succeeds, returns a non-zero code or
     * fails, so the view always redraws from whatever profile is cached; only a code-0 reply with
     * a non-null first element replaces that cache.
     */
    @Override
    public void loadUserInfo() {
        HttpUtil.get(context, ApiUrls.getUserInfoUrl, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                if (response != null && response.body() != null && response.body().getCode() == 0) {
                    // An empty data list or a null first entry leaves the old cached profile in
                    // place but still reaches showUserInfo below.
                    if (response.body().getData().size() > 0 && response.body().getData().get(0) != null) {
                        UserInfo userInfo = response.body().getData().get(0);
                        PreferenceUtils.saveObject(context, userInfo, "userinfo", "userinfo");
                    }
                    view.showUserInfo();
                } else {
                    view.showUserInfo();
                    // A null response or body still refreshes the view, but there is no message to
                    // show.
                    if (response != null && response.body() != null) {
                        view.showMessage(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                // The base callback's error handling runs first, then the view is refreshed from
                // the existing cache.
                super.onError(response);
                view.showUserInfo();
            }
        });
    }

    /**
     * After the upload, type 1 registers every returned URL as a photo. Any other type keeps the
     * first returned URL as the main media URL and uploads the single file at path, whose URL
     * becomes the cover. The loading dialog is not shown here; each branch that stops dismisses
     * it.
     */
    @Override
    public void uploadMedia(List<File> files, int type, String path) {
        HttpUtil.postFiles(context, ApiUrls.uploadFileUrl, files, new UploadCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 0) {
                        ArrayList<String> mediaUrls = response.body().data;
                        // Example: two returned URLs a and b build the body
                        // [{"urlPhoto":"a"},{"urlPhoto":"b"}] for addPhotos.
                        if (type == 1) {
                            JSONArray array = new JSONArray();
                            for (String url : mediaUrls) {
                                Map<String, String> map = new HashMap<>();
                                map.put("urlPhoto", url);
                                array.put(new JSONObject(map));
                            }
                            addPhotos(array.toString());
                        } else {
                            // This local list shadows the files parameter and holds only the file
                            // at path.
                            ArrayList<File> files = new ArrayList<>();
                            files.add(new File(path));
                            // Only the first returned URL is used; it travels on as the url field
                            // of addVideo's body.
                            uploadVideo(mediaUrls.get(0), files);
                        }
                    } else {
                        LoadingDialogHelper.dismissLoading();
                        ToastUtils.showToast(context, response.body().getMessage());
                    }
                } else {
                    LoadingDialogHelper.dismissLoading();
                    // With no body there is no server message, so the response's own message is
                    // shown.
                    ToastUtils.showToast(context, response.message());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<String>>> response) {
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showLongToast(context, "");
            }
        });
    }

    /**
     * Pairs the first URL returned for these files, as coverUrl, with the url passed in, then
     * posts both to addVideo; uploadMedia calls it with the main upload's URL and the file at
     * path.
     */
    @Override
    public void uploadVideo(String url, List<File> files) {
        HttpUtil.postFiles(context, ApiUrls.uploadFileUrl, files, new UploadCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 0) {
                        ArrayList<String> mediaUrls = response.body().data;
                        Map<String, String> map = new HashMap<>();
                        map.put("url", url);
                        map.put("coverUrl", mediaUrls.get(0));
                        // Example: url "v" and a returned URL "c" give an object with url "v" and
                        // coverUrl "c".
                        JSONObject object = new JSONObject(map);
                        addVideo(object.toString());
                    } else {
                        LoadingDialogHelper.dismissLoading();
                        ToastUtils.showToast(context, response.body().getMessage());
                    }
                } else {
                    LoadingDialogHelper.dismissLoading();
                    ToastUtils.showToast(context, response.message());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<String>>> response) {
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showLongToast(context, "");
            }
        });
    }

    /**
     * Last step of the photo chain: it dismisses the loading dialog on any reply and reports 1 to
     * onUploadSuccess, matching uploadMedia's type 1 for photos.
     */
    @Override
    public void addPhotos(String params) {
        HttpUtil.postJson(context, ApiUrls.addPhotosUrl, params, new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                LoadingDialogHelper.dismissLoading();
                if (response.body() != null && response.body().code == 0) {
                    view.onUploadSuccess(1);
                } else if (response.body() != null) {
                    ToastUtils.showToast(context, response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
                // Errors show a fixed message asking the user to retry after a network timeout.
                ToastUtils.showToast(context, "网络超时，请重试");
            }
        });
    }

    /**
     * Last step of the video chain; it reports 0 to onUploadSuccess so the view can tell a video
     * upload from a photo upload (1).
     */
    @Override
    public void addVideo(String params) {
        HttpUtil.postJson(context, ApiUrls.addVideoUrl, params, new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                LoadingDialogHelper.dismissLoading();
                if (response.body() != null && response.body().code == 0) {
                    view.onUploadSuccess(0);
                } else if (response.body() != null) {
                    ToastUtils.showToast(context, response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showToast(context, "网络超时，请重试");
            }
        });
    }

    /**
     * Requests one page of a user's videos. The user id is appended to the endpoint, so userId 42
     * yields findUserVideoUrl + "42". pageIndex and pageCount are sent as string parameters. Only
     * a code-0 reply reaches the view, and errors are left to the base callback.
     */
    @Override
    public void loadVideoList(int userId, int pageIndex, int pageCount) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageCount", String.valueOf(pageCount));
        String url = ApiUrls.findUserVideoUrl + "" + userId;
        HttpUtil.getWithParams(context, url, map, new JsonCallback<BaseResponse<ArrayList<VideoListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<VideoListBean>>> response) {
                if (response != null && response.body().code == 0) {
                    ArrayList<VideoListBean> videoList = response.body().getData();
                    view.showVideoList(videoList);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<VideoListBean>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * On a code-0 reply with a non-null first user, caches that user and passes it to
     * showSignature, the same view call updateSignature uses; any other reply only closes the
     * loading dialog.
     */
    @Override
    public void updateBasicInfo(String params) {
        HttpUtil.postJson(context, ApiUrls.updateBasicInfoUrl, params, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                LoadingDialogHelper.dismissLoading();
                if (response != null && response.body() != null && response.body().getCode() == 0
                        && response.body().getData().size() > 0 && response.body().getData().get(0) != null) {
                    PreferenceUtils.saveObject(context, response.body().getData().get(0),
                            "userinfo", "userinfo");
                    view.showSignature(response.body().getData().get(0));
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Handles the reply exactly as updateBasicInfo does: it dismisses the dialog, then caches and
     * shows the returned user only when data holds a non-null first entry.
     */
    @Override
    public void updateSignature(String params) {
        HttpUtil.postJson(context, ApiUrls.updateSignatureUrl, params, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                LoadingDialogHelper.dismissLoading();
                if (response != null && response.body() != null && response.body().getCode() == 0
                        && response.body().getData().size() > 0 && response.body().getData().get(0) != null) {
                    PreferenceUtils.saveObject(context, response.body().getData().get(0), "userinfo", "userinfo");
                    view.showSignature(response.body().getData().get(0));
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Uses only the first config entry. When that entry exists, it posts NeedLoadAgoraSoEvent on
     * the default EventBus, saves the config under the "configinfo" key and name with the
     * application instance as context, and hands it to the view. Empty lists, null entries and
     * non-zero codes change nothing.
     */
    @Override
    public void loadAppConfig() {
        HttpUtil.get(context, ApiUrls.findGlobalConfigUrl, new JsonCallback<BaseResponse<ArrayList<ConfigBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<ConfigBean> configBeans = response.body().getData();
                    if (configBeans != null && configBeans.size() > 0) {
                        ConfigBean configBean = configBeans.get(0);
                        if (configBean != null) {
                            EventBus.getDefault().post(new NeedLoadAgoraSoEvent());
                            //update app config
                            PreferenceUtils.saveObject(MyApplication.getInstance(), configBean, "configinfo", "configinfo");
                            view.setConfigInfo(configBean);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                super.onError(response);

            }
        });
    }

    /**
     * Unlike uploadMedia, this chain shows the loading dialog itself. Every path that does not
     * continue to updateAvatar dismisses the dialog, and updateAvatar dismisses it when its reply
     * arrives.
     */
    @Override
    public void uploadAvatar(File file) {
        LoadingDialogHelper.showLoading(context, "");
        HttpUtil.postFile(context, ApiUrls.uploadFileUrl, file, new UploadCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                if (response == null || response.body() == null) {
                    LoadingDialogHelper.dismissLoading();
                    return;
                }
                if (response.body().getCode() == 0) {
                    ArrayList<String> mediaUrls = response.body().getData();
                    // An empty or null URL list closes the dialog and ends the chain without a
                    // message.
                    if (mediaUrls != null && mediaUrls.size() > 0) {
                        updateAvatar(mediaUrls.get(0));
                    } else {
                        LoadingDialogHelper.dismissLoading();
                    }
                } else {
                    LoadingDialogHelper.dismissLoading();
                    ToastUtils.showToast(context, response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<String>>> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Posts an empty body. A code-0 reply with a non-null first user is cached and closes the
     * screen, and a network error also closes it, while a non-zero code or empty data leaves the
     * screen open.
     */
    @Override
    public void verifyAgain() {
        HttpUtil.postJson(context, ApiUrls.verifyAgainUrl, "", new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                if (response != null && response.body() != null && response.body().getCode() == 0
                        && response.body().getData().size() > 0 && response.body().getData().get(0) != null) {
                    PreferenceUtils.saveObject(context, response.body().getData().get(0), "userinfo", "userinfo");
                    view.closeActivity();
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                super.onError(response);
                view.closeActivity();
            }
        });
    }

    /**
     * Sends the uploaded URL as {"headPicUrl": url}. On code 0 it tells the view the new URL and
     * posts EventCode.CODE_17, the code that handle() answers by reloading user info.
     */
    @Override
    public void updateAvatar(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("headPicUrl", url);
        JSONObject object = new JSONObject(map);
        HttpUtil.postJson(context, ApiUrls.modifyHeadPicUrl, object.toString(), new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                LoadingDialogHelper.dismissLoading();
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 0) {
                        ToastUtils.showToast(context, "");
                        view.onHeadPicUploaded(url);
                        EventBusHelper.postEvent(EventCode.CODE_17, null);
                    } else {
                        ToastUtils.showToast(context, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Runs after the base handling: CODE_17 reloads and caches the profile, CODE_18 asks the view
     * to reload its album, and other codes are ignored here.
     */
    @Override
    public void handle(int messageCode, Object object) {
        super.handle(messageCode, object);
        switch (messageCode) {
            case EventCode.CODE_17:
                loadUserInfo();
                break;
            case EventCode.CODE_18:
                view.loadAlbum();
                break;
        }
    }
}
