// Stand-in for com.lzy.okgo.exception.HttpException of the OkGo HTTP client (not served): a reply whose HTTP
// status is not a success.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    private final int code;

    public HttpException(int code, String message) {
        super("HTTP " + code + " " + message);
        this.code = code;
    }

    public int code() {
        return code;
    }
}
