/*
 * Bank number and bank name, both plain strings with getters and setters, so the bean can be
 * filled locally or parsed from a reply.
 */
package com.dorlatra.banliao.bean;


public class BankInfoBean {
    private String bankNo;
    private String bankName;

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
