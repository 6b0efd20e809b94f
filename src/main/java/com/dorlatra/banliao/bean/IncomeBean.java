/*
 * Read-only income or trade row: display strings for date, cost and gain, user and receiver ids,
 * an int trade type, an int income and a double amount.
 */
package com.dorlatra.banliao.bean;


public class IncomeBean {
    /**
     * dateStr, costStr and gainStr are preformatted text shown as is; they are null when absent,
     * while the int fields default to 0.
     */
    private String dateStr;
    private int tradeType;
    private int userId;
    private String costStr;
    private int income;
    private double amount;
    private int receiverId;
    private String gainStr;

    public String getDateStr() {
        return dateStr;
    }

    public int getTradeType() {
        return tradeType;
    }

    public int getUserId() {
        return userId;
    }

    public String getCostStr() {
        return costStr;
    }

    public int getIncome() {
        return income;
    }

    public double getAmount() {
        return amount;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public String getGainStr() {
        return gainStr;
    }
}
