/*
 * Builds the paths of the recording and editing files inside named folders of the app's cache
 * directory.
 */
package com.dorlatra.banliao.voicelive.audio;

import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.utils.FileUtils;

import java.io.File;

/**
 * 录音文件的存放位置：
 * audio 剪切/混音的中间文件，wav 录好的草稿，pcm 录音时的临时原始数据，record 分段录音的片段。
 */
public class AudioFiles {

    /**
     * The folder is looked up again on every call through the application context.
     */
    private static String dir(String name) {
        return FileUtils.getCacheDirectory(MyApplication.getContext(), name).getAbsolutePath();
    }

    /** 音频编辑（转码、剪切、混音）用的目录 */
    public static String getAudioDir() {
        return dir("audio");
    }

    /** 分段录音的片段目录 */
    public static String getRecordDir() {
        return dir("record");
    }

    /** 录音完成后合成的 wav 文件 */
    public static String getFilePath(String fileName) {
        // Example: a name of demo gives the path wav/demo.wav inside the cache folder.
        return dir("wav") + File.separator + fileName + ".wav";
    }

    public static String createWavPath(String name) {
        return getFilePath(name);
    }

    public static String createPcmPath(String name) {
        return dir("pcm") + File.separator + name + ".pcm";
    }

    /** 删除还没合成的分段录音 */
    public static void deleteRecordFiles() {
        FileUtils.deleteFileOrDirectory(getRecordDir());
    }

    /** 删除录音时的临时 pcm 文件 */
    public static void deleteTempFiles() {
        // Removes the whole pcm folder, not just one file.
        FileUtils.deleteFileOrDirectory(dir("pcm"));
    }
}
