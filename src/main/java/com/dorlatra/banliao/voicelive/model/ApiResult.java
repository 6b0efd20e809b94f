/*
 * Read-only result: a numeric code and a message, with no setters.
 */
package com.dorlatra.banliao.voicelive.model;


public class ApiResult {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
