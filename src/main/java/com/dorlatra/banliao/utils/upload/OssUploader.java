/*
 * Uploads one local file to Alibaba Cloud OSS with temporary STS credentials fetched from the app
 * server. The first upload call stores the key, path and callback, and then requestSts fetches
 * credentials, builds an OSSClient and calls upload again, which now sends the put request. Later
 * uploads reuse that client, plus the stored STSBean for the bucket and base URL. retryCount caps
 * credential fetches at two; after that the user sees a toast and the stored callback gets
 * onFailed.
 */
package com.dorlatra.banliao.utils.upload;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.STSBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 阿里云oss 上传类
 */
public class OssUploader {
    private Context context;
    private OSSClient ossClient;
    private STSBean stsBean;
    private UploadCallback callback;
    /**
     * The pending key, path and callback are kept here while credentials are being fetched.
     */
    private String objectKey;
    private String filePath;
    /**
     * Reset to 0 in upload and raised once per STS response. Example: empty, retry (count 1),
     * empty again (count 2), then fail.
     */
    private int retryCount;

    public OssUploader(Context context) {
        this.context = context;
    }


    public void requestSts() {
        HttpUtil.get(context, ApiUrls.getStsTokenUrl, new JsonCallback<BaseResponse<ArrayList<STSBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<STSBean>>> response) {
                retryCount++;
                // Only a response with code 0 counts, and only its first STSBean is used.
                ArrayList<STSBean> data = response.body() != null && response.body().getCode() == 0 ? response.body().getData() : null;
                STSBean item = data != null && data.size() > 0 ? data.get(0) : null;
                if (item != null) {
                    stsBean = item;
                    OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(item.getAccessKeyId(), item.getAccessKeySecret(), item.getSecurityToken());
                    ClientConfiguration conf = new ClientConfiguration();
                    // 15-second connect and socket timeouts, at most 5 concurrent requests and 2
                    // SDK-level retries per request.
                    conf.setConnectionTimeout(15 * 1000);
                    conf.setSocketTimeout(15 * 1000);
                    conf.setMaxConcurrentRequest(5);
                    conf.setMaxErrorRetry(2);
                    ossClient = new OSSClient(context, item.getEndpoint(), credentialProvider, conf);
                    // Re-enters upload with the saved values; ossClient is now non-null, so the
                    // put branch runs.
                    upload(objectKey, filePath, callback);
                } else {
                    if (retryCount < 2) {
                        requestSts();
                    } else {
                        ToastUtils.showToast(context, "上传图片失败");
                        callback.onFailed();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<STSBean>>> response) {
                // Runs the base error handling first, then follows the same retry rule as an empty
                // success response.
                super.onError(response);
                retryCount++;
                if (retryCount < 2) {
                    requestSts();
                } else {
                    ToastUtils.showToast(context, "上传图片失败");
                    callback.onFailed();
                }
            }
        });
    }

    public void upload(String key, String filePath, UploadCallback uploadCallback) {
        // A null client means no credentials yet. Once created, the client and stsBean stay in
        // place for every later upload on this instance.
        if (ossClient == null) {
            retryCount = 0;
            this.objectKey = key;
            this.filePath = filePath;
            this.callback = uploadCallback;

            requestSts();
        } else {
            // The bucket comes from the stored credentials; the key is used unchanged.
            PutObjectRequest putObjectRequest = new PutObjectRequest(stsBean.getBucket(), key, filePath);
            putObjectRequest.setProgressCallback((PutObjectRequest request, long currentSize, long totalSize) -> {
                OssUploader.onProgress(request, currentSize, totalSize);
            });

            ossClient.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The public URL is the base URL with the key appended and no separator added.
                    uploadCallback.onUploaded(stsBean.getBucketBaseUrl() + key);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    if (clientException != null) {
                        clientException.printStackTrace();
                    }
                    // onFailed runs whichever of the two exceptions is set; only the client one is
                    // printed.
                    uploadCallback.onFailed();
                }
            });
        }
    }

    private static void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
    }


    /**
     * Exactly one of the two methods runs for each completed upload attempt.
     */
    public interface UploadCallback {
        void onUploaded(String url);
        void onFailed();
    }
}
