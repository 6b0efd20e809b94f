/*
 * Reads the zip-level comment of the installed APK at sourceDir and returns it trimmed as the
 * invite code. An empty path, a missing comment or an unreadable file all give "", and
 * try-with-resources closes the zip.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * 读取写在安装包（APK 的 zip 注释）里的邀请码，没有时返回空串
 */
public class ApkMetaReader {

    public static String getInviteCode(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (StringUtils.isEmpty(apkPath)) {
            return "";
        }
        try (ZipFile apk = new ZipFile(apkPath)) {
            String comment = apk.getComment();
            return comment == null ? "" : comment.trim();
        } catch (IOException e) {
            return "";
        }
    }
}
