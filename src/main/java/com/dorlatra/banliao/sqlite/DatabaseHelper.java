/*
 * Opens the common.db SQLite database through ORMLite and acts as the one shared helper that
 * CommonWordsDao gets its Dao from. getInstance creates the helper on first use. getDao caches
 * each Dao by the entity's simple class name. onCreate builds the commonwords table, and onUpgrade
 * drops that table, losing its rows, before rebuilding it.
 */
package com.dorlatra.banliao.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据库管理
 *
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Created on the first getInstance call, using the Context of that first caller.
     */
    private static DatabaseHelper instance;
    /**
     * Keyed by simple class name, so entity classes with the same simple name in different
     * packages would share one entry.
     */
    private Map<String, Dao> daoMap = new HashMap<>();
    /**
     * 数据库的名称
     */
    public static final String DB_NAME = "common.db";

    private DatabaseHelper(Context context) {
        // Schema version 1. Raising this number makes SQLite call onUpgrade on databases that
        // already exist.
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
    public synchronized Dao getDao(Class cls) throws SQLException {
        Dao dao = null;
        String className = cls.getSimpleName();

        if (daoMap.containsKey(className)) {
            dao = daoMap.get(className);
        } else {
            // The first request for a class goes to ORMLite, and later requests return the cached
            // Dao.
            dao = super.getDao(cls);
            daoMap.put(className, dao);
        }
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            /**
             * 创建当前的数据库表
             */
            com.j256.ormlite.table.TableUtils.createTable(connectionSource, CommonWordsBean.class);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        // The drop ignores errors such as a missing table, so onCreate still runs and leaves an
        // empty table.
        try {
            /**
             * 更新数据-清空数据后创建新表
             */
            com.j256.ormlite.table.TableUtils.dropTable(connectionSource, CommonWordsBean.class, true);
            onCreate(db, connectionSource);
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
            Dao dao = daoMap.get(key);
        }
    }
}
