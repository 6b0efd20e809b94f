package com.dorlatra.banliao.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.h;
import com.j256.ormlite.c.c_2;
import com.j256.ormlite.dao.f_2;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据库管理
 *
 */
public class DatabaseHelper extends h {
    private static DatabaseHelper instance;
    private Map<String, f_2> daoMap = new HashMap<>();
    /**
     * 数据库的名称
     */
    public static final String DB_NAME = "common.db";

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized f_2 a(Class cls) throws SQLException {
        f_2 dao = null;
        String className = cls.getSimpleName();

        if (daoMap.containsKey(className)) {
            dao = daoMap.get(className);
        } else {
            dao = super.a(cls);
            daoMap.put(className, dao);
        }
        return dao;
    }

    @Override
    public void a(SQLiteDatabase db, c_2 connectionSource) {
        try {
            /**
             * 创建当前的数据库表
             */
            com.j256.ormlite.d.f_2.a(connectionSource, CommonWordsBean.class);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(SQLiteDatabase db, c_2 connectionSource,
                          int oldVersion, int newVersion) {
        try {
            /**
             * 更新数据-清空数据后创建新表
             */
            com.j256.ormlite.d.f_2.a(connectionSource, CommonWordsBean.class, true);
            a(db, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Close the database connections.
     */
    @Override
    public void close() {
        super.close();
        for (String key : daoMap.keySet()) {
            f_2 dao = daoMap.get(key);
        }
    }
}
