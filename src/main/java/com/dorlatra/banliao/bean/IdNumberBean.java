/*
 * Read-only record of a real name, id number, id-front image URL and int sex code; with no setters
 * or constructor, fields are filled only reflectively, else null or 0.
 */
package com.dorlatra.banliao.bean;

import java.io.Serializable;

public class IdNumberBean implements Serializable {
    private String realName;
    private String idNumber;
    private String idFrontUrl;
    private int sex;

    public String getRealName() {
        return realName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdFrontUrl() {
        return idFrontUrl;
    }

    public int getSex() {
        return sex;
    }
}
