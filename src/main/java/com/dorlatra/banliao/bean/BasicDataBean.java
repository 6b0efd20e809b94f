/*
 * Write-only profile form of twelve string fields that have setters and no getters. Its values are
 * read back only by serializing the object, for instance into a request body. Fields never set
 * stay null.
 */
package com.dorlatra.banliao.bean;


public class BasicDataBean {
    private String signature;
    private String birthDate;
    private String profession;
    /**
     * height and weight are strings, so their units and number format are whatever the caller
     * sets; nothing here parses or checks them.
     */
    private String height;
    private String weight;
    private String education;
    private String salary;
    private String marriage;
    private String house;
    private String interest;
    private String nickName;
    private String city;

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
