/*
 * Runs a one-tap phone-number login through PhoneNumberAuthHelper and reports the outcome through
 * LoginCallback. startLogin builds a token listener, hands it to the auth helper together with the
 * SDK info read from the app's manifest meta-data, configures the login page through LoginPage,
 * and then requests the token. hideAuthPage and quitLoginPage act only after startLogin has
 * created those objects.
 */
package com.dorlatra.banliao.utils;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.dorlatra.banliao.utils.login.LoginPage;

/**
 * Singleton around PhoneNumberAuthHelper login. The activity from the most recent getInstance call
 * is kept and used for login.
 */
public class OneLoginHelper {
    public static final String TAG = "OneLoginUtils";

    private static OneLoginHelper instance;

    private TokenResultListener tokenListener;

    private Activity activity;

    /**
     * Set by startLogin; the token listener reads this field when it fires, so it uses the helper
     * current at that moment.
     */
    private PhoneNumberAuthHelper authHelper;

    private LoginPage authUiHelper;

    public OneLoginHelper(Activity activity) {
        this.activity = activity;

    }

    public static OneLoginHelper getInstance(Activity activity) {
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    instance = new OneLoginHelper(activity);
                }
            }
        }
        instance.activity = activity;
        return instance;
    }

    public void startLogin(final LoginCallback callback) {

        ApplicationInfo ai = null;
        try {
            ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup fails, login ends here and no callback method is called.
        if (ai == null) {
            return;
        }
        // The manifest meta-data entry "ali_onelogin" supplies the string passed to
        // setAuthSDKInfo.
        String authSDKInfo = ai.metaData.getString("ali_onelogin");
        tokenListener = new TokenResultListener() {

            @Override

            public void onTokenSuccess(String s) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);

                    if ("600001".equals(tokenRet.getCode())) {

                    }

                    // Only code 600000 carries a token; after forwarding it the listener is
                    // detached, so later results from the helper no longer reach this callback.
                    if ("600000".equals(tokenRet.getCode())) {

                        callback.onTokenReceived(tokenRet.getToken());

                        authHelper.setAuthListener(null);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {

                // Every failure is reported as onAuthPageClosed first, before the result is
                // parsed; the listener is then detached.
                callback.onAuthPageClosed();


                Log.i(TAG, "获取token失败：" + s);

                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);

                    if ("700000".equals(tokenRet.getCode())) {
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                authHelper.setAuthListener(null);
            }

        };
        authHelper = PhoneNumberAuthHelper.getInstance(activity, tokenListener);

        authHelper.setAuthSDKInfo(authSDKInfo);
        authHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);

        // A tap reported through onWechatClick is passed to the caller as onAuthPageShown.
        authUiHelper = LoginPage.create(6, activity, authHelper, new LoginPage.LoginListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onWechatClick() {
                callback.onAuthPageShown();
            }
        });
        authUiHelper.configure();
        // Requests the token with a timeout of 5000; success or failure arrives through
        // tokenListener above.
        authHelper.getLoginToken(activity, 5000);

    }

    /**
     * Does nothing before startLogin has created the login page.
     */
    public void hideAuthPage() {

        if (authUiHelper != null) {
            authUiHelper.onDestroy();
        }
    }

    public void quitLoginPage() {
        if (authHelper != null) {
            authHelper.quitLoginPage();
        }
    }

    public interface LoginCallback {

        void onAuthPageShown();
        void onTokenReceived(String token);

        void onAuthPageClosed();

    }

}
