/*
 * ORMLite entity for one saved common phrase, mapped to the commonwords table. CommonWordsDao
 * reads and writes it, and DatabaseHelper creates and drops its table.
 */
package com.dorlatra.banliao.sqlite;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 *
 * 常用语
 *
 */
@com.j256.ormlite.table.DatabaseTable(tableName = "commonwords")
public class CommonWordsBean implements Serializable {

    /**
     * 常用语本地数据库保存实体
     */
    @DatabaseField(columnName = "commonWord")
    private String commonWord;
    /**
     * The database assigns this id on insert, so a new bean can leave it unset.
     */
    @DatabaseField(generatedId = true)
    private int id;

    public String getCommonWord() {
        return commonWord;
    }

    public void setCommonWord(String commonWord) {
        this.commonWord = commonWord;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
