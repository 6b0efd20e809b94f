/*
 * Wraps a single read-only pay string that only deserialization sets.
 */
package com.dorlatra.banliao.bean;


public class BFBWxBean {
    private String payStr;

    public String getPayStr() {
        return payStr;
    }
}
