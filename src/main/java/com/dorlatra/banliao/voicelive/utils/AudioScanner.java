/*
 * Builds a list of local songs by querying the external MediaStore audio table for MP3
 * (audio/mpeg) and WMA (audio/x-ms-wma) entries. Each row's columns are copied into a LocalSong.
 * Only rows whose file path is set and whose file exists on disk are kept. An empty list is
 * returned when the query gives no cursor or no matching rows.
 */
package com.dorlatra.banliao.voicelive.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.voicelive.model.LocalSong;

import java.io.File;
import java.util.ArrayList;

/**
 * The type Audio scanner.
 */
public class AudioScanner {
    /**
     * Scan audio files array list.
     *
     * @param context the context
     * @return the array list
     */
    /*
     * 过滤条件，目前过滤的是mp3和wma
     */
    public static ArrayList<LocalSong> scanAudioFiles(Context context) {
        // The projection order fixes the column indexes read below: 0 id, 1 display name, 2 title,
        // 3 duration, 4 artist, 6 year, 7 mime type, 8 size, 9 file path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.ALBUM,
                        MediaStore.Audio.Media.YEAR,
                        MediaStore.Audio.Media.MIME_TYPE,
                        MediaStore.Audio.Media.SIZE,
                        MediaStore.Audio.Media.DATA,
                }, "mime_type=? or mime_type=?", new String[]{"audio/mpeg", "audio/x-ms-wma"}, null);
        ArrayList<LocalSong> asList = new ArrayList<>();
        if (cursor != null) {
            try {
            if (cursor.moveToFirst()) {
                do {
                    LocalSong audio = new LocalSong();
                    audio.setId(cursor.getInt(0));
                    audio.setFileName(cursor.getString(1));
                    audio.setTitle(cursor.getString(2));
                    audio.setDuration(cursor.getInt(3));
                    audio.setSinger(cursor.getString(4));
                    // A null year is replaced by the placeholder "未知" so the field is never null.
                    if (null != cursor.getString(6)) {
                        audio.setYear(cursor.getString(6));
                    } else {
                        audio.setYear("未知");
                    }
                    if ("audio/mpeg".equals(cursor.getString(7).trim())) {
                        audio.setType("mp3");
                    } else if ("audio/x-ms-wma".equals(cursor.getString(7).trim())) {
                        audio.setType("wma");
                    }

                    if (null != cursor.getString(8)) {
                        // The byte count is turned into megabytes as a float string and cut to its
                        // first four characters. Example: 3,000,000 bytes gives 2.861023, so the
                        // size becomes "2.86M"; 5,242,880 bytes gives "5.0", which is shorter than
                        // four characters, so it becomes "5.0M".
                        String size = cursor.getInt(8) / 1024f / 1024f + "";
                        if (!StringUtils.isBlank(size)) {
                            if (size.length() >= 4) {
                                audio.setSize(size.substring(0, 4) + "M");
                            } else {
                                audio.setSize(size.substring(0, size.length()) + "M");
                            }
                        }
                    } else {
                        audio.setSize(("未知"));
                    }
                    if (null != cursor.getString(9)) {
                        audio.setFileUrl(cursor.getString(9));
                    }

                    // Rows with no path, or whose file is no longer on storage, are dropped from
                    // the result.
                    if (!StringUtils.isBlank(audio.getFileUrl())) {
                        File file = new File(audio.getFileUrl()); //文件存在
                        if (file.exists()) {
                            asList.add(audio);
                        }
                    }

                } while (cursor.moveToNext());
            }
            } finally {
                // Closing in finally releases the cursor even if reading a row throws partway
                // through the loop.
                cursor.close();
            }
        }
        return asList;
    }

}
