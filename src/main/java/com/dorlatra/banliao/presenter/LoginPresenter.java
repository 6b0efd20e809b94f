/*
 * Runs the SMS login flow for a LoginView. sendSmsCode asks the server for a code and starts the
 * view's countdown. login posts the mobile number and code, stores the returned user, and adds
 * session headers to the shared OkGo client. It then routes the view to the next screen. Each
 * request retries itself once after a transport error, counted by fields that are never reset.
 * handle turns event codes into page or dialog actions, and the constructor calls startHelper at
 * creation.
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
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.ChatContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.DeviceInfoUtils;
import com.dorlatra.banliao.utils.DeviceIdEncoder;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.event.EventCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<ChatContract.LoginView> implements ChatContract.LoginPresenter {
    /**
     * Counts every login reply, success or error, over the presenter's whole life. Example: a
     * first error makes it 1, and 1 < 2 so login retries. A second error makes it 2 and stops.
     */
    private int loginRetryCount;
    /**
     * The same counting for sendSmsCode, kept separate so that SMS retries do not use up the login
     * retry.
     */
    private int smsRetryCount;

    @Override
    public void handle(int msgType, Object data) {
        // The base handling runs first. The switch needs a view, so events that arrive with none
        // attached stop here.
        super.handle(msgType, data);
        if (view == null) {
            return;
        }
        switch (msgType) {
            case EventCode.CODE_1:
                view.finishPage();
                break;
            case EventCode.CODE_20:
                // CODE_20 expects a String payload; any other non-null type makes this cast throw.
                view.showMessageDialog((String) data);
                break;
            case EventCode.CODE_21:
                view.dismissDialog();
                break;
            default:
                break;
        }
    }

    @Inject
    public LoginPresenter() {
        startHelper();
    }

    @Override
    public void login(String mobile, String smsCode) {
        // The clipboard text becomes a common header, so it goes out on every later OkGo request,
        // not only this login.
        OkGo.getInstance().getCommonHeaders().put("inviteCode", UiUtils.getClipboardText(context));

        // The deviceId header is added only when a non-blank device id is available, and it is
        // sent in encoded form.
        if (!StringUtils.isBlank(DeviceInfoUtils.getDeviceId(MyApplication.getInstance()))) {
            OkGo.getInstance().getCommonHeaders().put("deviceId", DeviceIdEncoder.encode(DeviceInfoUtils.getDeviceId(MyApplication.getInstance())));
        }
        LoadingDialogHelper.showLoading(context, "");
        Map map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", smsCode);
        JSONObject object = new JSONObject(map);
        HttpUtil.postJson(context, ApiUrls.loginMobileSmsUrl,
                object.toString(), new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                        LoadingDialogHelper.dismissLoading();
                        // The counter also rises on success, so a later error in the same
                        // presenter no longer triggers a retry.
                        loginRetryCount++;
                        if (response != null && response.body() != null && response.body().getCode() == 0) {
                            // Only the first user in the list is used. An empty list ends the
                            // callback with no navigation and no message.
                            if (response.body().getData().size() > 0 && response.body().getData().get(0) != null) {
                                UserInfo userInfo = response.body().getData().get(0);
                                // The user is saved before any navigation, so the saved record is
                                // in place whichever screen opens next.
                                PreferenceUtils.saveObject(context, userInfo, "userinfo", "userinfo");

                                HttpHeaders headers = new HttpHeaders();
                                headers.put("authorization", userInfo.getToken());
                                headers.put("location", AppPrefs.getInstance().getLongitudeAndLatitude());
                                headers.put("appType", "1");
                                headers.put("deviceType", DeviceInfoUtils.getModel());
                                headers.put("osVersion", DeviceInfoUtils.getOsRelease());
                                headers.put("marketId", DeviceInfoUtils.getChannel(context));
                                headers.put("appVersion", DeviceInfoUtils.getVersionName(context));
                                headers.put("packageName", DeviceInfoUtils.getPackageName(context));
                                headers.put("networkType", String.valueOf(NetworkUtils.getNetworkType(context)));

                                // Merging these into OkGo's common headers puts the new token and
                                // device details on every request that follows.
                                OkGo.getInstance().addCommonHeaders(headers);

                                // An existing chat connection is logged out. The callbacks are
                                // empty, so the flow does not wait for the result and is not
                                // affected by it.
                                if (EMClient.getInstance().isConnected()) {
                                    EMClient.getInstance().logout(true, new EMCallBack() {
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
                                /**
                                 * 用户尚未设置昵称
                                 */
                                if (userInfo.getNeedAddInfo() == 1 || (null == userInfo.getNickName() || "".equals(userInfo.getNickName()))) {
                                    // A missing nickname (null or empty) is treated the same as
                                    // needAddInfo 1; both go to the add-info screen and stop here.
                                    view.toAddInfoActivity();
                                    return;
                                }
                                /**
                                 * 用户已设置昵称，但仍需补充资料
                                 */
                                if (userInfo.getNeedAddInfo() == 2) {
                                    // This check comes after the nickname test, so a user with
                                    // needAddInfo 2 but no nickname still goes to add-info.
                                    view.toUpLoadIdNumActivity();
                                    return;
                                }
                                view.toMainActivity();
                                // Only the complete-profile path posts CODE_1, the code that
                                // handle here and in EventPresenter turns into finishPage.
                                EventBusHelper.postEvent(EventCode.CODE_1, null);
                            }
                        } else if (response != null && response.body() != null && response.body().getCode() != AppConstants.CODE_IGNORED_1 && response.body().getCode() != AppConstants.CODE_IGNORED_2) {
                            // Server errors are shown as a toast, except for the two codes
                            // AppConstants marks as ignored. A null body shows nothing.
                            ToastUtils.showToast(context, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                        super.onError(response);
                        LoadingDialogHelper.dismissLoading();
                        loginRetryCount++;
                        // The retry calls login again with the same arguments, which sets the
                        // headers again and shows the loading dialog again.
                        if (loginRetryCount < 2) login(mobile, smsCode);
                    }
                });
    }

    // 获取验证码
    @Override
    public void sendSmsCode(final String mobile) {
        LoadingDialogHelper.showLoading(context, "");
        Map map = new HashMap<>();
        map.put("mobile", mobile);
        JSONObject object = new JSONObject(map);
        HttpUtil.postJson(context, ApiUrls.sendSmsUrl,
                object.toString(), new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        smsRetryCount++;
                        LoadingDialogHelper.dismissLoading();
                        if (response != null && response.body() != null && response.body().getCode() == 0) {
                            // A zero code shows a confirmation and starts the resend countdown;
                            // any other code shows the server's message as a toast.
                            view.showMessage("验证码已发送");
                            view.startCountDown();
                        } else if (response != null && response.body() != null) {
                            ToastUtils.showToast(context, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        LoadingDialogHelper.dismissLoading();
                        smsRetryCount++;
                        // One automatic resend on transport failure, limited the same way as
                        // login.
                        if (smsRetryCount < 2) sendSmsCode(mobile);
                    }
                });
    }
}
