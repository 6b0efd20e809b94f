/*
 * Saves and reads one string under the key "wxId" in its own preferences file, writing to disk
 * before returning and reading "" when nothing was saved.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;

public class WxIdStore {
    public static final String prefName = "apz_wxId";

    public static void saveWxId(Context context, String wxId){
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putString("wxId",wxId).commit();
    }
    public static String getWxId(Context context){
        String wxId = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString("wxId", "");
        return wxId;
    }
}
