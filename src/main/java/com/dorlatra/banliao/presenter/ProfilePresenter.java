/*
 * Presenter for the user's profile screen: it loads and caches the user's info and the global
 * config, uploads an avatar or photos, and loads income data. Avatar changes are a two-step chain:
 * uploadAvatar sends the file and saveAvatarUrl then registers the first returned URL. Photo
 * uploads follow the same shape, turning the returned URLs into a JSON array that submitPhotoUrls
 * posts. Cached objects go to PreferenceUtils under the "userinfo" and "configinfo" key pairs, and
 * the view reads them after being notified.
 */
package com.dorlatra.banliao.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.IncomeInfoBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.callback.UploadCallback;
import com.dorlatra.banliao.contract.AvatarContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.event.EventCode;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfilePresenter extends BasePresenter<AvatarContract.AvatarView> implements AvatarContract.AvatarPresenter {


    @Inject
    public ProfilePresenter() {
    }

    @Override
    public void loadUserInfo() {
        HttpUtil.get(context, ApiUrls.getUserInfoUrl, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                // The response itself is null-checked here, unlike most callbacks in this class.
                if (response != null && response.body() != null && response.body().getCode() == 0) {
                    // The data list must be non-null; only its first non-null element is cached.
                    if (response.body().getData().size() > 0 && response.body().getData().get(0) != null) {
                        UserInfo userInfo = response.body().getData().get(0);
                        Log.e("", new Gson().toJson(userInfo));
                        // 个人信息
                        PreferenceUtils.saveObject(context, userInfo, "userinfo", "userinfo");
                    }
                    // Called for every code-0 response, even an empty list, in which case whatever
                    // user info was cached before stays in preferences.
                    view.onUserInfoLoaded();
                } else {
                    // Loading is hidden only on failure; on success the view handles that inside
                    // onUserInfoLoaded.
                    view.hideLoading();
                    if (response != null && response.body() != null) {
                        view.showMessage(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                super.onError(response);
                // Clears the loading state after the base callback's error handling, so a network
                // failure does not leave a spinner.
                view.hideLoading();
            }
        });
    }

    @Override
    public void loadAppConfig() {
        HttpUtil.get(context, ApiUrls.findGlobalConfigUrl, new JsonCallback<BaseResponse<ArrayList<ConfigBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<ConfigBean> beans = response.body().getData();
                    if (beans != null && beans.size() > 0) {
                        ConfigBean configBean = beans.get(0);
                        if (configBean != null) {
                            // Saved with the application context, so the cached copy does not
                            // depend on this screen's context.
                            PreferenceUtils.saveObject(MyApplication.getInstance(), configBean, "configinfo", "configinfo");
                        }
                        // Reached for any non-empty list, so showConfig can receive null when the
                        // first element is null.
                        view.showConfig(configBean);
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                super.onError(response);
            }

        });
    }

    @Override
    public void uploadAvatar(File file) {
        // Only the first URL in a successful reply is used; any failure ends the chain silently,
        // with no view callback.
        HttpUtil.postFile(context, ApiUrls.uploadFileUrl, file, new UploadCallback<BaseResponse<ArrayList<String>>>() {

            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                if (response != null && response.body() != null && response.body().getCode() == 0) {
                    ArrayList<String> lists = response.body().getData();
                    if (lists != null && lists.size() > 0) {
                        saveAvatarUrl(lists.get(0));
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<String>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void saveAvatarUrl(final String avatarUrl) {
        // Builds the body {"headPicUrl": avatarUrl} through a map turned into a JSONObject.
        Map<String, String> params = new HashMap<>();
        params.put("headPicUrl", avatarUrl);
        JSONObject jsonObject = new JSONObject(params);
        HttpUtil.postJson(context, ApiUrls.modifyHeadPicUrl, jsonObject.toString(), new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 0) {
                      ToastUtils.showToast(context, "");
                        // The view is updated before CODE_17 is posted with a null payload, so
                        // other listeners get only the event and must reload data themselves.
                        view.showAvatar(avatarUrl);
                        EventBusHelper.postEvent(EventCode.CODE_17, null);
                    } else {
                      ToastUtils.showToast(context, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void uploadPhotos(final List<File> files) {
        HttpUtil.postFiles(context, ApiUrls.uploadFileUrl, files, new UploadCallback<BaseResponse<ArrayList<String>>>() {

            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                // Dismissed before any branch, so every success-path outcome closes the loading
                // dialog.
                LoadingDialogHelper.dismissLoading();
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 0) {
                        ArrayList<String> urls = response.body().data;
                        JSONArray array = new JSONArray();
                        // Each URL becomes its own object: URLs "a" and "b" give
                        // [{"urlPhoto":"a"},{"urlPhoto":"b"}].
                        for (String url : urls) {
                            Map<String, String> params = new HashMap<>();
                            params.put("urlPhoto", url);
                            JSONObject object = new JSONObject(params);
                            array.put(object);
                        }
                      ToastUtils.showToast(context, "上传成功，正在审核");
                        // The success toast is shown before the URLs are submitted, so it does not
                        // wait for the second request.
                        submitPhotoUrls(array.toString());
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

    @Override
    public void loadIncome() {
        HttpUtil.get(context, ApiUrls.getMyIncomeInfoUrl, new JsonCallback<BaseResponse<ArrayList<IncomeInfoBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<IncomeInfoBean>>> response) {
                if (response != null && response.body() != null && response.body().getCode() == 0) {
                    ArrayList<IncomeInfoBean> beans = response.body().getData();
                    if (beans != null && beans.size() > 0) {
                        // Only the first income record is shown; an empty list or bad code shows
                        // nothing.
                        view.showIncome(beans.get(0));
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<IncomeInfoBean>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void submitPhotoUrls(String jsonArrayStr) {
        // The body is passed through unchanged, and a successful reply triggers no view update.
        HttpUtil.postJson(context, ApiUrls.addPhotosUrl, jsonArrayStr, new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
            }
        });
    }
}
