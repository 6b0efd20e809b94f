package com.hyphenate.chat;

import java.io.File;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK body of a plain file.
 */
public class EMNormalFileMessageBody extends EMFileMessageBody {

    public EMNormalFileMessageBody(File file) {
        super(file);
    }

    EMNormalFileMessageBody() {
    }

    public long getFileSize() {
        return fileSize;
    }
}
