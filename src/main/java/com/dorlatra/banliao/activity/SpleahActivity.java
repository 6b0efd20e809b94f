/*
 * Entry screen that decides how the user gets logged in. initListeners sets up the global OkGo
 * client with shared headers and then asks the presenter for global config. onConfigLoaded picks
 * one of three paths: token login for a stored user with a token, an agreement dialog on first
 * launch, or one-key login. Each path first passes checkLocationPermission, and when that has to
 * request permissions, the flow resumes in onRequestPermissionsResult. Presenter callbacks from
 * AccountContract.AccountView move on to the next screen, and WeChat profile data arrives through
 * onUserInfo.
 */
package com.dorlatra.banliao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.dorlatra.banliao.AppBuildConfig;
import com.dorlatra.banliao.MainActivity;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.contract.AccountContract;
import com.dorlatra.banliao.dialog.AgreementDialog;
import com.dorlatra.banliao.dialog.ConfirmDialog;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.http.interceptor.AuthInterceptor;
import com.dorlatra.banliao.presenter.AccountPresenter;
import com.dorlatra.banliao.service.DownSvgaService;
import com.dorlatra.banliao.utils.ActivityStack;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.DeviceInfoUtils;
import com.dorlatra.banliao.utils.ApkMetaReader;
import com.dorlatra.banliao.utils.DeviceIdEncoder;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.LocationHelper;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.OaidHelper;
import com.dorlatra.banliao.utils.OneLoginHelper;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.WeChatLogin;
import com.dorlatra.banliao.view.CustomButton;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import me.jessyan.autosize.internal.CancelAdapt;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * CancelAdapt is the AutoSize marker interface, so AutoSize screen adaptation is switched off for
 * this activity.
 */
public class SpleahActivity extends BaseActivity<AccountPresenter> implements AccountContract.AccountView, WeChatLogin.LoginCallback, CancelAdapt {
    public static final String TAG = "SpleahActivity";

