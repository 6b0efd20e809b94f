/*
 * Holds only a province name, which is null until filled reflectively.
 */
package com.dorlatra.banliao.bean;


public class LocationBean {
    private String provinceName;

    public String getProvinceName() {
        return provinceName;
    }
}
