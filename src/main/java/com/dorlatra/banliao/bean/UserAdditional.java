/*
 * Serializable set of int status values for one user plus the user's id, each with its own getter
 * and setter and no logic between them.
 */
package com.dorlatra.banliao.bean;

import java.io.Serializable;

public class UserAdditional implements Serializable {

    /**
     * Seven ints in one declaration, all starting at 0; a 0 reads the same whether it was never
     * set or stored on purpose, and the class cannot tell them apart.
     */
    private int basicInfo, realName, truePerson, signature, uploadVideo, uploadPhoto, userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUploadPhoto() {
        return uploadPhoto;
    }

    public void setUploadPhoto(int uploadPhoto) {
        this.uploadPhoto = uploadPhoto;
    }

    public int getUploadVideo() {
        return uploadVideo;
    }

    public void setUploadVideo(int uploadVideo) {
        this.uploadVideo = uploadVideo;
    }

    public int getSignature() {
        return signature;
    }

    public void setSignature(int signature) {
        this.signature = signature;
    }

    public int getTruePerson() {
        return truePerson;
    }

    public void setTruePerson(int truePerson) {
        this.truePerson = truePerson;
    }

    public int getRealName() {
        return realName;
    }

    public void setRealName(int realName) {
        this.realName = realName;
    }

    public int getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(int basicInfo) {
        this.basicInfo = basicInfo;
    }
}
