package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK body with an attached file. The sender's copy knows the
 * local file; on sending, the file is stored on the IM relay (remote URL); the receiver's client
 * downloads it into its own folder and reports the download status.
 */
public abstract class EMFileMessageBody extends EMMessageBody {

    public enum EMDownloadStatus {
        DOWNLOADING, SUCCESSED, FAILED, PENDING
    }

    String localUrl;
    String remoteUrl;
    String fileName;
    long fileSize;
    EMDownloadStatus downloadStatus = EMDownloadStatus.PENDING;

    EMFileMessageBody() {
    }

    EMFileMessageBody(File file) {
        localUrl = file.getAbsolutePath();
        fileName = file.getName();
        fileSize = file.length();
        downloadStatus = EMDownloadStatus.SUCCESSED;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public EMDownloadStatus downloadStatus() {
        return downloadStatus;
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.put("localUrl", localUrl);
        json.put("remoteUrl", remoteUrl);
        json.put("fileName", fileName);
        json.put("fileSize", fileSize);
        json.put("downloadStatus", downloadStatus.name());
    }

    void readFile(JSONObject json) {
        localUrl = json.optString("localUrl", null);
        remoteUrl = json.optString("remoteUrl", null);
        fileName = json.optString("fileName", null);
        fileSize = json.optLong("fileSize");
        downloadStatus = EMDownloadStatus.valueOf(json.optString("downloadStatus", EMDownloadStatus.PENDING.name()));
    }
}
