/*
 * Collects written bytes in a list of separate arrays, so growing never copies data already held.
 * Writes fill currentBuffer and call addBuffer when it is full. writeTo, toByteArray and
 * createInputStream walk the list in order and take only the first count bytes. count minus
 * filledBufferSum is the write position inside currentBuffer. reset rewinds to the first array but
 * keeps every allocated array for reuse.
 */
package com.dorlatra.banliao.voicelive.animutils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ChunkedOutputStream extends OutputStream {
    /**
     * Returned by toByteArray when nothing was written, so empty output allocates nothing.
     */
    private static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * Arrays after currentBufferIndex exist only after a reset, and addBuffer reuses them before
     * allocating new ones.
     */
    private final List<byte[]> buffers = new ArrayList();
    private byte[] currentBuffer;
    private int currentBufferIndex;
    /**
     * Total length of the chunks before currentBuffer.
     */
    private int filledBufferSum;
    private int count;

    /**
     * A size of 0 is allowed: the first write grows straight to the needed length through
     * addBuffer.
     */
    public ChunkedOutputStream(int size) {
        if (size < 0) {
            throw new IllegalArgumentException("Negative initial size: " + size);
        } else {
            synchronized(this) {
                this.addBuffer(size);
            }
        }
    }

    public ChunkedOutputStream() {
        this(1024);
    }

    /**
     * A new chunk is the larger of double the current chunk and minimumSize minus filledBufferSum.
     * Example: an empty 1024-byte chunk gets a 3000-byte write. The first 1024 bytes fill it,
     * addBuffer(3000) allocates max(2048, 3000 - 0) = 3000, and filledBufferSum becomes 1024. A
     * reused chunk keeps its old size, so write may call this again.
     */
    private void addBuffer(int minimumSize) {
        if (this.currentBufferIndex < this.buffers.size() - 1) {
            this.filledBufferSum += this.currentBuffer.length;
            ++this.currentBufferIndex;
            this.currentBuffer = this.buffers.get(this.currentBufferIndex);
        } else {
            int newBufferSize;
            if (this.currentBuffer == null) {
                newBufferSize = minimumSize;
                this.filledBufferSum = 0;
            } else {
                newBufferSize = Math.max(this.currentBuffer.length << 1, minimumSize - this.filledBufferSum);
                this.filledBufferSum += this.currentBuffer.length;
            }

            ++this.currentBufferIndex;
            this.currentBuffer = new byte[newBufferSize];
            this.buffers.add(this.currentBuffer);
        }

    }

    @Override
    public void write(byte[] buffer, int offset, int len) {
        // The final check rejects an offset + len that overflows int to a negative value.
        if (offset >= 0 && offset <= buffer.length && len >= 0 && offset + len <= buffer.length && offset + len >= 0) {
            if (len == 0) {
                return;
            } else {
                synchronized(this) {
                    int newcount = this.count + len;
                    int remaining = len;
                    int inBufferPos = this.count - this.filledBufferSum;

                    while(remaining > 0) {
                        // offset + len - remaining is the source position of the first byte not
                        // yet copied.
                        int part = Math.min(remaining, this.currentBuffer.length - inBufferPos);
                        System.arraycopy(buffer, offset + len - remaining, this.currentBuffer, inBufferPos, part);
                        remaining -= part;
                        if (remaining > 0) {
                            // Passes the final total so a new chunk can take all remaining bytes
                            // at once.
                            this.addBuffer(newcount);
                            inBufferPos = 0;
                        }
                    }

                    this.count = newcount;
                }
            }
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public synchronized void write(int oneByte) {
        int inBufferPos = this.count - this.filledBufferSum;
        if (inBufferPos == this.currentBuffer.length) {
            this.addBuffer(this.count + 1);
            inBufferPos = 0;
        }

        this.currentBuffer[inBufferPos] = (byte)oneByte;
        ++this.count;
    }

    /**
     * Reads to end of stream and returns only the bytes read by this call. Each full chunk calls
     * addBuffer(length), so sizes double: 1024, then 2048, then 4096.
     */
    public synchronized int readFrom(InputStream in) throws IOException {
        int inBufferPos = this.count - this.filledBufferSum;

        int copySize;
        int rc;
        for(copySize = 0; (rc = in.read(this.currentBuffer, inBufferPos, this.currentBuffer.length - inBufferPos)) != -1; ) {
            copySize += rc;
            inBufferPos = inBufferPos + rc;
            this.count += rc;
            if (inBufferPos == this.currentBuffer.length) {
                this.addBuffer(this.currentBuffer.length);
                inBufferPos = 0;
            }
        }

        return copySize;
    }

    public synchronized int size() {
        return this.count;
    }

    /**
     * Old bytes are not cleared; count 0 makes them unreadable and later writes overwrite them.
     */
    public synchronized void reset() {
        this.count = 0;
        this.filledBufferSum = 0;
        this.currentBufferIndex = 0;
        this.currentBuffer = this.buffers.get(this.currentBufferIndex);
    }

    /**
     * Each chunk is capped by the bytes still owed, so unused or stale space after count is never
     * written.
     */
    public synchronized void writeTo(OutputStream out) throws IOException {
        int remaining = this.count;
        Iterator iterator = this.buffers.iterator();

        while(true) {
            if (iterator.hasNext()) {
                byte[] buf = (byte[])iterator.next();
                int c = Math.min(buf.length, remaining);
                out.write(buf, 0, c);
                remaining -= c;
                if (remaining != 0) {
                    continue;
                }
            }

            return;
        }
    }

    @Override
    public void close() throws IOException {
    }

    /**
     * Buffers the whole input in memory before returning.
     */
    public static InputStream fromStream(InputStream in) throws IOException {
        ChunkedOutputStream out = new ChunkedOutputStream();
        out.readFrom(in);
        return out.createInputStream();
    }

    /**
     * The chunk arrays are wrapped, not copied, with the last piece cut at count. The pieces are
     * then joined in order by SequenceInputStream.
     */
    private InputStream createInputStream() {
        int remaining = this.count;
        if (remaining == 0) {
            return new EmptyInputStream();
        } else {
            List<ByteArrayInputStream> list = new ArrayList(this.buffers.size());
            Iterator iterator = this.buffers.iterator();

            while(true) {
                if (iterator.hasNext()) {
                    byte[] buf = (byte[])iterator.next();
                    int c = Math.min(buf.length, remaining);
                    list.add(new ByteArrayInputStream(buf, 0, c));
                    remaining -= c;
                    if (remaining != 0) {
                        continue;
                    }
                }

                return new SequenceInputStream(Collections.enumeration(list));
            }
        }
    }

    public synchronized byte[] toByteArray() {
        int remaining = this.count;
        if (remaining == 0) {
            return EMPTY_BYTES;
        } else {
            byte[] newbuf = new byte[remaining];
            int pos = 0;

            byte[] buf;
            int c;
            for(Iterator iterator = this.buffers.iterator(); iterator.hasNext(); remaining -= c) {
                buf = (byte[])iterator.next();
                c = Math.min(buf.length, remaining);
                System.arraycopy(buf, 0, newbuf, pos, c);
                pos += c;
                if (remaining == c) {
                    break;
                }
            }

            return newbuf;
        }
    }

    @Override
    public String toString() {
        // Decodes with the platform default charset.
        return new String(this.toByteArray());
    }

    public String toStringWithCharset(String enc) throws UnsupportedEncodingException {
        return new String(this.toByteArray(), enc);
    }
}
