/*
 * Input stream with no content: every read reports end of stream at once.
 */
package com.dorlatra.banliao.voicelive.animutils;

import java.io.InputStream;

public class EmptyInputStream extends InputStream {
    public static final EmptyInputStream INSTANCE = new EmptyInputStream();

    @Override
    public int read() {
        return -1;
    }
}
