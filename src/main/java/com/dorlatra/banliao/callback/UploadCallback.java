package com.dorlatra.banliao.callback;

/**
 * Callback of file uploads (HttpUtil.postFile/postFiles): the reply is the same JSON envelope as any other.
 */
public abstract class UploadCallback<T> extends JsonCallback<T> {
}
