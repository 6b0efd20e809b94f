package io.agora.rtc.internal;

import android.content.Context;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * Stand-in for the Agora RTC SDK's io.agora.rtc.internal.RtcEngineImpl, the engine class that
 * RtcEngine.create makes. The app reaches two of its statics by reflection when it loads
 * downloaded native libraries: the sLibLoaded flag and nativeClassInit. The stand-in has no
 * native part, so nativeClassInit has nothing to bind.
 */
public class RtcEngineImpl extends RtcEngine {
    private static boolean sLibLoaded = true;

    public RtcEngineImpl(Context context, IRtcEngineEventHandler handler) {
        super(context, handler);
    }

    private static void nativeClassInit() {
    }
}
