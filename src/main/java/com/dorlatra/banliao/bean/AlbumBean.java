/*
 * Photo entry with a URL, an id and a settable check flag. Being Serializable, it can be passed in
 * an Intent extra or a Bundle.
 */
package com.dorlatra.banliao.bean;

import java.io.Serializable;

public class AlbumBean implements Serializable {
    private String urlPhoto;
    private int id;
    private boolean check;

    public String getUrlPhoto() {
        return urlPhoto;
    }

    public void setUrlPhoto(String urlPhoto) {
        this.urlPhoto = urlPhoto;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
