package com.hyphenate;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK callback of an asynchronous operation (login, logout,
 * sending a message). The stand-in calls it on the main thread.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
