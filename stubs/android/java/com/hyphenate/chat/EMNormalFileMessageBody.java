package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK body of a plain file.
 */
public class EMNormalFileMessageBody extends EMFileMessageBody {

    public long getFileSize() {
        return fileSize;
    }
}
