/*
 * Holds one item's cost and gain amounts, a store product id and several int flags; no method
 * relates cost to gain or applies gainNumAdded.
 */
package com.dorlatra.banliao.bean;

public class RoseBean {

    private int id;
    private int costNum;          //支出数量
    private int gainNum;          //入账数量
    private String iapProductId;      //苹果内购的商品id
    /**
     * With accessors isCheck and setCheck, bean tools name this property check; defaults to false.
     */
    private boolean isCheck;
    /**
     * An int rather than a boolean, so any value passes through; 0 when unset.
     */
    private int firstRecharge;
    /**
     * Kept apart from gainNum; nothing here adds the two, so a total must be summed by the caller.
     */
    private int gainNumAdded;
    /**
     * The explicit 0 equals the int default and changes nothing at runtime.
     */
    private int hot = 0;
    private int test;

    public int getFirstRecharge() {
        return firstRecharge;
    }

    public void setFirstRecharge(int firstRecharge) {
        this.firstRecharge = firstRecharge;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIapProductId() {
        return iapProductId;
    }

    public void setIapProductId(String iapProductId) {
        this.iapProductId = iapProductId;
    }

    public int getCostNum() {
        return costNum;
    }

    public void setCostNum(int costNum) {
        this.costNum = costNum;
    }

    public int getGainNum() {
        return gainNum;
    }

    public void setGainNum(int gainNum) {
        this.gainNum = gainNum;
    }


    public int getGainNumAdded() {
        return gainNumAdded;
    }

    public void setGainNumAdded(int gainNumAdded) {
        this.gainNumAdded = gainNumAdded;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public int getTest() {
        return test;
    }

    public void setTest(int test) {
        this.test = test;
    }
}
