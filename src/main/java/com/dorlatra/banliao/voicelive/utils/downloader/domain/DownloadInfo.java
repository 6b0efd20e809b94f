/*
 * Holds one download task: its id, URL, target path, status code and byte counters, plus an
 * optional completion callback. DownloadManager's worker threads write status, progress and size
 * while other threads read them, so those three fields are volatile. url and path are set only
 * through DownloadInfoBuilder.
 */
package com.dorlatra.banliao.voicelive.utils.downloader.domain;

import com.dorlatra.banliao.voicelive.download.DownloadCallback;

/**
 * 一个下载任务：地址、保存路径、状态、已下载和总字节数
 */
public class DownloadInfo {

    /**
     * Status codes. The worker moves a task from WAIT to PREPARE_DOWNLOAD to DOWNLOADING and then
     * to COMPLETED or ERROR; PAUSED and NONE are set from outside to stop it.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_PREPARE_DOWNLOAD = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_WAIT = 3;
    public static final int STATUS_ERROR = 4;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_PAUSED = 6;

    private int id;
    private String url;
    private String path;
    private volatile int status = STATUS_NONE;
    private volatile long progress;
    private volatile long size;
    private DownloadCallback downloadListener;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** 已下载的字节数 */
    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    /** 文件总字节数，未知时为 0 */
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public DownloadCallback getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(DownloadCallback downloadListener) {
        this.downloadListener = downloadListener;
    }

    public static class DownloadInfoBuilder {
        private String url;
        private String path;

        public DownloadInfoBuilder url(String url) {
            this.url = url;
            return this;
        }

        public DownloadInfoBuilder path(String path) {
            this.path = path;
            return this;
        }

        public DownloadInfo build() {
            DownloadInfo info = new DownloadInfo();
            info.url = url;
            info.path = path;
            // The id is the URL's hash, so building twice for the same URL gives the same id and
            // the same key in DownloadManager; a null URL gives 0.
            info.id = url == null ? 0 : url.hashCode();
            return info;
        }
    }
}
