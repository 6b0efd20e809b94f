/*
 * Queries the media store's external audio collection for rows flagged as music, in the store's
 * default sort order, and copies each row into a LocalSong. The list comes back empty when the
 * query returns no cursor.
 */
package com.dorlatra.banliao.voicelive.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dorlatra.banliao.voicelive.model.LocalSong;

import java.util.ArrayList;

/**
 * 从媒体库读出手机里的音乐（只取标记为音乐的文件）
 */
public class LocalMusicLoader {

    public static ArrayList<LocalSong> loadLocalMusic(Context context) {
        ArrayList<LocalSong> songs = new ArrayList<>();
        // The cursor is read by position, so this array's order must match the indexes used below:
        // index 0 is the id and index 8 is the MIME type.
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.YEAR,
                MediaStore.Audio.Media.MIME_TYPE};
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
        if (cursor == null) {
            return songs;
        }
        try {
            while (cursor.moveToNext()) {
                LocalSong song = new LocalSong();
                song.setId(cursor.getInt(0));
                song.setTitle(cursor.getString(1));
                song.setSinger(cursor.getString(2));
                // Duration is read as an int count of milliseconds.
                song.setDuration(cursor.getInt(3));
                song.setFileUrl(cursor.getString(4));
                // Size and year are numeric columns, read through getString, which turns them into
                // text.
                song.setSize(cursor.getString(5));
                song.setFileName(cursor.getString(6));
                song.setYear(cursor.getString(7));
                song.setType(cursor.getString(8));
                songs.add(song);
            }
        } finally {
            // Closed in finally, so a failure while reading rows still releases the cursor.
            cursor.close();
        }
        return songs;
    }
}
