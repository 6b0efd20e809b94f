/*
 * Keeps a per-owner list of ChatRoomMusic entries in tb_record_music, storing musicId, name and
 * url under each myId, and tells registered listeners when an insert succeeds. getMusic reads all
 * of an owner's rows through queryMusic, while insertMusic and deleteMusic write. The listener
 * list is a static list shared by the whole process and guarded by synchronizing on itself.
 */
package com.dorlatra.banliao.voicelive.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.voicelive.model.ChatRoomMusic;

import java.util.ArrayList;
import java.util.List;

/**
 * 录制音乐数据库
 */
public class MusicDao {
    public static final String TABLE_NAME = "tb_record_music";
    public static final int CHANGE_INSERT = 1;

    /*数据监听器*/
    public interface MusicChangeListener {
        /**变化监听器*/
        void onChanged(int changeType);
    }

    private static List<MusicChangeListener> listeners = new ArrayList<>();
    private static final String TAG = "recordMusic";

    /**
     * Removing first leaves one entry per listener, moved to the end when it was already
     * registered.
     */
    public static void addListener(MusicChangeListener listener) {
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
            listeners.add(listener);
        }
    }

    public static void removeListener(MusicChangeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public static void clearListeners() {
        synchronized (listeners) {
            if (listeners != null) {
                listeners.clear();
            }
        }
    }

    /**
     * Listeners run on the caller's thread under the lock, so onChanged must not add or remove
     * listeners while the list is iterated.
     */
    public static void notifyChanged(int state) {
        synchronized (listeners) {
            for(MusicChangeListener listener : listeners) {
                LogUtils.verboseWithTag(TAG, "tb_Message changed");
                listener.onChanged(state);
            }
        }
    }

    /**
     * myId is an int, so only digits enter the where text. No ordering is requested, so rows come
     * back in whatever order the table returns.
     */
    public static ArrayList<ChatRoomMusic> getMusic(Context c, int myId) {
        String selection = "myid = " + myId;
        return queryMusic(c, " where " + selection);
    }

    /**
     * Returns null, not an empty list, when there is no database or no match. selection must begin
     * with a space and the where keyword.
     */
    private static ArrayList<ChatRoomMusic> queryMusic(Context c, String selection) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(c);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (null == db) {
            return null;
        }

        String sql = "select * from "
                + MusicDao.TABLE_NAME
                + selection;
        Cursor cursor = db.rawQuery(sql, null);

        if (cursor == null) return null;

        if (cursor.getCount() == 0) {
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return null;
        }

        ArrayList<ChatRoomMusic> messages = new ArrayList<>();

        ChatRoomMusic g;
        // A fresh cursor sits before the first row, so moveToNext visits every row once.
        while (cursor.moveToNext()) {
            g = new ChatRoomMusic();
            g.setId(cursor.getInt(cursor.getColumnIndex(MusicDao.MusicColumns.MUSIC_ID)));
            g.setUrl(cursor.getString(cursor.getColumnIndex(MusicDao.MusicColumns.URL)));
            g.setName(cursor.getString(cursor.getColumnIndex(MusicDao.MusicColumns.NAME)));
            messages.add(g);
        }
        if(cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return messages;
    }

    /**
     * Returns true only when the row was written; a null entry or a missing database yields false
     * without notifying listeners.
     */
    public static boolean insertMusic(Context context, int myId, ChatRoomMusic m) {
        boolean notice = false;

        if (m == null) {
            return notice;
        }

        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (null == db) {
            return notice;
        }

        ContentValues values = new ContentValues();
        values.put(MusicDao.MusicColumns.MY_ID, myId);
        values.put(MusicDao.MusicColumns.MUSIC_ID, m.getId());
        values.put(MusicDao.MusicColumns.NAME, m.getName());
        values.put(MusicDao.MusicColumns.URL, m.getUrl());

        notice = (db.insert(MusicDao.TABLE_NAME, null, values) != -1);
        if (notice) {
            notifyChanged(MusicDao.CHANGE_INSERT);
        }
        return notice;
    }

    /**
     * Deletes rows matching both myId and musicId, returning the count removed or -1 with no
     * database; no change event is sent.
     */
    public static int deleteMusic(Context c, int myId, int id) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(c);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (null == db) {
            return -1;
        }

        String whereClause = MusicDao.MusicColumns.MY_ID + " =? and " + MusicDao.MusicColumns.MUSIC_ID + " =?";
        String[] whereArgs = {String.valueOf(myId), String.valueOf(id)};

        int row = db.delete(MusicDao.TABLE_NAME, whereClause, whereArgs);

        return row;
    }

    /**
     * Column names of tb_record_music; BaseColumns adds _ID and _COUNT.
     */
    public static class MusicColumns implements BaseColumns {
        /**我的id*/
        public final static String MY_ID = "myId";
        /**录制音乐列表Id*/
        public final static String MUSIC_ID = "musicId";
        /**音乐名称*/
        public final static String NAME = "name";
        /**音乐地址*/
        public final static String URL = "url";
    }

}
