/*
 * Carries out audio edit requests delivered as intents, dispatching on the action string to mix,
 * cut or insert. Mix and insert share one pipeline: they build target paths in the audio directory
 * from the inputs' base names, transcode both inputs there, and stop silently if either result
 * file is absent. Otherwise they load both files as AudioTrack objects and hand them to AudioMixer
 * with a fixed output file in the same directory. Cut only checks that the source exists, then
 * posts a SessionToken for it on the default EventBus. No fields are kept, so separate calls share
 * nothing but files on disk.
 */
package com.dorlatra.banliao.voicelive.audio.service;

import android.content.Intent;
import android.os.Build;

import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.voicelive.audio.AudioFiles;
import com.dorlatra.banliao.voicelive.audio.AudioTrack;
import com.dorlatra.banliao.voicelive.audio.callback.ProgressListener;
import com.dorlatra.banliao.voicelive.audio.util.AudioConverter;
import com.dorlatra.banliao.voicelive.audio.util.AudioMixer;
import com.dorlatra.banliao.voicelive.model.SessionToken;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 音频 剪切、插入与混音
 *
 */
public class AudioEditor {

    /**
     * A null intent or an unknown action does nothing; a missing float extra reads as 0.
     */
    public void handleIntent( Intent intent) {
        if (intent == null) {
            return;
        }
        // 执行音频的剪切，插入和合成逻辑
        switch (intent.getAction()) {
            case "audio_action_mix":
                mixAudio(
                        intent.getStringExtra("path_1"),
                        intent.getStringExtra("path_2"),
                        intent.getFloatExtra("progress_audio_1", 0),
                        intent.getFloatExtra("progress_audio_2", 0)
                );
                break;
            case "audio_action_cut":
                cutAudio(
                        intent.getStringExtra("path_1"),
                        intent.getFloatExtra("start_time", 0),
                        intent.getFloatExtra("end_time", 0)
                );
                break;
            case "audio_action_insert":
                insertAudio(
                        intent.getStringExtra("path_1"),
                        intent.getStringExtra("path_2"),
                        intent.getFloatExtra("start_time", 0)
                );
                break;
            default:
                break;
        }

    }

    private void cutAudio(String filePath1, float startTime, float endTime) {
        String fileName1 = new File(filePath1).getName(); // 1338597402566.m4a
        // The name must contain a dot, since lastIndexOf returns -1 without one and substring(0,
        // -1) throws.
        fileName1 = fileName1.substring(0, fileName1.lastIndexOf('.')); //1338597402566
        final String file = filePath1;

        // A missing source returns without posting, so no event reports the failure.
        boolean isExists = FileUtils.isPathExists(file);
        if (!isExists) {
            return;
        }

        // 发送事件通知
        EventBus.getDefault().post(new SessionToken(file));
    }

    /**
     * For an input ".../voice.m4a", the target is the audio directory plus "voice" followed by
     * AppConstants.AUDIO_FILE_SUFFIX. Two inputs with the same base name map to one target, so the
     * second transcode deletes the first's output.
     */
    private void insertAudio(String filePath1, String filePath2, float startTime) {
        String fileName1 = new File(filePath1).getName();
        fileName1 = fileName1.substring(0, fileName1.lastIndexOf('.')) + AppConstants.AUDIO_FILE_SUFFIX;
        String fileName2 = new File(filePath2).getName();
        fileName2 = fileName2.substring(0, fileName2.lastIndexOf('.')) + AppConstants.AUDIO_FILE_SUFFIX;
        final String file1 = AudioFiles.getAudioDir() + File.separator + fileName1;
        final String file2 = AudioFiles.getAudioDir() + File.separator + fileName2;
        // 先将1和2转码
        transcodeToWav(filePath1, file1);
        transcodeToWav(filePath2, file2);
        // Each check reads the state of the target file at the moment convert returns;
        // transcodeToWav clears old targets, so a leftover file from an earlier run cannot pass
        // here.
        boolean isExists = FileUtils.isPathExists(file1);
        if (!isExists) {
            return;
        }
        isExists = FileUtils.isPathExists(file2);
        if (!isExists) {
            return;
        }
        //转码成功，就加载音频
        AudioTrack audio1 = loadAudio(file1);
        AudioTrack audio2 = loadAudio(file2);
        AudioTrack out = new AudioTrack();
        // The fixed name means every insert targets the same path.
        String outFile = new File(new File(file1).getParentFile(), "insert_out.wav").getAbsolutePath();
        out.setOutputPath(outFile);

        // If either load fails, the method ends without producing output or reporting an error.
        if (audio1 != null && audio2 != null) {
            AudioMixer.insert(audio1, audio2, out, startTime);
        }
    }

    private void mixAudio(String filePath1, String filePath2, float audioProgress1, float audioProgress2) {
        String fileName1 = new File(filePath1).getName();
        fileName1 = fileName1.substring(0, fileName1.lastIndexOf('.')) + AppConstants.AUDIO_FILE_SUFFIX;
        String fileName2 = new File(filePath2).getName();
        fileName2 = fileName2.substring(0, fileName2.lastIndexOf('.')) + AppConstants.AUDIO_FILE_SUFFIX;
        final String file1 = AudioFiles.getAudioDir() + File.separator + fileName1;
        final String file2 = AudioFiles.getAudioDir() + File.separator + fileName2;
        // 先将1和2转码
        transcodeToWav(filePath1, file1);
        transcodeToWav(filePath2, file2);
        boolean isExists = FileUtils.isPathExists(file1);
        if (!isExists) {
            return;
        }
        isExists = FileUtils.isPathExists(file2);
        if (!isExists) {
            return;
        }
        //转码成功，就加载音频
        AudioTrack audio1 = loadAudio(file1);
        AudioTrack audio2 = loadAudio(file2);
        AudioTrack out = new AudioTrack();
        String outFile = new File(new File(file1).getParentFile(), "out.wav").getAbsolutePath();
        out.setOutputPath(outFile);

        if (audio1 != null && audio2 != null) {
            // Same pipeline as insertAudio, writing to the fixed "out.wav" instead.
            AudioMixer.mix(audio1, audio2, out, 0, audioProgress1, audioProgress2);
        }
    }

    /**
     * Deleting an existing target first keeps the callers' existence checks from accepting stale
     * output; mkdirs ensures the audio directory exists before conversion.
     */
    private void transcodeToWav(String filePath1, String file1) {
        // 将filePath1转码到file1，先清除已有的目标文件
        File toTranscode = new File(filePath1);
        boolean isExists = FileUtils.isPathExists(file1);
        if (isExists) {
            FileUtils.deleteRecursively(new File(file1));
        }
        String parentDir = new File(file1).getParent();
        new File(parentDir).mkdirs();
        AudioConverter audioConverter = AudioConverter.getInstance();
        // The listener ignores every callback, so progress is not reported anywhere.
        audioConverter.convert(filePath1, file1, new ProgressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 根据路径加载音频
     *
     * @param path 音频文件路径
     * @return 加载的音频，文件不存在或加载失败时为null
     */
    private AudioTrack loadAudio(String path) {
        boolean isExists = FileUtils.isPathExists(path);
        if (!isExists) {
            return null;
        }
        // Below API 16 (JELLY_BEAN) no load is attempted and null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                return AudioTrack.create(new File(path));
            } catch (Exception e) {
                // Any exception from AudioTrack.create is printed and turned into a null result.
                e.printStackTrace();
            }
        }
        return null;
    }
}
