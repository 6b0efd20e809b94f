/*
 * A gift's name and url, exposed through getters only.
 */
package com.dorlatra.banliao.voicelive.model;


public class GiftInfo {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
