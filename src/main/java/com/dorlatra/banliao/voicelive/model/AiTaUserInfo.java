package com.dorlatra.banliao.voicelive.model;

import java.io.Serializable;

public class AiTaUserInfo implements Serializable {
    private String nickName;
    private int location;
    private int userId;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
