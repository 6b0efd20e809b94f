/*
 * One withdrawal row: creation date text, the real income amount as text and an int status.
 */
package com.dorlatra.banliao.bean;


public class WithdrawBean {
    private String createdDate;
    private String incomeReal;
    private int status;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getIncomeReal() {
        return incomeReal;
    }

    public int getStatus() {
        return status;
    }
}
