package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Aliyun OSS SDK's com.alibaba.sdk.android.oss.OSSClient (file storage). An upload
 * stores the file in the backend stand-in's object store, PUT /relay/oss/bucket/key of
 * stubs/server/java/backend/RelayHandler.java, at the address of the JVM system property
 * banliao.server (or, when that is not set, at the endpoint given, if it is an http address). The
 * outcome reaches the callback on the client's worker thread: success with the ETag, or a
 * ClientException (no server, unreadable file, no connection) or ServiceException (refused).
 */
public class OSSClient {
    private final Context context;
    private final String endpoint;
    /**
     * These credentials are stored but never sent, whereas the real SDK signs each request with
     * them.
     */
    private final OSSStsTokenCredentialProvider credentialProvider;
    private final ClientConfiguration conf;
    private final ExecutorService worker;

    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.context = context;
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
        this.conf = conf != null ? conf : new ClientConfiguration();
        this.worker = Executors.newFixedThreadPool(Math.max(1, this.conf.getMaxConcurrentRequest()));
    }

    public void asyncPutObject(final PutObjectRequest request,
                               final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                ClientException clientError = null;
                ServiceException serviceError = null;
                for (int attempt = 0; attempt <= conf.getMaxErrorRetry(); attempt++) {
                    try {
                        PutObjectResult result = put(request);
                        if (callback != null) {
                            callback.onSuccess(request, result);
                        }
                        return;
                    } catch (ServiceException e) {
                        serviceError = e;
                        clientError = null;
                        break;
                    } catch (ClientException e) {
                        clientError = e;
                    }
                }
                if (callback != null) {
                    callback.onFailure(request, clientError, serviceError);
                }
            }
        });
    }

    private PutObjectResult put(PutObjectRequest request) throws ClientException, ServiceException {
        String base = System.getProperty("banliao.server");
        if (base == null || base.trim().isEmpty()) {
            base = endpoint != null && endpoint.startsWith("http") ? endpoint : null;
        }
        if (base == null) {
            throw new ClientException("no storage server: set banliao.server", null);
        }
        base = base.trim();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        File file = request.getUploadFilePath() == null ? null : new File(request.getUploadFilePath());
        if (file == null || !file.isFile()) {
            throw new ClientException("file not found: " + request.getUploadFilePath(), null);
        }
        try {
            URL url = new URL(base + "/relay/oss/" + request.getBucketName() + "/" + request.getObjectKey());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(conf.getConnectionTimeout());
            conn.setReadTimeout(conf.getSocketTimeout());
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            conn.setRequestProperty("Content-Type", type != null ? type : "application/octet-stream");
            long total = file.length();
            conn.setFixedLengthStreamingMode(total);
            OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
            InputStream in = new FileInputStream(file);
            OutputStream out = conn.getOutputStream();
            try {
                byte[] buf = new byte[8192];
                long sent = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    sent += n;
                    if (progress != null) {
                        progress.onProgress(request, sent, total);
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            int code = conn.getResponseCode();
            // A 2xx body that is not JSON makes the JSONObject below throw. That error becomes a
            // ClientException and is retried.
            String body = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
            conn.disconnect();
            if (code >= 300) {
                throw new ServiceException(code, body);
            }
            // The ETag is read from the "etag" field of the JSON body, or is null when the field
            // is absent. The real SDK takes it from the ETag response header.
            return new PutObjectResult(code, new JSONObject(body).optString("etag", null));
        } catch (ServiceException e) {
            throw e;
        } catch (Exception e) {
            throw new ClientException(e.getMessage(), e);
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }
}
