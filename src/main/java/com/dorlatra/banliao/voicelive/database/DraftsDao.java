/*
 * Stores and reads recording drafts in tb_draftsRecordVoice, where the shown queries pick rows by
 * owner id plus audio url. Every method gets the database from the shared DatabaseHelper. Insert,
 * update and delete call notifyChanged only after a row really changes, and it runs each
 * registered listener on the calling thread while the listener list is locked. Reads return null
 * rather than an empty list when nothing matches.
 */
package com.dorlatra.banliao.voicelive.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.voicelive.model.DraftsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿table的数据操作
 */
public class DraftsDao {
	private static final String LOG_TAG = "draftsRecordVoice";
	public static final String TABLE_NAME = "tb_draftsRecordVoice";
	/**
	 * Both change-type constants hold 1, and the shown methods only ever pass CHANGE_TYPE_DATA.
	 */
	public static final int CHANGE_TYPE_LIST = 1;
	public static final int CHANGE_TYPE_DATA = 1;
	/**
	 * Shared by all callers, and every access synchronizes on this list, so registration and
	 * notification do not interleave.
	 */
	private static List<DraftsChangeListener> listeners = new ArrayList<>();

	public static class DraftColumns implements BaseColumns {
		public static final String MY_ID = "myId";//自己的id
		public static final String TITLE = "title";
		public static final String DATE = "date";
		public static final String BG_URL = "bgUrl";
		public static final String DURATION = "duration";
		public static final String URL = "url";
		public static final String ALBUM_ID = "albumId";
		public static final String ALBUM_TITLE = "albumTitle";
		public static final String RECORD_INFO = "recordinfo";
	}

	public interface DraftsChangeListener {
		public void onChanged(int changeType);
	}

	/**
	 * Removing first and then re-adding means a listener registered twice appears once and moves
	 * to the end of the notification order.
	 */
	public static void addListener(DraftsChangeListener listener) {
		synchronized (listeners) {
			if (listeners.contains(listener)) {
				listeners.remove(listener);
			}
			listeners.add(listener);
		}
	}

