package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

/**
 * Stand-in for the Aliyun OSS SDK's com.alibaba.sdk.android.oss.callback.OSSCompletedCallback: the
 * end of an asynchronous request, called on the client's worker thread.
 */
public interface OSSCompletedCallback<T1, T2> {
    void onSuccess(T1 request, T2 result);

    void onFailure(T1 request, ClientException clientException, ServiceException serviceException);
}
