/*
 * Runs the account flow: device, one-pass, one-key-token and WeChat logins, plus reloading user
 * info and fetching global config. Each is an async HTTP call whose callback reports to the bound
 * view. A successful login saves the first UserInfo in preferences and merges the token and device
 * details into OkGo's common headers, so later requests carry them. It then logs out any connected
 * Hyphenate IM session and routes by needAddInfo and nickname. Before posting, the login methods
 * also put deviceId and, except one-pass, the clipboard invite code into the common headers.
 */
package com.dorlatra.banliao.presenter;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.NeedLoadAgoraSoEvent;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.AccountContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.DeviceInfoUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.DeviceIdEncoder;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AccountPresenter extends BasePresenter<AccountContract.AccountView>
        implements AccountContract.AccountPresenter {

    /**
     * Raised on every loadUserInfo reply and on every loginDevice success reply, and never reset;
     * loadUserInfo retries only while it is below 2.
     */
    private int retryCount;

    @Inject
    public AccountPresenter() {
        // Runs from the injected constructor, so once for each presenter instance.
        startHelper();
    }

    @Override
    public void handle(int type, Object args) {
        // The base handler runs even with no view attached; only the switch below is skipped when
        // the view is detached.
        super.handle(type, args);
        if (view == null) {
            return;
        }
        // Type 1 closes the page, 20 shows a dialog, 21 calls onStart2, and any other type is
        // ignored. For 20, args must be a String or null because of the cast.
        switch (type) {
            case 1:
                view.finishPage();
                break;
            case 20:
                view.showMessageDialog((String) args);
                break;
            case 21:
                view.onStart2();
                break;
            default:
                break;
        }
    }

    @Override
    public void logout() {

    }

    @Override
    public void loadUserInfo() {
        // Reloads the current user and routes to the next screen. Code 401 logs the user out and
        // other nonzero codes show the server message.
        HttpUtil.get(context, ApiUrls.getUserInfoUrl, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(final Response<BaseResponse<ArrayList<UserInfo>>> response) {
                // Counted before the view check, so a reply that arrives after the view detaches
                // still uses up the retry allowance.
                retryCount++;
                if (view == null) {
                    return;
                }
                if (response != null && response.body() != null && response.body().getCode() == 0) {
                    // With code 0, getData() must be non-null; an empty list or a null first
                    // element leaves the view on its current screen.
                    if (response.body().getData().size() > 0 && response.body().getData().get(0) != null) {
                        final UserInfo userinfo = response.body().getData().get(0);
                        // Stored under the same name and key that every login path uses, so this
                        // copy replaces the one saved at login.
                        PreferenceUtils.saveObject(context, userinfo, "userinfo", "userinfo");

                        // 需要补充资料或昵称为空
                        if (userinfo.getNeedAddInfo() == 1 || (userinfo.getNickName() == null || "".equals(userinfo.getNickName()))) {
                            view.toAddInfoActivity();

                        } else if (userinfo.getNeedAddInfo() == 2) {
                            // needAddInfo 2 with a non-empty nickname goes to ID upload; for
                            // example, needAddInfo 0 with a nickname set falls through to
                            // toMainActivity.
                            view.toUpLoadIdNumActivity();
                        } else {
                            view.toMainActivity();
                        }

                    }
                } else if (response != null && response.body() != null && response.body().getCode() == 401) {
                    view.onLogout();  // 下线
                } else if (response != null && response.body() != null) {
                    // Any other code that has a body only shows its message; a null response or
                    // body is ignored without notice.
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                // Every failure counts: the first failure moves retryCount from 0 to 1 and
                // retries, the second moves it to 2 and stops. An earlier success reply also
                // raises the count.
                super.onError(response);
                retryCount++;
                // 首次请求失败时重试一次
                if (retryCount < 2) {
                    loadUserInfo();
                }
            }
        });
    }

    @Override
    public void loadGlobalConfig() {
        // Fetches global config, stores the first entry's flags in AppPrefs and the whole bean in
        // preferences, then notifies the view whatever the result.
        HttpUtil.get(context, ApiUrls.findGlobalConfigUrl, new JsonCallback<BaseResponse<ArrayList<ConfigBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<ConfigBean> configBeanArrayList = response.body().getData();
                    if (configBeanArrayList != null && configBeanArrayList.size() > 0) {
                        ConfigBean configBean = configBeanArrayList.get(0);
                        if (configBean != null) {
                            // The AppPrefs flags are written before the event is posted, so event
                            // listeners read the new values.
                            AppPrefs.getInstance().setUseVerifyBaseUrl(configBean.getUseVerifyBaseUrl());
                            AppPrefs.getInstance().setUseNoneVip(configBean.getUseNoneVip());
                            // Posted only when a first config bean exists, and before that bean is
                            // saved to preferences.
                            EventBus.getDefault().post(new NeedLoadAgoraSoEvent());
                            PreferenceUtils.saveObject(MyApplication.getInstance(), configBean, "configinfo", "configinfo");
                        }
                    }
                }
                // Called for every success reply, including nonzero codes and empty lists, so the
                // view hears back exactly once per request.
                view.onConfigLoaded();
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                super.onError(response);
                // A network failure also ends in onConfigLoaded, leaving the previously cached
                // config in place.
                view.onConfigLoaded();
            }
        });
    }


    @Override
    public void loginDevice() {

        // The clipboard text becomes the inviteCode header, which stays in OkGo's common headers
        // for all later requests until it is overwritten.
        OkGo.getInstance().getCommonHeaders().put("inviteCode", UiUtils.getClipboardText(context));
        // The deviceId header is set only for a non-blank device ID. An ID that contains 00000 is
        // replaced by MyApplication's registration ID before encoding.
        if (!StringUtils.isBlank(DeviceInfoUtils.getDeviceId(MyApplication.getInstance()))) {
            OkGo.getInstance().getCommonHeaders().put("deviceId",
                DeviceIdEncoder.encode(DeviceInfoUtils.getDeviceId(MyApplication.getInstance()).contains("00000")
                    ? MyApplication.getInstance().getRegistrationId()
                    : DeviceInfoUtils.getDeviceId(MyApplication.getInstance())));
        }
        // This loading dialog is dismissed in both onSuccess and onError.
        LoadingDialogHelper.showLoading(context, "");
        Map<String, Object> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject(params);
        // The posted body is an empty string; the caller is identified by the common headers set
        // above.
        HttpUtil.postJson(context, ApiUrls.loginDeviceUrl, "",
            new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(final Response<BaseResponse<ArrayList<UserInfo>>> response) {
                LoadingDialogHelper.dismissLoading();
                // Only success replies raise the shared retryCount here, which reduces the retries
                // left to a later loadUserInfo.
                retryCount++;
                if (response != null && response.body() != null && response.body().getCode() == 0) {
                    if (response.body().getData().size() > 0 && response.body().getData().get(0) != null) {
                        final UserInfo userinfo = response.body().getData().get(0);
                        PreferenceUtils.saveObject(context, userinfo, "userinfo", "userinfo");
                        // A new HttpHeaders is merged into OkGo's common headers, so
                        // authorization, location and the device fields go with every later OkGo
                        // request.
                        HttpHeaders headers = new HttpHeaders();
                        headers.put("authorization", userinfo.getToken());
                        headers.put("location", AppPrefs.getInstance().getLongitudeAndLatitude());
                        headers.put("appType", "1");
                        headers.put("deviceType", DeviceInfoUtils.getModel());
                        headers.put("osVersion", DeviceInfoUtils.getOsRelease());
                        headers.put("marketId", DeviceInfoUtils.getChannel(context));
                        headers.put("appVersion", DeviceInfoUtils.getVersionName(context));
                        headers.put("packageName", DeviceInfoUtils.getPackageName(context));
                        headers.put("networkType", String.valueOf(NetworkUtils.getNetworkType(context)));
                        OkGo.getInstance().addCommonHeaders(headers);

                        // Any connected IM session is logged out, with true as the first argument,
                        // before navigation. The callbacks are empty, so navigation does not wait
                        // for the logout to finish.
                        if (EMClient.getInstance().isConnected()) {
                            EMClient.getInstance()
                                    .logout(true, new EMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onError(int i, String s) {

                                        }

                                        @Override
                                        public void onProgress(int i, String s) {

                                        }
                                    });
                        }

                        // 需要补充资料或昵称为空
                        if (userinfo.getNeedAddInfo() == 1 || (userinfo.getNickName() == null || "".equals(userinfo.getNickName()))) {
                            view.toAddInfoActivity();

                        } else if (userinfo.getNeedAddInfo() == 2) {
                            view.toUpLoadIdNumActivity();
                        } else {
                            view.toMainActivity();
                            // Among the login paths here, only this one posts event 1 after
                            // reaching the main screen.
                            EventBusHelper.postEvent(1, null);
                        }

                    }
                } else if (response != null && response.body() != null && response.body().getCode() != AppConstants.SILENT_CODE_1 && response.body().getCode() != AppConstants.SILENT_CODE_2) {
                    // Codes equal to AppConstants.SILENT_CODE_1 or SILENT_CODE_2 get no toast. Any
                    // other nonzero code shows the server message, and this method never calls
                    // onLoginFailed.
                    ToastUtils.showToast(context, response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                super.onError(response);
                // A network failure only dismisses the dialog; the view gets no failure callback
                // from loginDevice.
                LoadingDialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Unlike the other logins, this sets no inviteCode header and shows no loading dialog, though
     * its callbacks still dismiss one.
     */
    @Override
    public void loginOnePass(String mobile) {
        if (!StringUtils.isBlank(DeviceInfoUtils.getDeviceId(MyApplication.getInstance()))) {
            OkGo.getInstance().getCommonHeaders().put("deviceId",
                DeviceIdEncoder.encode(DeviceInfoUtils.getDeviceId(MyApplication.getInstance())));
        }
        // The mobile value is posted as the raw request body and must be non-null.
        HttpUtil.postJson(context, ApiUrls.loginOnepassUrl, mobile.toString(),
                new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(final Response<BaseResponse<ArrayList<UserInfo>>> response) {
                LoadingDialogHelper.dismissLoading();
                if (response != null && response.body() != null && response.body().getCode() == 0) {
                    if (response.body().getData().size() > 0 && response.body().getData().get(0) != null) {
                        final UserInfo userinfo = response.body().getData().get(0);
                        // Saved before the headers are rebuilt, with the same name and key as the
                        // other paths, so the stored user always matches the new token.
                        PreferenceUtils.saveObject(context, userinfo, "userinfo", "userinfo");
                        HttpHeaders headers = new HttpHeaders();
                        headers.put("authorization", userinfo.getToken());
                        headers.put("location", AppPrefs.getInstance().getLongitudeAndLatitude());
                        headers.put("appType", "1");
                        headers.put("deviceType", DeviceInfoUtils.getModel());
                        headers.put("osVersion", DeviceInfoUtils.getOsRelease());
                        headers.put("marketId", DeviceInfoUtils.getChannel(context));
                        headers.put("appVersion", DeviceInfoUtils.getVersionName(context));
                        headers.put("packageName", DeviceInfoUtils.getPackageName(context));
                        headers.put("networkType", String.valueOf(NetworkUtils.getNetworkType(context)));
                        OkGo.getInstance().addCommonHeaders(headers);

                        if (EMClient.getInstance().isConnected()) {
                            EMClient.getInstance()
                                    .logout(true, new EMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onError(int i, String s) {

                                        }

                                        @Override
                                        public void onProgress(int i, String s) {

                                        }
                                    });
                        }

                        // 需要补充资料或昵称为空
                        if (userinfo.getNeedAddInfo() == 1 || (userinfo.getNickName() == null || "".equals(userinfo.getNickName()))) {
                            view.toAddInfoActivity();

                        } else if (userinfo.getNeedAddInfo() == 2) {
                            view.toUpLoadIdNumActivity();
                        } else {
                            view.toMainActivity();
                        }

                    }
                } else if (response != null && response.body() != null && response.body().getCode() != AppConstants.SILENT_CODE_1 && response.body().getCode() != AppConstants.SILENT_CODE_2) {
                    // Non-silent error codes show a toast and report failure. Silent codes fall
                    // into the empty branch below and report nothing.
                    ToastUtils.showToast(context, response.body().getMessage());
                    view.onLoginFailed();
                }
                else  if(response != null && response.body() != null){

                }

                else {
                    // Reached only when the response or its body is null.
                    view.onLoginFailed();
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
                // Any network error reports onLoginFailed after the dialog is dismissed.
                view.onLoginFailed();
            }
        });
    }


    @Override
    public void loginOneKey(String token) {

        // Common headers are set before the request, so this call already carries the invite code
        // and encoded device ID.
        OkGo.getInstance().getCommonHeaders().put("inviteCode", UiUtils.getClipboardText(context));
        if (!StringUtils.isBlank(DeviceInfoUtils.getDeviceId(MyApplication.getInstance()))) {
            OkGo.getInstance().getCommonHeaders().put("deviceId",
                DeviceIdEncoder.encode(DeviceInfoUtils.getDeviceId(MyApplication.getInstance())));
        }
        // The token is the only body field and is sent as JSON under the key token to the SMS
        // login URL.
        Map<String, Object> params = new HashMap();
        params.put("token", token);
        HttpUtil.postJson(context, ApiUrls.loginMobileSmsUrl, JsonUtils.toJson(params),
                new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(final Response<BaseResponse<ArrayList<UserInfo>>> response) {
                LoadingDialogHelper.dismissLoading();
                if (response != null && response.body() != null && response.body().getCode() == 0) {
                    if (response.body().getData().size() > 0 && response.body().getData().get(0) != null) {
                        final UserInfo userinfo = response.body().getData().get(0);
                        // Success handling is the same as in loginOnePass: save the user, merge
                        // the headers, drop the IM session, then route.
                        PreferenceUtils.saveObject(context, userinfo, "userinfo", "userinfo");
                        HttpHeaders headers = new HttpHeaders();
                        headers.put("authorization", userinfo.getToken());
                        headers.put("location", AppPrefs.getInstance().getLongitudeAndLatitude());
                        headers.put("appType", "1");
                        headers.put("deviceType", DeviceInfoUtils.getModel());
                        headers.put("osVersion", DeviceInfoUtils.getOsRelease());
                        headers.put("marketId", DeviceInfoUtils.getChannel(context));
                        headers.put("appVersion", DeviceInfoUtils.getVersionName(context));
                        headers.put("packageName", DeviceInfoUtils.getPackageName(context));
                        headers.put("networkType", String.valueOf(NetworkUtils.getNetworkType(context)));
                        OkGo.getInstance().addCommonHeaders(headers);

                        if (EMClient.getInstance().isConnected()) {
                            EMClient.getInstance()
                                    .logout(true, new EMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onError(int i, String s) {

                                        }

                                        @Override
                                        public void onProgress(int i, String s) {

                                        }
                                    });
                        }

                        // 需要补充资料或昵称为空
                        if (userinfo.getNeedAddInfo() == 1 || (userinfo.getNickName() == null || "".equals(userinfo.getNickName()))) {
                            view.toAddInfoActivity();

                        } else if (userinfo.getNeedAddInfo() == 2) {
                            view.toUpLoadIdNumActivity();
                        } else {
                            view.toMainActivity();
                        }

                    }
                } else if (response != null && response.body() != null && response.body().getCode() != AppConstants.SILENT_CODE_1 && response.body().getCode() != AppConstants.SILENT_CODE_2) {
                    // Failure rules match loginOnePass: silent codes report nothing, other codes
                    // show a toast and report failure.
                    ToastUtils.showToast(context, response.body().getMessage());
                    view.onLoginFailed();
                }
                else  if(response != null && response.body() != null){

                }

                else {
                    view.onLoginFailed();
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
                // A transport failure is reported as a login failure, as in the other token-based
                // logins.
                view.onLoginFailed();
            }
        });
    }

    @Override
    public void loginWechat(String openid, int platform, String nickname, String headurl) {
        // The same invite-code and device-ID headers as the other logins are set before posting.
        OkGo.getInstance().getCommonHeaders().put("inviteCode", UiUtils.getClipboardText(context));
        if (!StringUtils.isBlank(DeviceInfoUtils.getDeviceId(MyApplication.getInstance()))) {
            OkGo.getInstance().getCommonHeaders().put("deviceId",
                DeviceIdEncoder.encode(DeviceInfoUtils.getDeviceId(MyApplication.getInstance())));
        }
        Map<String, Object> params = new HashMap();
        // openid is sent under the key unionId, with the nickname and avatar URL alongside.
        params.put("unionId", openid);
        params.put("", platform + "");
        params.put("nickName", nickname);
        params.put("headPicUrl", headurl);
        HttpUtil.postJson(context, ApiUrls.loginWechatUrl, JsonUtils.toJson(params),
                new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(final Response<BaseResponse<ArrayList<UserInfo>>> response) {
                LoadingDialogHelper.dismissLoading();
                if (response != null && response.body() != null && response.body().getCode() == 0) {
                    if (response.body().getData().size() > 0 && response.body().getData().get(0) != null) {
                        final UserInfo userinfo = response.body().getData().get(0);
                        PreferenceUtils.saveObject(context, userinfo, "userinfo", "userinfo");
                        HttpHeaders headers = new HttpHeaders();
                        headers.put("authorization", userinfo.getToken());
                        headers.put("location", AppPrefs.getInstance().getLongitudeAndLatitude());
                        headers.put("appType", "1");
                        headers.put("deviceType", DeviceInfoUtils.getModel());
                        headers.put("osVersion", DeviceInfoUtils.getOsRelease());
                        headers.put("marketId", DeviceInfoUtils.getChannel(context));
                        headers.put("appVersion", DeviceInfoUtils.getVersionName(context));
                        headers.put("packageName", DeviceInfoUtils.getPackageName(context));
                        headers.put("networkType", String.valueOf(NetworkUtils.getNetworkType(context)));
                        OkGo.getInstance().addCommonHeaders(headers);

                        if (EMClient.getInstance().isConnected()) {
                            EMClient.getInstance()
                                    .logout(true, new EMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onError(int i, String s) {

                                        }

                                        @Override
                                        public void onProgress(int i, String s) {

                                        }
                                    });
                        }

                        // 需要补充资料或昵称为空
                        if (userinfo.getNeedAddInfo() == 1 || (userinfo.getNickName() == null || "".equals(userinfo.getNickName()))) {
                            view.toAddInfoActivity();

                        } else if (userinfo.getNeedAddInfo() == 2) {
                                                  // Routing matches the other logins: missing info or
                                                  // nickname comes first, then ID upload for
                                                  // needAddInfo 2, then the main screen.
                                                  view.toUpLoadIdNumActivity();
                        } else {
                            view.toMainActivity();
                        }

                    }
                } else if (response != null && response.body() != null) {
                    // Code 618 is checked before the silent codes and routes to phone binding with
                    // the same openid instead of reporting failure.
                    if (response.body().getCode() == 618) {
                        view.toBindPhoneActivity(openid);
                    } else if (response.body().getCode() != AppConstants.SILENT_CODE_1 &&
                            response.body().getCode() != AppConstants.SILENT_CODE_2) {
                        // Silent codes are swallowed; other nonzero codes show a toast and report
                        // failure.
                        ToastUtils.showToast(context, response.body().getMessage());
                        view.onLoginFailed();
                    }
                } else {
                    // A null response or body counts as a failed login.
                    view.onLoginFailed();
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
                view.onLoginFailed();

            }
        });
    }
}
