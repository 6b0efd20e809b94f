/*
 * Reply to sending a message: int type, message text, diamond count, a BigDecimal qinMiDu and the
 * remaining send count.
 */
package com.dorlatra.banliao.bean;

import java.math.BigDecimal;

public class SendMsgBean {
    private int type;
    private String msg;
    private int diamond;
    /**
     * Compare qinMiDu with compareTo, since BigDecimal.equals also checks scale, so 1.0 and 1.00
     * are not equal.
     */
    private BigDecimal qinMiDu;
    private int sendMsgNumRemain;

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public int getDiamond() {
        return diamond;
    }

    public BigDecimal getQinMiDu() {
        return qinMiDu;
    }

    public int getSendMsgNumRemain() {
        return sendMsgNumRemain;
    }
}
