package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK options given to {@link EMClient#init}.
 * Attachments of received messages (voice, image, file) are downloaded automatically.
 */
public class EMOptions {
    private boolean autodownloadThumbnail = true;

    public boolean getAutodownloadThumbnail() {
        return autodownloadThumbnail;
    }
}