    @BindView(R.id.select_number_login_btn)
    CustomButton selectNumberLoginBtn;
    @BindView(R.id.iv_wechat_btn)
    ImageView ivWechatBtn;
    @BindView(R.id.other_login_layout)
    LinearLayout otherLoginLayout;
    @BindView(R.id.xieyi_tv)
    TextView xieyiTv;
    @BindView(R.id.space)
    View space;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bg)
    TextView bg;
    @BindView(R.id.login_top)
    ImageView loginTop;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.cu_tv)
    TextView cuTv;
    @BindView(R.id.other_tv)
    TextView other_tv;


    /**
     * Starts at 1; the number-login button sets it to 2. startOneKeyLogin shows its own loading
     * dialog only when the value is 2.
     */
    private int loginType = 1;
    /**
     * The saved user, read in initListeners. Null means no stored login. The field decides both
     * the login path in onConfigLoaded and which device id the headers carry.
     */
    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_login;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }


    @Override
    protected void initListeners() {
        // A launcher start while the task already exists only brings the existing task forward
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        // Read from PreferenceUtils under the key pair "userinfo"/"userinfo". onLogout wipes it
        // with PreferenceUtils.clearAll.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        // The OAID is requested only while none is stored. saveOaid is static, so the
        // callback holds no reference to this activity.
        if (StringUtils.isEmpty(AppPrefs.getInstance().getOaid())) {
            new OaidHelper(SpleahActivity::saveOaid).request(this);
        }
        // OkGo is initialised before presenter.loadGlobalConfig() so that call, and every later
        // request, uses this client and these common headers.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        /**HttpLoggingInterceptor 事件打印Interceptor 可以看到日志**/
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BASIC);
        loggingInterceptor.setColorLevel(Level.INFO);
        // OkHttp runs application interceptors in the order they are added, so AuthInterceptor
        // sees each request before the logger does. The protocol list holds only HTTP/1.1, so
        // HTTP/2 is never negotiated.
        builder.addInterceptor(new AuthInterceptor())
                .addInterceptor(loggingInterceptor)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1));
        HttpHeaders headers = new HttpHeaders();
        // The authorization header is set only for a stored user whose token is non-empty, and it
        // carries the raw token.
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getToken()))
            headers.put("authorization", userInfo.getToken());
        // When a user is stored, only that user's deviceId is used; if it is empty, no deviceId
        // header is sent. The device's own id is the fallback only when no user is stored at all.
        if (userInfo != null) {
            if (!StringUtils.isEmpty(userInfo.getDeviceId()))
                headers.put("deviceId", DeviceIdEncoder.encode(userInfo.getDeviceId()));
        } else if (!StringUtils.isEmpty(DeviceInfoUtils.getDeviceId(MyApplication.getInstance())))
            headers.put("deviceId", DeviceIdEncoder.encode(DeviceInfoUtils.getDeviceId(MyApplication.getInstance())));
        headers.put("appType", "1");
        headers.put("deviceType", DeviceInfoUtils.getDeviceType());
        headers.put("osVersion", DeviceInfoUtils.getOsVersion());
        headers.put("marketId", DeviceInfoUtils.getMarketId(this));
        headers.put("appVersion", DeviceInfoUtils.getVersionName(this));
        headers.put("packageName", DeviceInfoUtils.getAppPackageName(this));
        headers.put("networkType", String.valueOf(NetworkUtils.getNetworkType(this)));
        // inviteCode is read twice and added only when non-empty, so requests carry no empty
        // inviteCode header.
        if (!StringUtils.isEmpty(ApkMetaReader.getInviteCode(this)))
            headers.put("inviteCode", ApkMetaReader.getInviteCode(this));
        // OkGo is set up here with the client built above. Caching is off, failed requests get one
        // retry, and the headers map becomes common headers on every later request.
        OkGo.getInstance().init(MyApplication.getInstance())
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式
                .setCacheTime(-1)
                .setRetryCount(1)                               //全局统一超时重连次数
                .addCommonHeaders(headers);
        // The reply comes back through onConfigLoaded, which starts the login flow. Nothing past
        // this point waits for it.
        presenter.loadGlobalConfig();
        // Download the SVGA assets when the cached list is missing or incomplete
        ArrayList list = (ArrayList) PreferenceUtils.getObject(this, "svga", "svga");
        // Example: a cached list of 3 entries starts DownSvgaService, while 5 or more entries skip
        // it. A missing list also starts the service.
        if (list == null)
            startService(new Intent(this, DownSvgaService.class));
        else {
            if (list.size() < 5)
                startService(new Intent(this, DownSvgaService.class));
        }

    }

    private static void saveOaid(String oaid) {
        AppPrefs.getInstance().setOaid(oaid);
    }

    /**
     * When checkLocationPermission returns false, it has already requested permissions, and
     * onRequestPermissionsResult picks the same token-or-one-key choice once the user answers.
     */
    @Override
    public void onConfigLoaded() {
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getToken())) {
            if (checkLocationPermission())
                loginWithToken();
        } else if (AppPrefs.getInstance().isFirstApp()) {
            // Agreeing marks the dialog as shown and carries on. Refusing closes this screen
            // without marking it, so the dialog appears again on the next start.
            new AgreementDialog(this, new AgreementDialog.AgreementListener() {
                @Override
                public void onAgree() {
                    AppPrefs.getInstance().markFirstAppDone();
                    if (checkLocationPermission())
                        startOneKeyLogin();
                }

                @Override
                public void onRefuse() {
                    finish();
                }
            }).show();
        } else if (checkLocationPermission())
            startOneKeyLogin();

    }


    /**
     * This relies on the authorization header set in initListeners, because the request carries no
     * token of its own.
     */
    private void loginWithToken() {
        presenter.loadUserInfo();
    }

    @Override
    protected void initAfterContent() {
        String agreementText = "登录注册即表示同意《用户服务协议》和《用户隐私政策》";
        // The spans use fixed character offsets into agreementText. 《 at index 9 through 》 at 16
        // is the first title (end 17 exclusive). 《 at 18 through 》 at 25 is the second title (end
        // = length 26). Any change to the text must move these offsets.
        SpannableStringBuilder builder = new SpannableStringBuilder(agreementText);

        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                // agreementText never changes, so this check always passes.
                if (agreementText.contains("《用户服务协议》")) {
                    Intent intent = new Intent(SpleahActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("url", "http://files.example/protocol/app/user.html");
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ffffff"));
            }
        };
        builder.setSpan(span1, 9, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (agreementText.contains("《用户隐私政策》")) {
                    Intent intent = new Intent(SpleahActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "隐私协议");
                    intent.putExtra("url", "http://protocol.example/protocol/app/secret.html");
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ffffff"));
            }
        };
        builder.setSpan(span2, 18, agreementText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan handlers.
        xieyiTv.setMovementMethod(LinkMovementMethod.getInstance());
        xieyiTv.setText(builder, TextView.BufferType.SPANNABLE);

        AppPrefs.getInstance().setStartPing(false);
    }


    /**
     * 检查定位权限
     */
    private boolean checkLocationPermission() {
        // Below API 23 these permissions are granted at install time, so the method goes straight
        // to startLocation and returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean fine = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            boolean phone = checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            boolean coarse = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            // If any one of the three is missing, all three are requested again. The method
            // returns false so the caller stops, and the flow resumes in
            // onRequestPermissionsResult.
            if (!fine || !phone || !coarse) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE}, 2);
                return false;
            }
        }
        LocationHelper.getInstance(this).startLocation();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 2 matches the one used in checkLocationPermission.
        if (requestCode == 2) {

            // The deviceId common header is rebuilt here with the same rule as in initListeners,
            // and the put replaces the earlier value, so later requests carry the id as read after
            // the user's answer.
            if (userInfo != null) {
                if (!StringUtils.isEmpty(userInfo.getDeviceId()))
                    OkGo.getInstance().getCommonHeaders().put("deviceId", DeviceIdEncoder.encode(userInfo.getDeviceId()));
            } else if (!StringUtils.isEmpty(DeviceInfoUtils.getDeviceId(MyApplication.getInstance())))
                OkGo.getInstance().getCommonHeaders().put("deviceId", DeviceIdEncoder.encode(DeviceInfoUtils.getDeviceId(MyApplication.getInstance())));

            // grantResults follow the request order: fine location, coarse location, phone state.
            // Only the first two entries decide whether location starts and login goes on.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                LocationHelper.getInstance(this).startLocation();
                if (userInfo != null && !StringUtils.isEmpty(userInfo.getToken()))
                    loginWithToken();
                else
                    startOneKeyLogin();
            } else {
                // When AppBuildConfig.loggingEnabled is set, a refusal still goes on to token or
                // one-key login. Otherwise the settings dialog is shown.
                if (AppBuildConfig.loggingEnabled) {
                    if (userInfo != null && !StringUtils.isEmpty(userInfo.getToken()))
                        loginWithToken();
                    else
                        startOneKeyLogin();
                } else showPermissionDialog();
            }
        }
    }


    @OnClick({R.id.select_number_login_btn, R.id.iv_wechat_btn, R.id.other_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_number_login_btn:
                loginType = 2;
                LoadingDialogHelper.showLoading(this, "登录中...");
                resetLoginState();
                break;
            // The WeChat button does nothing here. WeChat login is started from onAuthPageShown in
            // startOneKeyLogin instead.
            case R.id.iv_wechat_btn:
                break;
            case R.id.other_tv:
                launchActivity(LoginMobileActivity.class);
                break;
        }
    }
    private void startOneKeyLogin() {
        if (loginType == 2)
            LoadingDialogHelper.showLoading(this, "loading...");
        OneLoginHelper.getInstance(this)
                .startLogin(new OneLoginHelper.LoginCallback() {
                    @Override
                    public void onTokenReceived(String token) {
                        // The token is posted to the UI thread, so the presenter call and the view
                        // callbacks it triggers run there, whichever thread delivers the token.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                presenter.loginOneKey(token);
                            }
                        });

                    }

                    @Override
                    public void onAuthPageShown() {
                        // Passing this activity as the LoginCallback sends the WeChat profile back
                        // through onUserInfo.
                        WeChatLogin.login(SpleahActivity.this,SpleahActivity.this);
                    }

                    @Override
                    public void onAuthPageClosed() {
                        // When the one-key auth page is closed, the user is sent to
                        // OneLoginActivity.
                        launchActivity(OneLoginActivity.class);
                    }
                });
    }
    private void showPermissionDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.DialogActionListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The settings intent targets the package name written here, not the one read at
                // run time.
                intent.setData(Uri.parse("package:" + "com.dorlatra.banliao"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
                // This screen finishes on both buttons, so after returning from settings the app
                // must be started again to re-check permissions.
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        confirmDialog.show();
        confirmDialog.setMessage("请打开定位权限");
        confirmDialog.setButtonTexts("去打开", "不看了");
    }


    /**
     * Callbacks that move on to another screen finish this one, so Back does not return to it.
     * toLoginMobileActivity, toUpLoadIdNumActivity and toBindPhoneActivity leave it in place underneath.
     */
    @Override
    public void toMainActivity() {
        launchActivity(MainActivity.class);
        finish();
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onLogout() {
        // 下线：同 MainActivity.onLogout，清掉保存的用户，回到闪屏页面重新登录
        PreferenceUtils.clearAll(this);
        AppPrefs.getInstance().clearAll();
        launchActivity(SpleahActivity.class);
        finish();
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void showEmptyData() {
    }

    @Override
    public void toAddInfoActivity() {
        launchActivity(AddInfoActivity.class);
        finish();
    }


    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void toSelectLabelActivity() {
        launchActivity(SelectLabelActivity.class);
        finish();
    }

    @Override
    public void onLoginFailed() {
        if (checkLocationPermission())
            startOneKeyLogin();
    }

    @Override
    public void toLoginMobileActivity() {
        // Unlike the other navigation callbacks, this one and the two below leave this screen
        // running underneath the new one.
        launchActivity(LoginMobileActivity.class);
    }

    @Override
    public void toUpLoadIdNumActivity() {
        launchIntent(new Intent(this, NewUpLoadIdNumActivity.class));
    }

    @Override
    public void toBindPhoneActivity(String unionid) {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("unionid", unionid);
        launchIntent(intent);

    }

    @Override
    public void showMessageDialog(String str) {
        // The dialog is attached to whatever activity ActivityStack reports as current, which need
        // not be this one.
        SingleButtonDialog singleButtonDialog = new SingleButtonDialog(ActivityStack.getInstance().currentActivity());
        singleButtonDialog.show();
        // A message holding a literal backslash followed by n, as in "a\nb" sent as text, is shown
        // on two lines.
        singleButtonDialog.setMessage(str.replace("\\n", "\n"));
        singleButtonDialog.setConfirmText("知道了");
       singleButtonDialog.setConfirmListener(new SingleButtonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming calls ActivityStack.finishActivities() rather than finishing only
                // this screen.
                ActivityStack.getInstance().finishActivities();
            }
        });
    }

    @Override
    public void showVerifying() {
        // Unlike showMessageDialog, this calls ActivityStack.finishActivities() directly, with no
        // dialog.
        ActivityStack.getInstance().finishActivities();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time this screen comes to the front, the one-key auth page is hidden.
        OneLoginHelper.getInstance(this).hideAuthPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The one-key login page is closed and the UMShareAPI instance for this activity is
        // released, after super.onDestroy.
        OneLoginHelper.getInstance(this).quitLoginPage();
        UMShareAPI.get(SpleahActivity.this).release();
    }

    @Override
    public void onUserInfo(Map<String, String> map) {
        // A gender of "男" maps to 1 and any other value to 2. Unionid, screen_name and iconurl are
        // passed on unchanged to the WeChat login request.
        presenter.loginWechat(map.get("unionid"), map.get("gender").equals("男") ? 1:2, map.get("screen_name"), map.get("iconurl"));
    }

    private void resetLoginState() {
    }


}
