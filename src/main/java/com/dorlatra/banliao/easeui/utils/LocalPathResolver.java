package com.dorlatra.banliao.easeui.utils;

/**
 * Turns the local url of a message file ("file://..." or a plain path) into a file path.
 */
public class LocalPathResolver {

    private static final String FILE_SCHEME = "file://";

    public static String resolvePath(String localUrl) {
        if (localUrl == null) {
            return "";
        }
        if (localUrl.startsWith(FILE_SCHEME)) {
            return localUrl.substring(FILE_SCHEME.length());
        }
        return localUrl;
    }
}
