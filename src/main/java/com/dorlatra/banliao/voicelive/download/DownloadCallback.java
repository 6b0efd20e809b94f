package com.dorlatra.banliao.voicelive.download;

import java.lang.ref.SoftReference;

/**
 * Listener of a music download. It holds the view holder that started the download softly, so a
 * pending download does not keep the row alive; onFinished is called when the file is complete.
 */
public abstract class DownloadCallback {
    private SoftReference<Object> reference;

    public DownloadCallback(SoftReference<Object> reference) {
        this.reference = reference;
    }

    public SoftReference<Object> getReference() {
        return reference;
    }

    public abstract void onFinished();
}
