package com.dorlatra.banliao.utils.nativelib;

import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Downloading the engine's native libraries when none are stored. */
@RunWith(RobolectricTestRunner.class)
public class NativeLibLoaderTest {

    // A download with no address, or one that fails (nothing listens), ends the loading.
    @Test
    public void aDownloadThatCannotFinishEndsTheLoading() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NativeLibLoader.init(context, "");
        assertFalse(NativeLibLoader.loading);
        NativeLibLoader.init(context, "http://127.0.0.1:1/agora.zip");
        for (int i = 0; i < 100 && NativeLibLoader.loading; i++) {
            Thread.sleep(50);
        }
        assertFalse(NativeLibLoader.loading);
    }
}
