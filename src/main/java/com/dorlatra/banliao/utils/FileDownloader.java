/*
 * Runnable that hands url and a target file in dirPath to AsyncFileDownloader.transfer, on
 * whatever thread runs it.
 */
package com.dorlatra.banliao.utils;

import java.io.File;

/**
 * 下载任务：把 url 下载到目录 dirPath 下，文件名取 url 最后一段（在调用方开的线程里运行）
 */
public class FileDownloader implements Runnable {
    private final String url;
    private final String dirPath;

    public FileDownloader(String url, String dirPath) {
        this.url = url;
        this.dirPath = dirPath;
    }

    @Override
    public void run() {
        // The name is the text after the last '/': ".../a/b.apk" gives "b.apk", and any query
        // string stays in the name.
        File target = new File(dirPath, url.substring(url.lastIndexOf("/") + 1));
        AsyncFileDownloader.transfer(url, target, null);
    }
}
