/*
 * Stores per-user, per-room, per-music boolean flags in a private preferences file; init must run
 * first, because every instance method reads the static prefs it opens.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;
import android.content.SharedPreferences;


public class AddStateStore {

    public static final String PREFS_NAME = "qianqian_music_add";

    private static AddStateStore instance = null;
    private static SharedPreferences prefs;

    public static AddStateStore getInstance() {
        if (instance == null) {
            instance = new AddStateStore();
        }
        return instance;
    }

    public static void init(Context app) {
        prefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }


    public void putFlag(int userId, int roomId,int musicId, boolean checked) {
        SharedPreferences.Editor editor = prefs.edit();
        // The key is the int sum of the three ids turned into text: ids 1, 2 and 3 give the key
        // "6". commit writes before returning.
        editor.putBoolean(userId + roomId+musicId + "", checked);
        editor.commit();
    }



    public boolean getFlag(int userId, int roomId,int musicId) {
        // A key never written reads as false.
        return prefs.getBoolean(userId + roomId+musicId + "", false);
    }
}
