/*
 * Keeps tasks in a map keyed by id and runs their transfers on a fixed pool of three threads, so
 * extra tasks wait in the pool's queue. start marks a task WAIT and queues it, and the worker goes
 * ahead only if the status is still WAIT. pause and remove only change the status; the worker
 * checks it after the response arrives and before writing each chunk. A finished task's callback
 * is posted to the main thread.
 */
package com.dorlatra.banliao.voicelive.utils.downloader.core;

import android.os.Handler;
import android.os.Looper;

import com.dorlatra.banliao.voicelive.utils.downloader.domain.DownloadInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载管理：任务按 id 记录，最多同时下载 3 个，其余排队（等待）；暂停后继续时从已下载的
 * 字节处断点续传（服务器支持 Range 时）。下载完成后在主线程回调任务的 DownloadCallback。
 */
public class DownloadManager {

    private static final int MAX_THREADS = 3;
    /**
     * A concurrent map, because callers write it while stopAll iterates it.
     */
    private final Map<Integer, DownloadInfo> downloads = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(MAX_THREADS);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadInfo getDownloadById(int id) {
        return downloads.get(id);
    }

    /** 新任务从头开始下载（删除同路径的旧文件） */
    public void download(DownloadInfo info) {
        // Deleting first makes the file length 0, so transfer sends no Range header and starts
        // from byte 0.
        new File(info.getPath()).delete();
        info.setProgress(0);
        info.setSize(0);
        downloads.put(info.getId(), info);
        start(info);
    }

    public void pause(DownloadInfo info) {
        // A queued task skips its run later; a running one stops at its next check and keeps the
        // partial file for resume.
        info.setStatus(DownloadInfo.STATUS_PAUSED);
    }

    /** 暂停或失败的任务接着下载 */
    public void resume(DownloadInfo info) {
        // Unlike download, the file is kept, and transfer continues from its current length.
        downloads.put(info.getId(), info);
        start(info);
    }

    /** 取消任务并删除已下载的文件 */
    public void remove(DownloadInfo info) {
        // NONE makes a running worker stop and keeps the catch block from marking the task ERROR.
        info.setStatus(DownloadInfo.STATUS_NONE);
        downloads.remove(info.getId());
        new File(info.getPath()).delete();
    }

    /** 暂停所有进行中和排队的任务（离开直播间时） */
    public void stopAll() {
        for (DownloadInfo info : downloads.values()) {
            int status = info.getStatus();
            // Completed, failed and already paused tasks are left alone.
            if (status == DownloadInfo.STATUS_WAIT || status == DownloadInfo.STATUS_PREPARE_DOWNLOAD
                    || status == DownloadInfo.STATUS_DOWNLOADING) {
                pause(info);
            }
        }
    }

    private void start(final DownloadInfo info) {
        info.setStatus(DownloadInfo.STATUS_WAIT);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // If start runs twice before either job begins, the first job sets
                // PREPARE_DOWNLOAD, so the second finds the task no longer WAIT and does nothing.
                if (info.getStatus() == DownloadInfo.STATUS_WAIT) {
                    transfer(info);
                }
            }
        });
    }

    private void transfer(final DownloadInfo info) {
        info.setStatus(DownloadInfo.STATUS_PREPARE_DOWNLOAD);
        File file = new File(info.getPath());
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // Example: with 4096 bytes already on disk, the request asks for bytes=4096-.
        long done = file.exists() ? file.length() : 0;
        HttpURLConnection connection = null;
        RandomAccessFile out = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            // getResponseCode blocks on the network, so the status is checked again in case the
            // task was paused or removed meanwhile.
            if (info.getStatus() != DownloadInfo.STATUS_PREPARE_DOWNLOAD) {
                // 准备期间已暂停或取消
                return;
            }
            if (code == HttpURLConnection.HTTP_PARTIAL) {
                // Here the content length covers only the remaining part: 4096 bytes on disk plus
                // 6000 sent gives a size of 10096.
                info.setSize(done + connection.getContentLength());
            } else if (code == HttpURLConnection.HTTP_OK) {
                // 服务器不支持断点续传，从头下载
                done = 0;
                // An unknown length of -1 is stored as 0, which means unknown.
                info.setSize(Math.max(0, connection.getContentLength()));
            } else {
                throw new IOException("HTTP " + code + " for " + info.getUrl());
            }
            out = new RandomAccessFile(file, "rw");
            // Truncates to the resume offset, so when a 200 reply restarts from 0, old bytes do
            // not survive past the new end.
            out.setLength(done);
            out.seek(done);
            info.setProgress(done);
            info.setStatus(DownloadInfo.STATUS_DOWNLOADING);
            in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (info.getStatus() != DownloadInfo.STATUS_DOWNLOADING) {
                    // 暂停或取消
                    return;
                }
                out.write(buffer, 0, n);
                done += n;
                info.setProgress(done);
            }
            if (info.getSize() == 0) {
                // When the server gave no length, the size becomes the number of bytes actually
                // received.
                info.setSize(done);
            }
            info.setStatus(DownloadInfo.STATUS_COMPLETED);
            // Posted so the listener runs on the UI thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (info.getDownloadListener() != null) {
                        info.getDownloadListener().onFinished();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // An I/O failure after a pause or removal keeps that status instead of becoming ERROR.
            if (info.getStatus() != DownloadInfo.STATUS_NONE && info.getStatus() != DownloadInfo.STATUS_PAUSED) {
                info.setStatus(DownloadInfo.STATUS_ERROR);
            }
        } finally {
            // Runs on every exit, including the early returns for a pause or removal.
            close(in);
            close(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
