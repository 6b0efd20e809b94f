// Stand-in for com.opensource.svgaplayer.SVGAParser (SVGAPlayer, not served): "parses" an SVGA file from
// a stream or an address. The stream is read (and closed when asked), nothing is fetched from an address, and the
// completion is called on the main thread with an entity that has no frames.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void parse(InputStream inputStream, String cacheKey, final ParseCompletion callback,
                      boolean closeInputStream) {
        boolean ok;
        try {
            byte[] buffer = new byte[8192];
            while (inputStream.read(buffer) != -1) {
                // the stand-in keeps no frames
            }
            ok = true;
        } catch (IOException e) {
            ok = false;
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        complete(ok, callback);
    }

    public void parse(URL url, ParseCompletion callback) {
        complete(true, callback);
    }

    private void complete(final boolean ok, final ParseCompletion callback) {
        mainHandler.post(() -> {
            if (ok) {
                callback.onComplete(new SVGAVideoEntity());
            } else {
                callback.onError();
            }
        });
    }
}
