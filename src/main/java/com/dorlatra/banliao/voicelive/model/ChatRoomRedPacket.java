/*
 * Red-packet record that can be serialized, with no setters: the sender's head picture and name, a
 * status, diamond amounts, the total count and the list of grab records.
 */
package com.dorlatra.banliao.voicelive.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatRoomRedPacket implements Serializable {
    private int id;
    private String url_head_pic;
    private String name;
    private int status;
    /**
     * This is an int while grabDiamonds and totalNum are strings, so comparing them needs a parse
     * first.
     */
    private int dimonds;
    private String grabDiamonds;
    private ArrayList<ChatRoomRedPacketGrab> lstGrabUsers;
    private String totalNum;

    public int getId() {
        return id;
    }

    public String getUrl_head_pic() {
        return url_head_pic;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getDimonds() {
        return dimonds;
    }

    public String getGrabDiamonds() {
        return grabDiamonds;
    }

    /**
     * Returns the stored list itself, not a copy; it is null if never filled.
     */
    public ArrayList<ChatRoomRedPacketGrab> getLstGrabUsers() {
        return lstGrabUsers;
    }

    public String getTotalNum() {
        return totalNum;
    }
}
