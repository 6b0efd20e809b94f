/*
 * Wraps the ORMLite Dao for CommonWordsBean, taken from the shared DatabaseHelper, with add,
 * remove, update and query calls for saved common phrases. Each method catches SQL errors itself
 * instead of throwing them. A failed write does nothing, hasWords reports false, and getAll
 * returns null.
 */
package com.dorlatra.banliao.sqlite;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class CommonWordsDao{
    private Dao<CommonWordsBean,  Integer> dao;

    public CommonWordsDao(Context context) {
        {
            try {
                // If this lookup fails, the error is only printed and dao stays null. Later calls
                // then throw NullPointerException, except clear and hasWords, which catch every
                // Exception.
                dao = DatabaseHelper.getInstance(context).getDao(CommonWordsBean.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加数据
     */
    public void add(CommonWordsBean data) {
        try {
            dao.create(data);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }
    public void addAll(List<CommonWordsBean> data) {
        try {
            // Inserts every bean in the list.
            dao.create(data);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * 移除数据
     */
    public void remove(CommonWordsBean data) {
        try {
            dao.delete(data);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }
    public void removeById(int id) {
        try {
            // A failure here is dropped without being printed.
            dao.deleteById(id);
        } catch (SQLException e) {
        }
    }

    /**
     * 更新数据
     */
    public void update(CommonWordsBean data) {
        try {
            dao.update(data);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    public void removeAll(List<CommonWordsBean> data) {
        try {
            dao.delete(data);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }
    public void clear() {
        try {
            // Loads every row first and then deletes that list, so clearing costs a full query.
            dao.delete(dao.queryForAll());
        } catch (Exception e) {
        }
    }
    /**
     * 存在更新 不存在创建
     */
    public void createOrUpdate(CommonWordsBean data) {
        try {
            // Updates the row whose id matches the bean, or inserts the bean when no such row
            // exists.
            dao.createOrUpdate(data);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    public boolean hasWords() {
        try {
            List<CommonWordsBean> all = dao.queryForAll();
            // Reads all rows only to test for at least one. A query error counts as no words.
            return all != null && all.size() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public List<CommonWordsBean> getAll() {
        List<CommonWordsBean> all = null;
        try {
            all = dao.queryForAll();
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return all;
    }

}
