/*
 * Runs a JDK HttpServer on a free loopback port that serves 50,000 bytes on two paths. One path
 * answers at once; the other blocks until the latch answer is counted down. The tests then drive
 * DownloadManager against this server. await polls a download's status every 10 ms, for up to
 * about five seconds, until it reaches completed or error, and then runs what was posted to the
 * main looper. The first test covers file content, size, progress, the finish callback, lookup by
 * id, removal and a missing path. The second pauses a download while its request is still waiting
 * for an answer.
 */
package com.dorlatra.banliao.voicelive.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorlatra.banliao.voicelive.download.DownloadCallback;
import com.dorlatra.banliao.voicelive.utils.downloader.core.DownloadManager;
import com.dorlatra.banliao.voicelive.utils.downloader.domain.DownloadInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

/** The music downloader against a local server: file content, progress, finish callback, errors. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    /**
     * Filled with i cast to a byte, a repeating 0 to 255 pattern, so a byte written at the wrong
     * offset would show up in the content check.
     */
    private final byte[] body = new byte[50000];
    /**
     * Holds the /slow.mp3 handler until the test counts it down, which keeps that download stuck
     * before any byte arrives.
     */
    private final CountDownLatch answer = new CountDownLatch(1);

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port; the tests read it back through
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/song.mp3", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        // Blocks the server's handler thread on the latch. An interrupt is ignored, and the body
        // is still sent afterwards.
        server.createContext("/slow.mp3", exchange -> {
            try {
                answer.await();
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Returns the info whether or not a final status was reached, so the caller's assertion shows
     * the status actually found.
     */
    private DownloadInfo await(DownloadInfo info) throws InterruptedException {
        for (int i = 0; i < 500 && info.getStatus() != DownloadInfo.STATUS_COMPLETED
                && info.getStatus() != DownloadInfo.STATUS_ERROR; i++) {
            Thread.sleep(10);
        }
        // Runs callbacks the downloader posted to the main thread while the polling went on.
        shadowOf(Looper.getMainLooper()).idle();
        return info;
    }

    @Test
    public void downloadsToFileReportsProgressAndFinishes() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        DownloadManager manager = new DownloadManager();
        // The "music" folder does not exist in the fresh temporary root, yet the test expects the
        // file to be readable there afterwards.
        File file = new File(tmp.getRoot(), "music/12_Rain.mp3");
        DownloadInfo info = new DownloadInfo.DownloadInfoBuilder().url(url + "/song.mp3").path(file.getPath()).build();
        info.setId(12);
        final boolean[] finished = {false};
        // Only onFinished is overridden; the one-element array lets the anonymous class set a flag
        // the test can read.
        info.setDownloadListener(new DownloadCallback(new SoftReference<Object>(this)) {
            @Override
            public void onFinished() {
                finished[0] = true;
            }
        });
        manager.download(info);
        // The download is expected to be findable by its id right after download returns.
        assertEquals(info, manager.getDownloadById(12));

        await(info);
        assertEquals(DownloadInfo.STATUS_COMPLETED, info.getStatus());
        assertEquals(body.length, info.getSize());
        assertEquals(body.length, info.getProgress());
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        // the finish is posted to the main thread after the status turns completed
        for (int i = 0; i < 100 && !finished[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(finished[0]);

        // Removing is expected to drop the id from the lookup and to delete the downloaded file.
        manager.remove(info);
        assertEquals(null, manager.getDownloadById(12));
        assertTrue(!file.exists());

        // No context is registered for /none.mp3, so the server answers 404 and the download is
        // expected to end in STATUS_ERROR.
        DownloadInfo missing = new DownloadInfo.DownloadInfoBuilder().url(url + "/none.mp3")
                .path(new File(tmp.getRoot(), "none.mp3").getPath()).build();
        manager.download(missing);
        assertEquals(DownloadInfo.STATUS_ERROR, await(missing).getStatus());
    }

    // a song paused while its connection is still being set up stays paused and is not fetched
    @Test
    public void pauseWhileConnectingStaysPaused() throws Exception {
        DownloadManager manager = new DownloadManager();
        File file = new File(tmp.getRoot(), "slow.mp3");
        DownloadInfo info = new DownloadInfo.DownloadInfoBuilder()
                .url("http://127.0.0.1:" + server.getAddress().getPort() + "/slow.mp3").path(file.getPath()).build();
        manager.download(info);
        // Waits until the download is preparing, which means its request is in flight and held by
        // the slow handler.
        for (int i = 0; i < 500 && info.getStatus() != DownloadInfo.STATUS_PREPARE_DOWNLOAD; i++) {
            Thread.sleep(10);
        }
        manager.pause(info);
        // The server is released only after the pause, so any response reaches a download that is
        // already paused.
        answer.countDown();
        // The loop ends early if the status leaves paused, and otherwise gives a late change up to
        // one second to happen.
        for (int i = 0; i < 100 && info.getStatus() == DownloadInfo.STATUS_PAUSED; i++) {
            Thread.sleep(10);
        }
        assertEquals(DownloadInfo.STATUS_PAUSED, info.getStatus());
        // A progress of 0 means no byte of the body was written.
        assertEquals(0, info.getProgress());
    }
}
