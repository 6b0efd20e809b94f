package com.alibaba.sdk.android.oss.callback;

/**
 * Stand-in for the Aliyun OSS SDK's com.alibaba.sdk.android.oss.callback.OSSProgressCallback: bytes
 * sent so far of an upload.
 */
public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
