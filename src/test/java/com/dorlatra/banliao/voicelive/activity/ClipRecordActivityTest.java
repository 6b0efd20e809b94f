/*
 * Builds a one-second draft at 8000 Hz, 16-bit mono, in which sample i holds the value i. It is
 * written twice: as a WAV file with a header and as a raw PCM copy. The test then launches
 * ClipRecordActivity with the draft and the PCM path as extras and calls cropAudio with start and
 * end times. A full range and an empty range are expected to leave all 8000 samples in place. The
 * range 0 to 0.25 s is expected to keep samples 0 to 1999 in both files.
 */
package com.dorlatra.banliao.voicelive.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dorlatra.banliao.voicelive.audio.AudioTrack;
import com.dorlatra.banliao.voicelive.audio.util.SoundFile;
import com.dorlatra.banliao.voicelive.audio.util.WavHeaderUtil;
import com.dorlatra.banliao.voicelive.model.DraftsModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/** Cutting a draft keeps 0..cut in both the WAV and its PCM copy; a full or empty range changes nothing. */
@RunWith(RobolectricTestRunner.class)
public class ClipRecordActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void cropKeepsStartToCutPoint() throws Exception {
        // Sample i holds i, so any kept sample shows where it came from; the largest value, 7999,
        // fits in a short.
        short[] samples = new short[8000];
        ByteBuffer data = ByteBuffer.allocate(16000).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) i;
            data.putShort((short) i);
        }
        File wav = tmp.newFile("draft.wav");
        try (FileOutputStream out = new FileOutputStream(wav)) {
            // 16000 data bytes, 8000 Hz, one channel, 16 bits per sample, in the argument order
            // the helper in WavEditingTest also uses.
            out.write(WavHeaderUtil.createHeader(16000, 8000, 1, 16));
            out.write(data.array());
        }
        File pcm = tmp.newFile("draft.pcm");
        Files.write(pcm.toPath(), data.array());
        DraftsModel draft = new DraftsModel();
        draft.setUrl(wav.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClipRecordActivity.class)
                .putExtra("recordVideoInfo", draft).putExtra("pcmdir", pcm.getPath());
        ClipRecordActivity activity = Robolectric.buildActivity(ClipRecordActivity.class, intent).setup().get();

        // 0 to 1 s spans the whole file and 0.5 to 0.5 s spans nothing; the next assertion expects
        // neither call to change the sample count.
        activity.cropAudio(AudioTrack.create(wav), 0f, 1f);
        activity.cropAudio(AudioTrack.create(wav), 0.5f, 0.5f);
        assertEquals(8000, SoundFile.create(wav.getPath(), null).getNumSamples());

        // 0.25 s at 8000 Hz, 16-bit mono = 4000 bytes
        activity.cropAudio(AudioTrack.create(wav), 0f, 0.25f);
        // The expected WAV content: the values 0 through 1999.
        short[] kept = new short[2000];
        System.arraycopy(samples, 0, kept, 0, 2000);
        assertArrayEquals(kept, SoundFile.create(wav.getPath(), null).getSamples());
        assertEquals(4000, pcm.length());
        // The last short of the PCM copy sits at byte 3998 and should be sample 1999, so adding 1
        // gives 2000. That shows the PCM copy was cut at the same point as the WAV.
        assertEquals(2000, ByteBuffer.wrap(Files.readAllBytes(pcm.toPath())).order(ByteOrder.LITTLE_ENDIAN).getShort(3998) + 1);
    }
}
