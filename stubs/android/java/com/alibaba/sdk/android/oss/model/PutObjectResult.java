package com.alibaba.sdk.android.oss.model;

/**
 * Stand-in for the Aliyun OSS SDK's com.alibaba.sdk.android.oss.model.PutObjectResult: the stored
 * object's ETag and the HTTP status of the upload.
 */
public class PutObjectResult {
    private final int statusCode;
    private final String eTag;

    public PutObjectResult(int statusCode, String eTag) {
        this.statusCode = statusCode;
        this.eTag = eTag;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getETag() {
        return eTag;
    }
}
