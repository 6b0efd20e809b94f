package com.dorlatra.banliao.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Transport encoding of the deviceId header and of the JSON bodies HttpUtil.postJson sends: the UTF-8
 * bytes in Base64 on one line. The server decodes it.
 */
public class DeviceIdEncoder {
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
