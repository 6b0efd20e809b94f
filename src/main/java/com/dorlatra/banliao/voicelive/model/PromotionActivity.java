/*
 * An activity's status code and icon url; Serializable, with its version id derived from the
 * fields.
 */
package com.dorlatra.banliao.voicelive.model;

import java.io.Serializable;

public class PromotionActivity implements Serializable {
    private int status;
    private String iconUrl;

    public int getStatus() {
        return status;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
