/*
 * Receives the outcome of a payment with its order number, a flag and a text message.
 */
package com.dorlatra.banliao.pay;

/**
 * 支付回调
 */
public interface PayCallback {

    void onPayFinished(String out_order_no, boolean hasCount, String info);

}
