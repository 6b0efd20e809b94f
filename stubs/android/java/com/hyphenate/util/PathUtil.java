package com.hyphenate.util;

import java.io.File;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK path helper: the folders where the chat keeps the
 * images, voice clips and files of the logged-in user (set by EMClient; a temp folder until then).
 */
public class PathUtil {
    private static PathUtil instance;
    private File root = new File(System.getProperty("java.io.tmpdir"), "hyphenate");

    public static synchronized PathUtil getInstance() {
        if (instance == null) {
            instance = new PathUtil();
        }
        return instance;
    }

    public void initDirs(File base, String user) {
        root = new File(base, user == null ? "default" : user);
        getImagePath().mkdirs();
        getVoicePath().mkdirs();
        getFilePath().mkdirs();
    }

    public File getImagePath() {
        return new File(root, "image");
    }

    public File getVoicePath() {
        return new File(root, "voice");
    }

    public File getFilePath() {
        return new File(root, "file");
    }
}
