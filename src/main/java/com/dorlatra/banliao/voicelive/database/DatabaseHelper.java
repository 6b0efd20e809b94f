/*
 * Opens the app's SQLite database through one shared helper and defines the schema for messages,
 * recorded songs and drafts. A fresh install at version 2 runs onCreate and builds all three
 * tables. A device still at version 1 runs onUpgrade instead, which adds only the song and draft
 * tables and leaves the existing message table and its rows in place.
 */
package com.dorlatra.banliao.voicelive.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static DatabaseHelper instance;
	private static Context appContext;
	// 数据库版本号
	private static final int DB_VERSION = 2;
	// 数据库的名称
	private static final String DB_NAME = "db_qianqian_message";
	/**
	 * The first caller's context builds the helper, and later calls return that same instance and
	 * ignore their argument. It is synchronized so two threads cannot both see null and each build
	 * a helper.
	 */
	public static synchronized DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			appContext = context;
			instance = new DatabaseHelper(context);
		}
		return instance;
	}
	private DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		//创建消息表
		createMessageTable(db);
		//创建录制歌曲列表
		createRecordMusicTable(db);
		//草稿表
		createDraftsTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if(oldVersion == 1){
			//创建录制歌曲列表
			createRecordMusicTable(db);
			//草稿表
			createDraftsTable(db);
		}
	}

	//创建消息表
	private void createMessageTable(SQLiteDatabase db) {
		String sql =  "CREATE TABLE tb_message (_id INTEGER PRIMARY KEY,myId INTEGER,hostUid INTEGER,hostNickname TEXT,hostUrlHeadPic TEXT,content TEXT,roomId INTEGER,roomStatus INTEGER,time TEXT);";
		db.execSQL(sql);
	}

	//创建录制歌曲列表
	private void createRecordMusicTable(SQLiteDatabase db) {
		String sql =  "CREATE TABLE tb_record_music (_id INTEGER PRIMARY KEY,myId INTEGER,musicId INTEGER,name TEXT,url TEXT);";
		db.execSQL(sql);
	}

//草稿表
	private void createDraftsTable(SQLiteDatabase db) {
		String sql =  "CREATE TABLE tb_draftsRecordVoice (_id INTEGER PRIMARY KEY,myId INTEGER,title TEXT,bgUrl TEXT,date TEXT,albumId INTEGER,albumTitle TEXT,url TEXT,recordinfo TEXT,duration INTEGER);";
		db.execSQL(sql);
	}

}
