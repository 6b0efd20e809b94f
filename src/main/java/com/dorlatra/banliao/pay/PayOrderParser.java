/*
 * Turns an order JSON string into a PayOrder. It returns null when the text is not valid JSON,
 * lacks reqUserName, or is missing any other required key.
 */
package com.dorlatra.banliao.pay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单数据解析
 */
public class PayOrderParser {

    public static PayOrder parseOrder(String orderJson) {

        PayOrder payOrder = null;

        try {
            JSONObject order = new JSONObject(orderJson);
            // reqUserName acts as the gate. Once it is present, openAppId, orderNo, money, body
            // and reqPath must all exist too, because getString throws and the partly built order
            // is then discarded.
            if (order.has("reqUserName")) {

                PayOrder tempOrder = new PayOrder();
                tempOrder.setAppId(order.getString("openAppId"));
                tempOrder.setOrderNo(order.getString("orderNo"));
                tempOrder.setMoney(order.getString("money"));
                tempOrder.setBody(order.getString("body"));
                tempOrder.setReqPath(order.getString("reqPath"));
                tempOrder.setUserName(order.getString("reqUserName"));

                payOrder = tempOrder;
            }
        } catch (JSONException e) {
            System.err.println("解析出错~");
            e.printStackTrace();
        }

        return payOrder;
    }
}
