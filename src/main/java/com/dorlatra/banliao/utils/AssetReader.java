/*
 * Reads a whole asset file into a String, and returns "" when the asset cannot be opened or read.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 下的文本文件（UTF-8），读不到时返回空串
 */
public class AssetReader {

    public static String readAssetFile(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // Bytes are collected first and decoded once, so a UTF-8 character split across two
            // 4096-byte reads is still decoded whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
