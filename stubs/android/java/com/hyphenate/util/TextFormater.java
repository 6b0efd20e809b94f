package com.hyphenate.util;

import java.text.DecimalFormat;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK text helper: a byte count as B, KB, MB or GB.
 */
public class TextFormater {
    public static String getDataSize(long size) {
        DecimalFormat format = new DecimalFormat("###.00");
        if (size < 1024L) {
            return size + "bytes";
        } else if (size < 1024L * 1024L) {
            return format.format(size / 1024f) + "KB";
        } else if (size < 1024L * 1024L * 1024L) {
            return format.format(size / 1024f / 1024f) + "MB";
        } else {
            return format.format(size / 1024f / 1024f / 1024f) + "GB";
        }
    }
}
