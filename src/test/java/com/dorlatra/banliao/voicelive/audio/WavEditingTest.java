/*
 * Checks the fields of the 44-byte header from WavHeaderUtil, that SoundFile reads back the
 * samples written after such a header, and that it rejects a file without one. The AudioMixer
 * insert and mix arithmetic is checked on tiny 10 Hz tracks, where a tenth of a second is exactly
 * one sample per channel. The wav helper writes 16-bit little-endian samples behind a header whose
 * data length is twice the sample count. Every file it makes can therefore be read by both
 * SoundFile and AudioTrack.create.
 */
package com.dorlatra.banliao.voicelive.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dorlatra.banliao.voicelive.audio.util.AudioMixer;
import com.dorlatra.banliao.voicelive.audio.util.SoundFile;
import com.dorlatra.banliao.voicelive.audio.util.WavHeaderUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** WAV header, reading a WAV back, and the insert/mix arithmetic of the recording editor. */
@RunWith(RobolectricTestRunner.class)
public class WavEditingTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * With channels = 2 the samples are interleaved, left then right, in the order given.
     */
    private File wav(String name, int sampleRate, int channels, short... samples) throws IOException {
        File file = tmp.newFile(name);
        ByteBuffer data = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (short s : samples) {
            data.putShort(s);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(WavHeaderUtil.createHeader(samples.length * 2, sampleRate, channels, 16));
            out.write(data.array());
        }
        return file;
    }

    @Test
    public void headerDescribesPcmFormatAndLength() {
        // 1000 data bytes at 44100 Hz, stereo, 16-bit.
        ByteBuffer h = ByteBuffer.wrap(WavHeaderUtil.createHeader(1000, 44100, 2, 16)).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(44, h.capacity());
        assertEquals("RIFF", new String(h.array(), 0, 4));
        // The RIFF size is 1000 + 36: the whole file minus the 8 bytes of the RIFF id and the size
        // field itself.
        assertEquals(1036, h.getInt(4));
        assertEquals("WAVEfmt ", new String(h.array(), 8, 8));
        assertEquals(1, h.getShort(20));
        assertEquals(2, h.getShort(22));
        assertEquals(44100, h.getInt(24));
        // Byte rate 44100 x 2 channels x 2 bytes = 176400; block align 2 x 2 = 4.
        assertEquals(176400, h.getInt(28));
        assertEquals(4, h.getShort(32));
        assertEquals(16, h.getShort(34));
        assertEquals("data", new String(h.array(), 36, 4));
        assertEquals(1000, h.getInt(40));
    }

    @Test
    public void soundFileReadsWhatWasWritten() throws IOException {
        // Four values over two channels form the frames (1, -2) and (300, -32768); -32768 checks
        // that the lowest short survives the round trip.
        File file = wav("a.wav", 8000, 2, (short) 1, (short) -2, (short) 300, (short) -32768);
        SoundFile sound = SoundFile.create(file.getPath(), null);
        assertEquals(8000, sound.getSampleRate());
        assertEquals(2, sound.getChannels());
        // The count is per channel: 4 values / 2 channels = 2.
        assertEquals(2, sound.getNumSamples());
        assertArrayEquals(new short[]{1, -2, 300, -32768}, sound.getSamples());
        assertEquals(1, sound.getNumFrames());
    }

    @Test(expected = IOException.class)
    public void soundFileRejectsNonWav() throws IOException {
        // 64 zero bytes carry no RIFF header, so the test expects create to throw an IOException.
        File file = tmp.newFile("x.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        SoundFile.create(file.getPath(), null);
    }

    @Test
    public void insertPutsSecondTrackAtTimeAndMixScalesAndClamps() throws IOException {
        // 10 Hz mono: 0.2 s is sample index 2
        AudioTrack a = AudioTrack.create(wav("1.wav", 10, 1, (short) 1, (short) 2, (short) 3, (short) 4));
        // Values near the limits, so that adding them to themselves leaves the range of a short.
        AudioTrack b = AudioTrack.create(wav("2.wav", 10, 1, (short) 30000, (short) -30000));
        AudioTrack out = new AudioTrack();
        out.setOutputPath(new File(tmp.getRoot(), "insert.wav").getPath());
        // 0.2 s at 10 Hz is index 2, so the result is a[0..1], then all of b, then a[2..3].
        AudioMixer.insert(a, b, out, 0.2f);
        assertArrayEquals(new short[]{1, 2, 30000, -30000, 3, 4},
                SoundFile.create(out.getOutputPath(), null).getSamples());

        out.setOutputPath(new File(tmp.getRoot(), "mix.wav").getPath());
        // An offset of 0.1 s is one sample, so the second copy starts at index 1 at half volume
        // (30000 becomes 15000), while the first copy plays at volume 1.
        AudioMixer.mix(b, b, out, 0.1f, 1f, 0.5f);
        // sample 0: 30000; 1: -30000 + 15000; 2: -15000 (second track runs past the first)
        assertArrayEquals(new short[]{30000, -15000, -15000},
                SoundFile.create(out.getOutputPath(), null).getSamples());
        // With no offset and full volume, 30000 + 30000 and -30000 - 30000 are expected to clamp
        // to Short.MAX_VALUE and Short.MIN_VALUE rather than wrap around.
        AudioMixer.mix(b, b, out, 0f, 1f, 1f);
        assertArrayEquals(new short[]{Short.MAX_VALUE, Short.MIN_VALUE},
                SoundFile.create(out.getOutputPath(), null).getSamples());
        // Two samples at 10 Hz last 0.2 s, reported as 200 ms.
        assertEquals(200, AudioTrack.create(new File(out.getOutputPath())).getDuration());
    }
}
