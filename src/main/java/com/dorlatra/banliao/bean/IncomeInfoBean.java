/*
 * Income summary with withdrawable amount, today's and total income, an id, a minimum withdrawal
 * and withdrawable points. It has no JSON or serialization logic, and unlike most beans here it
 * does not implement Serializable.
 */
package com.dorlatra.banliao.bean;

public class IncomeInfoBean{
    /**
     * The amounts are Strings, so they must be parsed before any comparison or sum.
     */
    private String amountCanWithdraw;
    private String incomeToday;
    private String incomeAll;
    private int id;
    /**
     * The minimum is an int, while amountCanWithdraw is a String, so a comparison needs a parse
     * first.
     */
    private int roseWithdrawMinRMB;
    private String pointCanWithdraw;

    public String getPointCanWithdraw() {
        return pointCanWithdraw;
    }

    public void setPointCanWithdraw(String pointCanWithdraw) {
        this.pointCanWithdraw = pointCanWithdraw;
    }

    public String getIncomeToday() {
        return incomeToday;
    }

    public void setIncomeToday(String incomeToday) {
        this.incomeToday = incomeToday;
    }

    public String getIncomeAll() {
        return incomeAll;
    }

    public void setIncomeAll(String incomeAll) {
        this.incomeAll = incomeAll;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAmountCanWithdraw() {
        return amountCanWithdraw;
    }

    public void setAmountCanWithdraw(String amountCanWithdraw) {
        this.amountCanWithdraw = amountCanWithdraw;
    }


    public int getRoseWithdrawMinRMB() {
        return roseWithdrawMinRMB;
    }

    public void setRoseWithdrawMinRMB(int roseWithdrawMinRMB) {
        this.roseWithdrawMinRMB = roseWithdrawMinRMB;
    }
}