	public static void removeListener(DraftsChangeListener listener) {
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
	 * Listeners are called in registration order on the caller's thread, inside the lock.
	 */
	public static void notifyChanged(int changeType) {
		synchronized (listeners) {
			for (DraftsChangeListener listener : listeners) {
				LogUtils.verboseWithTag(LOG_TAG, "tb_Message" + " changed");
				listener.onChanged(changeType);
			}
		}
	}

	public static ArrayList<DraftsModel> queryDrafts(Context appContext, int myId) {
		// myId is an int, so concatenating it into the clause adds only digits. SQLite matches
		// myid to the myId column because column names are case-insensitive.
		return queryDraftsWhere(appContext, " where myid = " + myId);
	}

	private static ArrayList<DraftsModel> queryDraftsWhere(Context appContext, String where) {
		SQLiteDatabase db = DatabaseHelper.getInstance(appContext).getWritableDatabase();
		if (db == null) {
			return null;
		}
		// Rows are sorted by the date text in descending order, so the order follows string
		// comparison of the stored dates.
		String selectSql = "select * from " + TABLE_NAME  + where + " order by date DESC";
		Cursor cursor = db.rawQuery(selectSql, null);
		if (cursor == null) {
			return null;
		}
		// An empty result returns null, not an empty list, so callers must check for null.
		if (cursor.getCount() == 0) {
			if(!cursor.isClosed()){
				cursor.close();
			}
			return null;
		}
		ArrayList<DraftsModel> list = new ArrayList<>();
		// moveToNext starts before the first row, so the loop visits each row once. The myId and
		// _id columns are not copied into the model.
		while (cursor.moveToNext()) {
			DraftsModel data = new DraftsModel();
			data.setTitle(cursor.getString(cursor.getColumnIndex(DraftColumns.TITLE)));
			data.setBgUrl(cursor.getString(cursor.getColumnIndex(DraftColumns.BG_URL)));
			data.setDate(cursor.getString(cursor.getColumnIndex(DraftColumns.DATE)));
			data.setAblumId(cursor.getInt(cursor.getColumnIndex(DraftColumns.ALBUM_ID)));
			data.setAlbumeTitle(cursor.getString(cursor.getColumnIndex(DraftColumns.ALBUM_TITLE)));
			data.setDuration(cursor.getInt(cursor.getColumnIndex(DraftColumns.DURATION)));
			data.setUrl(cursor.getString(cursor.getColumnIndex(DraftColumns.URL)));
			data.setVideoIntroduce(cursor.getString(cursor.getColumnIndex(DraftColumns.RECORD_INFO)));
			list.add(data);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return list;
	}

	/**
	 * Returns true only when insert yields a row id other than -1. It does not look for an
	 * existing row with the same owner and url; hasDraft answers that separately.
	 */
	public static boolean insertDraft(Context appContext, int myId, DraftsModel data) {
		if (data == null) {
			return false;
		}
		SQLiteDatabase db = DatabaseHelper.getInstance(appContext).getWritableDatabase();
		if (db == null) {
			return false;
		}

		boolean isSuccess = false;
		ContentValues values = new ContentValues();

		values.put(DraftColumns.MY_ID, myId);
		values.put(DraftColumns.TITLE, data.getTitle());
		values.put(DraftColumns.BG_URL, data.getBgUrl());
		values.put(DraftColumns.DATE, data.getDate());
		values.put(DraftColumns.DURATION, data.getDuration());
		values.put(DraftColumns.ALBUM_ID, data.getAblumId());
		values.put(DraftColumns.ALBUM_TITLE, data.getAlbumeTitle());
		values.put(DraftColumns.URL, data.getUrl());
		values.put(DraftColumns.RECORD_INFO, data.getVideoIntroduce());

		long rowId = db.insert(TABLE_NAME, null, values);
		if (rowId != -1) {
			isSuccess = true;
		}

		if (isSuccess) {
			notifyChanged(CHANGE_TYPE_DATA);
		}

		return isSuccess;
	}

	public static boolean updateDraft(Context appContext, int myId, DraftsModel data) {
		if (data == null) {
			return false;
		}
		SQLiteDatabase db = DatabaseHelper.getInstance(appContext).getWritableDatabase();
		if (db == null) {
			return false;
		}

		int rows = 0;
		// Matches on owner id and url. Every column, url included, is rewritten with the model's
		// values.
		String whereClause = DraftColumns.MY_ID + " =? and " + DraftColumns.URL + " =? ";
		String[] whereArgs = new String[] { String.valueOf(myId), data.getUrl() };
		// 开始一个事务
		db.beginTransaction();
		ContentValues values = new ContentValues();
		values.put(DraftColumns.MY_ID, myId);
		values.put(DraftColumns.TITLE, data.getTitle());
		values.put(DraftColumns.BG_URL, data.getBgUrl());
		values.put(DraftColumns.DATE, data.getDate());
		values.put(DraftColumns.DURATION, data.getDuration());
		values.put(DraftColumns.ALBUM_ID, data.getAblumId());
		values.put(DraftColumns.ALBUM_TITLE, data.getAlbumeTitle());
		values.put(DraftColumns.URL, data.getUrl());
		values.put(DraftColumns.RECORD_INFO, data.getVideoIntroduce());
		whereArgs[1] = data.getUrl();
		rows += db.update(TABLE_NAME, values, whereClause, whereArgs);
		db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		db.endTransaction();
		// rows counts every matching row, so all drafts sharing this owner and url are overwritten
		// and the method still returns true.
		if (rows > 0) {
			notifyChanged(CHANGE_TYPE_DATA);
			return true;
		} else {
			return false;
		}
	}

	public static boolean hasDraft(Context appContext, int myId, DraftsModel data) {
		if (data == null) {
			return false;
		}
		SQLiteDatabase db = DatabaseHelper.getInstance(appContext).getWritableDatabase();
		if (db == null) {
			return false;
		}
		String whereClause = DraftColumns.MY_ID + " =? and " + DraftColumns.URL + " =?";
		String[] whereArgs = new String[] { String.valueOf(myId), data.getUrl() };
		// Only the row count is used, and the cursor is closed on both branches.
		Cursor cursor = db.query(TABLE_NAME, null, whereClause, whereArgs, null, null, null);
		if (cursor == null) {
			return false;
		}
		if (cursor.getCount() == 0) {
			if (!cursor.isClosed()) {
				cursor.close();
			}
			return false;
		} else {
			if (!cursor.isClosed()) {
				cursor.close();
			}
			return true;
		}
	}

	/**
	 * Returns -1 when no database is available. Otherwise it returns the number of rows removed,
	 * which is 0 when nothing matched and more than 1 when several drafts share the url.
	 */
	public static int deleteDraft(Context appContext, int myId, String url) {
		SQLiteDatabase db = DatabaseHelper.getInstance(appContext).getWritableDatabase();
		if (db == null) {
			return -1;
		}

		int result = 0;
		String whereClause = DraftColumns.MY_ID + " =? and " + DraftColumns.URL + " =?";
		String[] whereArgs = new String[] { String.valueOf(myId), url };

		result = db.delete(TABLE_NAME, whereClause, whereArgs);

		if (result > 0) {
			notifyChanged(CHANGE_TYPE_DATA);
		}
		return result;
	}


}
