package com.alibaba.sdk.android.oss;

/**
 * Stand-in for the Aliyun OSS SDK's com.alibaba.sdk.android.oss.ClientException: an upload that
 * failed on the client side (no connection, unreadable file).
 */
public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
