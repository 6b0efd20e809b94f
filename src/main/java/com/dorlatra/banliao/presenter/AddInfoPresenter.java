/*
 * Runs the profile-completion screen. Config and random-nickname fetches fill the form, then
 * submitInfo, uploadHeadFile and uploadHeadUrl save the profile in a chain. submitInfo posts the
 * profile and on success asks the view to upload an avatar for the gender. uploadHeadFile sends
 * the file and passes the first returned URL to uploadHeadUrl, which saves the updated user and
 * routes to label selection or ID verification. Every success callback returns early when the view
 * is detached, and network errors only hide the loading indicator.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.callback.UploadCallback;
import com.dorlatra.banliao.contract.AddInfoContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AddInfoPresenter extends BasePresenter<AddInfoContract.NewAddInfoView> {

    @Inject
    public AddInfoPresenter() {
    }

    /**
     * Caches the first config entry under the same name and key AccountPresenter uses, then hands
     * it to the view. An empty list or a null first entry produces no callback.
     */
    public void getConfig() {
        HttpUtil.get(context, ApiUrls.findGlobalConfigUrl, new JsonCallback<BaseResponse<ArrayList<ConfigBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<ConfigBean> configs = response.body().getData();
                    if (configs != null && configs.size() > 0 && configs.get(0) != null) {
                        PreferenceUtils.saveObject(context, configs.get(0), "configinfo", "configinfo");
                        view.onConfigLoaded(configs.get(0));
                    }
                } else if (response.body() != null) {
                    // Nonzero codes only show the message; hideLoading is called only from
                    // onError.
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public void getRandomName(int gender) {
        // The gender number is appended directly to the nickname URL; for example, gender 1 gives
        // getNickNameUrl followed by 1.
        HttpUtil.get(context, ApiUrls.getNickNameUrl + gender, new JsonCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<String> names = response.body().getData();
                    if (names != null && names.size() > 0 && names.get(0) != null) {
                        // Only the first name is used, and an empty list produces no callback.
                        view.onNameReceived(names.get(0));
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

    public void submitInfo(String nickName, final int gender, String birthDate, String inviteCode, String city) {
        Map<String, String> params = new HashMap<>();
        params.put("nickName", nickName);
        // sex is sent as the decimal string of gender, for example 2 becomes "2", so every value
        // in the JSON body is a string.
        params.put("sex", String.valueOf(gender));
        params.put("birthDate", birthDate);
        params.put("inviteCode", inviteCode);
        params.put("city", city);
        String json = new Gson().toJson(params);
        HttpUtil.postJson(context, ApiUrls.addUserInfoUrl, json, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserInfo> users = response.body().getData();
                    if (users != null && users.size() > 0 && users.get(0) != null) {
                        // Saving here replaces the stored user with the server's updated copy
                        // before the avatar step.
                        PreferenceUtils.saveObject(context, users.get(0), "userinfo", "userinfo");
                        // Success does not finish the flow; it hands gender back to the view,
                        // which starts the avatar upload.
                        view.uploadAvatar(gender);
                    }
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

    public void uploadHeadFile(File file, final int gender) {
        // Uses UploadCallback rather than JsonCallback for the file post.
        HttpUtil.postFile(context, ApiUrls.uploadFileUrl, file, new UploadCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<String> urls = response.body().getData();
                    if (urls != null && urls.size() > 0 && urls.get(0) != null) {
                        // Chains straight into uploadHeadUrl with the same gender; the view gets
                        // no callback between the two requests.
                        uploadHeadUrl(urls.get(0), gender);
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

    public void uploadHeadUrl(String url, int gender) {
        Map<String, String> params = new HashMap<>();
        params.put("headPicUrl", url);
        String json = new Gson().toJson(params);
        HttpUtil.postJson(context, ApiUrls.modifyHeadPicUrl, json, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserInfo> users = response.body().getData();
                    if (users != null && users.size() > 0 && users.get(0) != null) {
                        // This save replaces the copy stored by submitInfo with the user that
                        // includes the new avatar.
                        PreferenceUtils.saveObject(context, users.get(0), "userinfo", "userinfo");
                        // 资料补全后先选标签（SelectLabelActivity 再进主页），需要实名认证的去认证
                        if (users.get(0).getNeedAddInfo() == 2) {
                            // needAddInfo 2 passes the token and the flag to the view for ID
                            // verification; any other value, for example 0, goes to label
                            // selection.
                            view.onSubmitSuccess(users.get(0).getToken(), users.get(0).getNeedAddInfo());
                        } else {
                            view.goToSelectLabel();
                        }
                    }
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
