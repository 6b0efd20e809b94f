/*
 * Remembers a boolean flag per user and music pair in its own preferences file. init must run
 * first, because it sets the static prefs that every instance method reads; getInstance only
 * creates the singleton and does not open the file. Flags never set read as false.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class RecordMusicPrefs {
    public static final String prefName = "qianqian_record_music_add";
    private static RecordMusicPrefs instance;
    private static SharedPreferences prefs;

    public static RecordMusicPrefs getInstance() {
        if (instance == null) {
            instance = new RecordMusicPrefs();
        }
        return instance;
    }

    public static void init(Context context) {
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * Removes every flag in the file and writes to disk before returning.
     */
    public void clear(){
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }
//  增加或修改值
    public void setFlag(int userId,int musicId,boolean flag){
        SharedPreferences.Editor editor = prefs.edit();
        // The key is the integer sum as text. userId 3 with musicId 4 gives "7", the same key as userId
        // 2 with musicId 5.
        editor.putBoolean(userId+musicId+"",flag);
        editor.commit();
    }
    public boolean getFlag(int userId,int musicId){
        return prefs.getBoolean(userId+musicId+"",false);
    }
}
