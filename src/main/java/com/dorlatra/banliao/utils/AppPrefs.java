/*
 * Keeps app-wide settings and once-only markers in one private preferences file opened by init
 * from the application context; init must run before any instance method, because every method
 * reads the static prefs. The day checks format today as year-month-day in the device's default
 * zone, compare it with a stored string and then overwrite that string. KEY_LAST_TIME is shared:
 * isNewDayForLastTime, saveSignDays and checkFirstSignIn all write it and isDifferentLastTime
 * reads it, so calling one changes what the others see.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;


public class AppPrefs {

    public static final String KEY_FIRST_SIGN_IN = "first_sign_in";

    public static final String KEY_LAST_TIME = "last_time";
    public static final String KEY_SAY_HELLO = "say_hellow";


    public static final String KEY_FIRST_APP = "frist_app";
    public static final String KEY_FIRST_APP_MAIN = "frist_app_main";
    public static final String KEY_FIRST_APP_MAIN2 = "frist_app_main2";
    public static final String KEY_FIRST_APP_MAIN_TIPS = "frist_app_main_tips";
    public static final String KEY_LONGITUDE_LATITUDE = "LongitudeAndLatitude";
    public static final String KEY_SIGN_DAYS = "sign_days";
    public static final String KEY_YOUTH_MODEL = "youth_model";
    public static final String KEY_YOUTH_MODEL_PWD = "youth_model_pwd";

    public static final String KEY_LAST_TIME_APP = "last_time_app";
    public static final String KEY_OAID = "oaid";

    public static final String KEY_SERVER_WX = "server_wx";
    public static final String KEY_IS_START_PING = "is_start_ping";

    public static final String KEY_USE_VERIFY_BASE_URL  ="useVerifyBaseUrl";
    public static final String KEY_USE_NONE_VIP = "useNoneVip";

    /**
     * Static, so every AppPrefs object, including ones built with the public constructor, reads
     * the same file.
     */
    private static SharedPreferences prefs;
    private static AppPrefs instance = null;

    public AppPrefs() {

    }

    public static void init(Context c) {
        prefs = c.getApplicationContext().getSharedPreferences("vip_OthersInfo", Context.MODE_PRIVATE);
    }

    public static AppPrefs getInstance() {
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }

    public void setOaid(String oaid) {
        prefs.edit().putString(KEY_OAID, oaid).apply();
    }

    public String getOaid() {
        return prefs.getString(KEY_OAID, "");
    }


    /**
     * Returns true when the stored day differs from today, then saves today, so only the first
     * call on a given day returns true. The default "0" never equals a formatted date, so the very
     * first call is true.
     */
    public boolean isNewDayForLastTimeApp() {

        boolean isNewDay = true;
        String lastTime = prefs.getString(KEY_LAST_TIME_APP, "0");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = sdf.format(new Date());
        if (lastTime.equals(currentTime)) {
            isNewDay = false;
        }
        prefs.edit().putString(KEY_LAST_TIME_APP, currentTime).apply();
        return isNewDay;
    }

    public void setYouthModel(boolean isYouth) {
        prefs.edit().putBoolean(KEY_YOUTH_MODEL, isYouth).apply();
    }

    public boolean isYouthModel() {
        return prefs.getBoolean(KEY_YOUTH_MODEL, false);
    }

    public void setYouthModelPwd(String pwd) {
        prefs.edit().putString(KEY_YOUTH_MODEL_PWD, pwd).apply();
    }

    public String getYouthModelPwd() {
        return prefs.getString(KEY_YOUTH_MODEL_PWD, "");
    }

    /**
     * Same rule as isNewDayForLastTimeApp but on KEY_LAST_TIME; its write replaces the day saved
     * by saveSignDays or checkFirstSignIn.
     */
    public boolean isNewDayForLastTime() {

        boolean isNewDay = true;
        String lastTime = prefs.getString(KEY_LAST_TIME, "0");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = sdf.format(new Date());
        if (lastTime.equals(currentTime)) {
            isNewDay = false;
        }
        prefs.edit().putString(KEY_LAST_TIME, currentTime).apply();
        return isNewDay;
    }

    /**
     * Two separate edits, each applied asynchronously; the day string is stored exactly as given,
     * not formatted here.
     */
    public void saveSignDays(int days, String currentTime) {
        prefs.edit().putString(KEY_LAST_TIME, currentTime).apply();
        prefs.edit().putInt(KEY_SIGN_DAYS, days).apply();
    }

    public int getSignDays() {
        return prefs.getInt(KEY_SIGN_DAYS, 0);
    }

    public void clearSignDays() {

        // Only the count is removed; the stored day stays, and getSignDays reads 0 afterwards.
        prefs.edit().remove(AppPrefs.KEY_SIGN_DAYS).apply();
    }


    /**
     * Removes every key, including the once-only markers, so isFirstApp and its siblings return
     * true again and checkFirstSignIn returns true once more.
     */
    public void clearAll() {
        prefs.edit().clear().apply();
    }

    /**
     * Returns true only while KEY_FIRST_SIGN_IN is unset or 0; the branch then stores 1 and
     * today's day under KEY_LAST_TIME, so later calls return false until clearAll.
     */
    public boolean checkFirstSignIn() {
        boolean isNeedRequest = false;
        if (prefs.getInt(KEY_FIRST_SIGN_IN, 0) == 0) {
            isNeedRequest = true;
        }
        if(isNeedRequest) {
            prefs.edit().putInt(KEY_FIRST_SIGN_IN, isNeedRequest ? 1 : 0).apply();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String currentTime = sdf.format(new Date());
            prefs.edit().putString(KEY_LAST_TIME, currentTime).apply();
        }

        return isNeedRequest;
    }

    /**
     * True when the given string differs from the stored day; with nothing stored, it is compared
     * against "0".
     */
    public boolean isDifferentLastTime(String date) {
        String lastTime = prefs.getString(KEY_LAST_TIME, "0");
        return !lastTime.equals(date);
    }

    public void setSayHello(int flag) {
        prefs.edit().putInt(KEY_SAY_HELLO, flag).apply();
    }

    public int getSayHello() {
        return prefs.getInt(KEY_SAY_HELLO, 0);
    }

    public void setLongitudeAndLatitude(String data) {
        prefs.edit().putString(KEY_LONGITUDE_LATITUDE, data).apply();
    }

    public String getLongitudeAndLatitude() {

        return prefs.getString(KEY_LONGITUDE_LATITUDE, "");
    }

    public void markFirstAppDone() {
        prefs.edit().putBoolean(KEY_FIRST_APP, false).apply();
    }

    /**
     * Defaults to true until markFirstAppDone stores false; the three marker pairs below work the
     * same way, each on its own key.
     */
    public boolean isFirstApp() {
        return prefs.getBoolean(KEY_FIRST_APP, true);
    }
    public void markFirstAppMainDone() {
        prefs.edit().putBoolean(KEY_FIRST_APP_MAIN, false).apply();
    }

    public boolean isFirstAppMain() {
        return prefs.getBoolean(KEY_FIRST_APP_MAIN, true);
    }
    public void markFirstAppMain2Done() {
        prefs.edit().putBoolean(KEY_FIRST_APP_MAIN2, false).apply();
    }

    public boolean isFirstAppMain2() {
        return prefs.getBoolean(KEY_FIRST_APP_MAIN2, true);
    }
    public void markFirstAppMainTipsDone() {
        prefs.edit().putBoolean(KEY_FIRST_APP_MAIN_TIPS, false).apply();
    }

    public boolean isFirstAppMainTips() {
        return prefs.getBoolean(KEY_FIRST_APP_MAIN_TIPS, true);
    }

    public void setServerWx(String wx) {
        prefs.edit().putString(KEY_SERVER_WX, wx).apply();
    }

    public String getServerWx() {
        return prefs.getString(KEY_SERVER_WX, "");
    }

    public void setStartPing(boolean start) {
        prefs.edit().putBoolean(KEY_IS_START_PING,start).apply();
    }

    public  boolean isStartPing() {
        return prefs.getBoolean(KEY_IS_START_PING,false);
    }

    public void setUseVerifyBaseUrl(int index) {
        prefs.edit().putInt(KEY_USE_VERIFY_BASE_URL, index).apply();
    }

    public int getUseVerifyBaseUrl() {
        return prefs.getInt(KEY_USE_VERIFY_BASE_URL, 0);
    }


    public void setUseNoneVip(int value) {
        prefs.edit().putInt(KEY_USE_NONE_VIP,value).apply();
    }

    /**
     * True when the stored value is 0, which includes never having called setUseNoneVip; any other
     * value gives false.
     */
    public boolean isUseNoneVip() {
        return prefs.getInt(KEY_USE_NONE_VIP,0) == 0;
    }
}
