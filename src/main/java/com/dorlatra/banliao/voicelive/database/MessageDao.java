/*
 * Stores StoredGift records in the tb_message table, keyed by the owner id in myId, and lets views
 * watch for changes. Each gift field goes to a fixed column: giftId to hostUid, giftName to
 * hostNickname, giftIcon to hostUrlHeadPic, price to roomId, count to roomStatus, description to
 * time and comboId to content. Every read and write fetches the database from
 * DatabaseHelper.getInstance. Insert and a successful update then call notifyChanged, which runs
 * every registered listener under the lock on the shared static list.
 */
package com.dorlatra.banliao.voicelive.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.voicelive.model.StoredGift;

import java.util.ArrayList;
import java.util.List;

public class MessageDao {
    /**
     * Change codes passed to MessageChangeListener.onChanged; insert and update both send
     * CHANGE_INSERT.
     */
    public static final int CHANGE_INSERT = 1;
    public static final int CHANGE_DELETE = 2;

    public interface MessageChangeListener {
        /**变化监听器*/
        void onChanged(int changeType);
    }

    /**
     * Shared by every caller in the process; each access below synchronizes on this list.
     */
    private static List<MessageChangeListener> listeners = new ArrayList<>();
    private static final String TAG = "message";

    /**
     * Removing first keeps each listener in the list once; adding one already present moves it to
     * the end, so it is called last.
     */
    public static void addListener(MessageChangeListener listener) {
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
            listeners.add(listener);
        }
    }

    public static void removeListener(MessageChangeListener listener) {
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
     * Listeners run on the caller's thread while the lock is held, so onChanged must not add or
     * remove listeners, because the list is being iterated. The log line is written once per
     * listener.
     */
    public static void notifyChanged(int state) {
        synchronized (listeners) {
            for(MessageChangeListener listener : listeners) {
                LogUtils.verboseWithTag(TAG, "tb_Message changed");
                listener.onChanged(state);
            }
        }
    }

    /**
     * myId is an int, so joining it into the where text adds only digits. Rows come newest first
     * by the time column, and offset and limit page through them.
     */
    public static ArrayList<StoredGift> getMessages(Context c, int myId, int offset, int limit) {
        String selection = "myid = " + myId;
        return queryMessages(c, " where " + selection, offset, limit);
    }

    /**
     * Returns null, not an empty list, when the database is missing or no row matches. selection
     * must start with a space and the where keyword.
     */
    private static ArrayList<StoredGift> queryMessages(Context c, String selection, int offset, int limit) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(c);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (null == db) {
            return null;
        }

        String sql = "select * from " + MessageDao.TABLE_NAME
                + selection
                + " order by time DESC";
        Cursor cursor = db.rawQuery(sql, null);

        if (cursor == null) return null;

        if (cursor.getCount() == 0) {
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return null;
        }

        ArrayList<StoredGift> messages = new ArrayList<>();

        StoredGift g;
        // Paging is done on the cursor, not in SQL. With 30 matching rows, offset 20 and limit 15,
        // reading starts at row 20 and stops at the end after 10 rows. An offset of 30 or more
        // leaves the cursor after the last row and yields an empty list.
        cursor.moveToPosition(offset);
        int count = 0;
        while (!cursor.isAfterLast() && count < limit) {
            g = new StoredGift();
            // Each column goes back into the StoredGift field that insertMessage took it from.
            g.setGiftId(cursor.getInt(cursor.getColumnIndex(MessageColumns.HOST_UID)));
            g.setGiftName(cursor.getString(cursor.getColumnIndex(MessageColumns.HOST_NICKNAME)));
            g.setGiftIcon(cursor.getString(cursor.getColumnIndex(MessageColumns.HOST_URL_HEAD_PIC)));
            g.setPrice(cursor.getInt(cursor.getColumnIndex(MessageColumns.ROOM_ID)));
            g.setCount(cursor.getInt(cursor.getColumnIndex(MessageColumns.ROOM_STATUS)));
            g.setComboId(cursor.getString(cursor.getColumnIndex(MessageColumns.CONTENT)));
            g.setDescription(cursor.getString(cursor.getColumnIndex(MessageColumns.TIME)));
            messages.add(g);
            // 将游标移至下一个位置
            count++;
            cursor.moveToNext();
        }
        if(cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return messages;
    }

    /**
     * A null gift or a missing database is ignored without notice. Listeners hear CHANGE_INSERT
     * only when insert returns a row id other than -1.
     */
    public static void insertMessage(Context context, int myId, StoredGift m) {
        if (m == null) {
            return;
        }

        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (null == db) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put(MessageColumns.MY_ID, myId);
        values.put(MessageColumns.HOST_UID, m.getGiftId());
        values.put(MessageColumns.HOST_NICKNAME, m.getGiftName());
        values.put(MessageColumns.HOST_URL_HEAD_PIC, m.getGiftIcon());
        values.put(MessageColumns.ROOM_ID, m.getPrice());
        values.put(MessageColumns.ROOM_STATUS, m.getCount());
        values.put(MessageColumns.TIME, m.getDescription());
        values.put(MessageColumns.CONTENT, m.getComboId());

        boolean notice = (db.insert(TABLE_NAME, null, values) != -1);
        if (notice) {
            notifyChanged(CHANGE_INSERT);
        }
    }

    /**
     * Returns the hostUid of every row for myId in table order, with duplicates kept, or null when
     * there are none or no database.
     */
    public static int[] getHostUids(Context context, int myId) {
        int[] hostUids = null;
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (null == db) {
            return null;
        }
        String selection = MessageColumns.MY_ID + " =? ";
        String[] selectionArgs = {String.valueOf(myId)};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        String limit = null;
        Cursor cursor = db.query(false, TABLE_NAME, new String[]{MessageColumns.HOST_UID},
                selection, selectionArgs, groupBy, having, orderBy, limit);
        if(cursor != null && !cursor.isClosed() && cursor.getCount() > 0) {
            // The array is sized from the row count, and moveToNext starts from before the first
            // row, so each row fills one slot.
            hostUids = new int[cursor.getCount()];
            int index = 0;
            while(cursor.moveToNext()) {
                hostUids[index] = cursor.getInt(cursor.getColumnIndex(MessageColumns.HOST_UID));
                index++;
            }
        }
        if(cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return hostUids;
    }

    /**
     * Column names of tb_message; BaseColumns also brings _ID and _COUNT.
     */
    public static class MessageColumns implements BaseColumns {
        /**我的id*/
        public final static String MY_ID = "myId";
        /**主播Id*/
        public final static String HOST_UID = "hostUid";
        /**主播昵称*/
        public final static String HOST_NICKNAME = "hostNickname";
        /**主播头像*/
        public final static String HOST_URL_HEAD_PIC = "hostUrlHeadPic";
        /**房间Id*/
        public final static String ROOM_ID = "roomId";
        /**房间状态*/
        public final static String ROOM_STATUS = "roomStatus";
        /*时间*/
        public final static String TIME = "time";
        /**内容*/
        public final static String CONTENT = "content";
    }

    public static final String TABLE_NAME = "tb_message";

    /**
     * Removes the rows matching both ids and returns how many went, or -1 when there is no
     * database; it fires no change event.
     */
    public static int deleteMessage(Context c, int myId, int hostUid) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(c);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (null == db) {
            return -1;
        }

        String whereClause = MessageDao.MessageColumns.MY_ID + " =? and " + MessageDao.MessageColumns.HOST_UID + " =?";
        String[] whereArgs = {String.valueOf(myId), String.valueOf(hostUid)};

        int row = db.delete(MessageDao.TABLE_NAME, whereClause, whereArgs);

        return row;
    }

    /*更新*/
    public static void updateMessage(Context context, int myId, StoredGift m) {
        if (m == null) {
            return;
        }

        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (null == db) {
            return;
        }

        // Rows are matched by myId and the gift's giftId, so hostUid is rewritten with the value
        // it already has while every other mapped column is overwritten.
        String whereClause = MessageDao.MessageColumns.MY_ID + " =? and " + MessageColumns.HOST_UID + " =? ";
        String[] whereArgs = {String.valueOf(myId), String.valueOf(m.getGiftId())};

        // The single update runs in a transaction committed right after it. Listeners get
        // CHANGE_INSERT only when at least one row changed, and nothing is inserted when no row
        // matches.
        db.beginTransaction();
        int row = 0;
        ContentValues values = new ContentValues();
        values.put(MessageColumns.MY_ID, myId);
        values.put(MessageColumns.HOST_UID, m.getGiftId());
        values.put(MessageColumns.HOST_NICKNAME, m.getGiftName());
        values.put(MessageColumns.HOST_URL_HEAD_PIC, m.getGiftIcon());
        values.put(MessageColumns.ROOM_ID, m.getPrice());
        values.put(MessageColumns.ROOM_STATUS, m.getCount());
        values.put(MessageColumns.TIME, m.getDescription());
        values.put(MessageColumns.CONTENT, m.getComboId());

        row += db.update(MessageDao.TABLE_NAME, values, whereClause, whereArgs);

        db.setTransactionSuccessful();
        db.endTransaction();

        if(row > 0) {
            notifyChanged(MessageDao.CHANGE_INSERT);
        }
    }

}
