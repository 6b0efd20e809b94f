/*
 * Base for phone-number login screens. create picks a subclass by LoginType id; the constructor
 * stores the activity, its application context, the auth helper and the listener for subclasses;
 * the caller then invokes configure to register the page with the auth helper.
 */
package com.dorlatra.banliao.utils.login;

import android.app.Activity;
import android.content.Context;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public abstract class LoginPage {
    public static LoginPage create(int id, Activity activity,
                                    PhoneNumberAuthHelper phoneNumberAuthHelper, LoginListener listener) {
        switch (id) {
            case LoginType.TYPE_CUSTOM:
                return new CustomLoginPage(activity, phoneNumberAuthHelper,
                        listener);
        }
        // Any id other than TYPE_CUSTOM returns null, so callers must check the result before
        // calling configure.
        return null;
    }

    public Activity activity;
    public Context context;
    public PhoneNumberAuthHelper authHelper;
    public LoginListener listener;

    public LoginPage(Activity activity,
                     PhoneNumberAuthHelper phoneNumberAuthHelper, LoginListener listener) {
        this.activity = activity;
        // context holds the application context, so starting activities goes through activity
        // instead.
        this.context = activity.getApplicationContext();
        this.authHelper = phoneNumberAuthHelper;
        this.listener = listener;
    }

    public abstract void configure();

    public void onDestroy() {

    }

    public interface LoginListener {
        void onWechatClick();

        void onClose();
    }
}
