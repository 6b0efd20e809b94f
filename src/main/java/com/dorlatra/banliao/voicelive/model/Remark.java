/*
 * Read-only holder of one text value, with no setter.
 */
package com.dorlatra.banliao.voicelive.model;


public class Remark {
    private String text;

    public String getText() {
        return text;
    }
}
