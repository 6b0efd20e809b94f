package com.dorlatra.banliao.sqlite;

import com.j256.ormlite.field.d_2;

import java.io.Serializable;

/**
 *
 * 常用语
 *
 */
@com.j256.ormlite.d.a_2(a = "commonwords")
public class CommonWordsBean implements Serializable {

    /**
     * 常用语本地数据库保存实体
     */
    @d_2(a = "commonWord")
    private String commonWord;
    @d_2(g = true)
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
