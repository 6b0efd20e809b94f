/*
 * Reads the active network from ConnectivityManager and reports either whether a connection exists
 * or a small int code for its type.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

public class NetworkUtils {
    public static final int NETWORK_UNKNOWN = -1;
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI_ALIAS = 1;
    /**
     * Same value as NETWORK_WIFI_ALIAS, so callers may compare with either.
     */
    public final static int NETWORK_WIFI = 1;
    public final static int NETWORK_MOBILE_OTHER = 2;
    public final static int NETWORK_MOBILE_CMNET = 3;

    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm =
                (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm != null ? cm.getActiveNetworkInfo() : null;
        // A network that is still connecting counts as connected; with no manager or no active
        // network the result is false.
        return ni != null && ni.isConnectedOrConnecting();
    }

    public static int getNetworkType(Context ctx) {
        // Starts at 0 (NETWORK_NONE), which is also the result for any branch that does not
        // assign: mobile with empty extra info, or a type other than mobile or wifi.
        int netType = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = (null == connectivityManager ? null : connectivityManager.getActiveNetworkInfo());

        if (null == networkInfo) {
            netType = NETWORK_NONE;
        } else {
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                String info = networkInfo.getExtraInfo();
                if (!TextUtils.isEmpty(info)) {
                    // Extra info is compared case-insensitively, so "CMNET" gives 3, while any
                    // other non-empty text gives 2.
                    if (info.toLowerCase().equals("cmnet")) {
                        netType = NETWORK_MOBILE_CMNET;
                    } else {
                        netType = NETWORK_MOBILE_OTHER;
                    }
                }
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = NETWORK_WIFI;
            }
        }
        return netType;
    }
}
