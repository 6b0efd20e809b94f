/*
 * Result of sending a gift: an int diamonds count and a BigDecimal qinMiDu, which is null when
 * absent.
 */
package com.dorlatra.banliao.bean;

import java.math.BigDecimal;

public class SendGiftBean {
    private int diamonds;
    private BigDecimal qinMiDu;

    public int getDiamonds() {
        return diamonds;
    }

    public BigDecimal getQinMiDu() {
        return qinMiDu;
    }
}
