/*
 * Downloads a URL to a file on one background thread shared by the whole process. download queues
 * a job, transfer does the HTTP GET and streams to disk while reporting onProgress as percentages,
 * and the job then calls onSuccess or onFailure according to the result.
 */
package com.dorlatra.banliao.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件下载：在后台线程把 url 下载到 savePath，回调在下载线程上
 */
public class AsyncFileDownloader {
    private static AsyncFileDownloader instance;
    /**
     * With one thread, downloads run in the order they were queued, and a second download waits
     * for the first to end.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized AsyncFileDownloader getInstance() {
        if (instance == null) {
            instance = new AsyncFileDownloader();
        }
        return instance;
    }

    public void download(final String url, final String savePath, final DownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File target = new File(savePath);
                if (transfer(url, target, listener)) {
                    listener.onSuccess(target);
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /** 下载到目标文件，成功返回 true；失败时删除不完整的文件 */
    static boolean transfer(String url, File target, DownloadListener listener) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // A non-200 status fails before the target file is created or truncated.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLength gives -1 when the server sends no length, and that turns progress
            // reports off.
            long total = conn.getContentLength();
            if (target.getParentFile() != null && !target.getParentFile().exists()) {
                // Missing parent directories are created before the file is opened.
                target.getParentFile().mkdirs();
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int n;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    if (listener != null && total > 0) {
                        // Percent of bytes received so far: 40960 of 204800 bytes gives 20.
                        listener.onProgress((int) (done * 100 / total));
                    }
                }
            }
            return true;
        } catch (IOException e) {
            // An I/O failure deletes the partial file so no truncated package is left behind.
            target.delete();
            return false;
        } finally {
            if (conn != null) {
                // The connection is released on every path, early returns included.
                conn.disconnect();
            }
        }
    }

    public interface DownloadListener {
        void onSuccess(File file);

        void onProgress(int progress);

        void onFailure();
    }
}
