/*
 * Configures the one-tap phone-number login screen of the gateway auth SDK. configure first drops
 * earlier registrations, then registers a custom XML layout and sets the SDK's built-in page
 * options, such as the privacy links, the checkbox and the login button. The layout's view
 * delegate wires three other routes: a phone-number login activity, a device login that posts to
 * the server and routes by the returned user, and a WeChat button that is forwarded to the
 * LoginListener. A looping background video and a scrolling welcome list run while the page is
 * shown. The activity, context, authHelper and listener fields come from LoginPage.
 */
package com.dorlatra.banliao.utils.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.AppBuildConfig;
import com.dorlatra.banliao.MainActivity;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.AddInfoActivity;
import com.dorlatra.banliao.activity.LoginMobileActivity;
import com.dorlatra.banliao.activity.NewUpLoadIdNumActivity;
import com.dorlatra.banliao.adapter.WelcomeAdapter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.constant.AppConstants;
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
import com.dorlatra.banliao.view.ScollLinearLayoutManager;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CustomLoginPage extends LoginPage {
    /**
     * Kept as a field so that the completion listener can restart the same view after each
     * playback.
     */
    private VideoView videoView;

    public CustomLoginPage(Activity activity, PhoneNumberAuthHelper phoneNumberAuthHelper, LoginListener listener) {
        super(activity, phoneNumberAuthHelper, listener);
    }

    @Override
    public void configure() {
        // Removing both earlier registrations first means that a repeated configure call replaces
        // the layout and views instead of adding to them.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        // Sensor portrait is the default; on API level 26 exactly, the page takes the orientation
        // of the activity behind it instead.
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_one_login, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.other_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Switches to phone-number login; the result comes back to the
                                // host activity's onActivityResult with request code 1002.
                                Intent intent = new Intent(activity, LoginMobileActivity.class);
                                activity.startActivityForResult(intent, 1002);
                            }
                        });
                        // Device login: sets the invite and device headers, posts to
                        // loginDeviceUrl, stores the returned user and token, then opens the next
                        // screen.
                        findViewById(R.id.shebei_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Common headers go out with every later OkGo request, so the
                                // clipboard text is sent as inviteCode on this request and on all
                                // that follow it.
                                OkGo.getInstance().getCommonHeaders().put("inviteCode", UiUtils.getClipboardText(context));
                                if (!StringUtils.isBlank(DeviceInfoUtils.getDeviceId(MyApplication.getInstance()))) {
                                    // An id containing "00000" is replaced by the registration id
                                    // before encoding; when no device id is available, no deviceId
                                    // header is set at all.
                                    OkGo.getInstance().getCommonHeaders().put("deviceId", DeviceIdEncoder.encode(DeviceInfoUtils.getDeviceId(MyApplication.getInstance()).contains("00000") ? MyApplication.getInstance().getRegistrationId() : DeviceInfoUtils.getDeviceId(MyApplication.getInstance())));
                                }
                                // The loading dialog opened here is closed in both onSuccess and
                                // onError.
                                LoadingDialogHelper.showLoading(context, "");
                                Map<String, String> map = new HashMap<>();
                                JSONObject jsonObject = new JSONObject(map);
                                // It is posted with an empty body, so the request carries only the
                                // URL and the common headers, including the inviteCode and
                                // deviceId set above.
                                HttpUtil.postJson(context, ApiUrls.loginDeviceUrl, "", new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
                                    @Override
                                    public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                                        LoadingDialogHelper.dismissLoading();
                                        // Only code 0 counts as success; any other code, a null
                                        // response or a missing body takes the else branch.
                                        if (response != null && response.body() != null && response.body().getCode() == 0) {
                                            // An empty user list on success does nothing beyond
                                            // closing the dialog, and when the list has several
                                            // users only the first is used.
                                            if (response.body().getData().size() > 0 && response.body().getData().get(0) != null) {
                                                UserInfo userInfo = response.body().getData().get(0);
                                                PreferenceUtils.saveObject(context, userInfo, "userinfo", "userinfo");
                                                // These headers, led by the new token as
                                                // authorization, are merged into OkGo's common
                                                // headers so that every later request is sent as
                                                // this user.
                                                HttpHeaders httpHeaders = new HttpHeaders();
                                                httpHeaders.put("authorization", userInfo.getToken());
                                                httpHeaders.put("location", AppPrefs.getInstance().getLongitudeAndLatitude());
                                                httpHeaders.put("appType", "1");
                                                httpHeaders.put("deviceType", DeviceInfoUtils.getModel());
                                                httpHeaders.put("osVersion", DeviceInfoUtils.getOsRelease());
                                                httpHeaders.put("marketId", DeviceInfoUtils.getChannel(context));
                                                httpHeaders.put("appVersion", DeviceInfoUtils.getVersionName(context));
                                                httpHeaders.put("packageName", DeviceInfoUtils.getPackageName(context));
                                                httpHeaders.put("networkType", String.valueOf(NetworkUtils.getNetworkType(context)));
                                                OkGo.getInstance().addCommonHeaders(httpHeaders);
                                                // An existing chat connection is logged out. Its
                                                // callbacks are empty, so the outcome is ignored and
                                                // the routing below does not wait for it.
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
                                                // The first test wins. needAddInfo 1, or a null or
                                                // empty nickname, opens AddInfoActivity; needAddInfo
                                                // 2 opens NewUpLoadIdNumActivity; any other user
                                                // opens MainActivity and posts CODE_1. So
                                                // needAddInfo 2 with an empty nickname still goes to
                                                // AddInfoActivity.
                                                if (userInfo.getNeedAddInfo() == 1 || userInfo.getNickName() == null || "".equals(userInfo.getNickName())) {
                                                    Intent intent = new Intent(activity, AddInfoActivity.class);
                                                    activity.startActivity(intent);
                                                } else if (userInfo.getNeedAddInfo() == 2) {
                                                    Intent intent = new Intent(activity, NewUpLoadIdNumActivity.class);
                                                    activity.startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(activity, MainActivity.class);
                                                    activity.startActivity(intent);
                                                    // It is posted with a null payload, so handlers
                                                    // receive code 1 with a null payload.
                                                    EventBusHelper.postEvent(EventCode.CODE_1, null);
                                                }

                                            }
                                        } else {
                                            // A null response or body ends here with no message;
                                            // the dialog has already been dismissed above.
                                            if (response == null || response.body() == null) {
                                                return;
                                            }
                                            // Server codes AppConstants.CODE_501 and CODE_502 end
                                            // without a toast; any other non-zero code shows the
                                            // server's message.
                                            if (response.body().getCode() == AppConstants.CODE_501
                                                    || response.body().getCode() == AppConstants.CODE_502) {
                                                return;
                                            }
                                            ToastUtils.showToast(context, response.body().getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                                        // The base callback's error handling runs first, and then
                                        // the loading dialog is closed.
                                        super.onError(response);
                                        LoadingDialogHelper.dismissLoading();
                                    }
                                });

                            }
                        });

                        String videoPath = Uri.parse("android.resource://" + MyApplication.getInstance().getPackageName() + "").toString();
                        videoView = (VideoView) findViewById(R.id.mVideoView);
                        videoView.setVideoPath(videoPath);
                        videoView.start();
                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                                mp.isLooping();
                            }
                        });
                        // 播放结束后重新开始，循环播放
                        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                videoView.setVideoPath(videoPath);
                                videoView.start();
                            }
                        });

                        findViewById(R.id.iv_wechat_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // WeChat login is not handled here; the click is passed to the
                                // listener given at construction.
                                listener.onWechatClick();
                            }
                        });

                        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
                        // Setup is posted to the view's message queue, so the adapter, layout
                        // manager and scroll are applied on the UI thread after onViewCreated
                        // returns.
                        recyclerView.post(() -> setupRecyclerView(recyclerView));
                    }

                    private void setupRecyclerView(RecyclerView recyclerView) {
                        recyclerView.setAdapter(new WelcomeAdapter(context));
                        recyclerView.setLayoutManager(new ScollLinearLayoutManager(context));
                        // Asks for a smooth scroll toward position 1073741823 (Integer.MAX_VALUE /
                        // 2); how far it actually moves depends on the adapter's item count and
                        // the layout manager.
                        recyclerView.smoothScrollToPosition(Integer.MAX_VALUE / 2);
                    }
                })
                .build());

        // setPrivacyState(!AppBuildConfig.loggingEnabled) makes the agreement checkbox start
        // checked only when logging is disabled. The screenOrientation chosen above is applied as
        // the last option.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《用户服务协议》", "http://files.example/protocol/app/user.html")
                .setAppPrivacyTwo("《用户隐私政策》", "http://protocol.example/protocol/app/secret.html")
                .setAppPrivacyColor(0xffffffff, 0xffffffff)
                .setPrivacyState(!AppBuildConfig.loggingEnabled)
                .setCheckboxHidden(false)
                .setUncheckedImgPath("rb_white_n")
                .setCheckedImgPath("rb_white_s")
                .setCheckBoxHeight(13)
                .setCheckBoxWidth(13)
                .setLogBtnToastHidden(false)
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(true)
                .setLightColor(true)
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setWebNavTextSize(20)
                .setNumFieldOffsetY(370)
                .setNumberSize(20)
                .setNumberColor(0xffffffff)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("")
                .setVendorPrivacySuffix("")
                .setLogBtnOffsetY(410)
                .setLogBtnMarginLeftAndRight(37)
                .setLogoImgPath("")
                .setLogBtnBackgroundPath("login_bg")
                .setLogBtnText("本机号码一键登录")
                .setLogBtnHeight(44)
                .setScreenOrientation(screenOrientation)
                .create());

    }
}
