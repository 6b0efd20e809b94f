/*
 * Runs a dedicated looper thread that owns the RTC engine. run() prepares the looper, then creates
 * and configures the engine while holding this object's lock, sets ready, wakes any waiters and
 * starts looping. Callers start the thread and block in waitForReady. After that, join, leave and
 * role calls are posted to the handler, which runs them in order on this thread. Engine callbacks
 * go to the RtcEventDispatcher that getEventDispatcher exposes.
 */
package com.dorlatra.banliao.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dorlatra.banliao.R;

import io.agora.rtc.RtcEngine;

/**
 * RTC 引擎工作线程：在自己的 Looper 上创建引擎，进出频道和切换角色都在该线程执行。
 * 由 MyApplication.initCallThread 创建并等待就绪。
 */
public class RtcEngineThread extends Thread {
    private static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;

    private final Context context;
    private final RtcEventDispatcher eventDispatcher = new RtcEventDispatcher();
    /**
     * Set in run() on this thread's looper and null until then, so the posting methods need
     * waitForReady to have returned first.
     */
    private Handler handler;
    private RtcEngine engine;
    private boolean ready;
    private String channelName;

    public RtcEngineThread(Context context) {
        super("RtcEngineThread");
        // Keeping the application context means the thread does not hold on to the caller's
        // Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        // Must come before new Handler(), which binds to the looper of the current thread.
        Looper.prepare();
        synchronized (this) {
            handler = new Handler();
            try {
                engine = RtcEngine.create(context, context.getString(R.string.agora_app_id), eventDispatcher);
                engine.setChannelProfile(CHANNEL_PROFILE_LIVE_BROADCASTING);
                // Asks the engine to report speaker volumes every 200 ms with smoothing 3, and
                // those reports reach onAudioVolumeIndication in the dispatcher.
                engine.enableAudioVolumeIndication(200, 3);
            } catch (Exception e) {
                Log.e("RtcEngineThread", "RtcEngine create failed", e);
                engine = null;
            }
            // ready is set even when creation failed, so waiters still wake and must cope with a
            // null engine; the posted tasks then do nothing.
            ready = true;
            notifyAll();
        }
        Looper.loop();
    }

    /** 阻塞到引擎创建完成 */
    public synchronized void waitForReady() {
        while (!ready) {
            try {
                wait();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns early, possibly before the engine
                // exists.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * getEngine, getRtcEngine and getRtmClient all return this same field, which is null before
     * readiness or after a failed create.
     */
    public RtcEngine getEngine() {
        return engine;
    }

    public RtcEngine getRtcEngine() {
        return engine;
    }

    public RtcEngine getRtmClient() {
        return engine;
    }

    public RtcEventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void joinChannel(final String token, final String channel, final int uid) {
        channelName = channel;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (engine != null) {
                    // The empty string fills the optional info argument, and the uid is forwarded
                    // as given.
                    engine.joinChannel(token, channel, "", uid);
                }
            }
        });
    }

    /** 离开频道（引擎同时只在一个频道里，channel 只用于记录） */
    public void leaveChannel(final String channel) {
        // channelName is cleared only when the argument matches it, but the posted leave below
        // runs for any argument, including null.
        if (channel != null && channel.equals(channelName)) {
            channelName = null;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (engine != null) {
                    engine.leaveChannel();
                }
            }
        });
    }

    /** 直播间的 cover 字段即其频道名：离开该直播间的频道 */
    public void leaveRoomChannel(String channel) {
        leaveChannel(channel);
    }

    public void setClientRole(final int role) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (engine != null) {
                    engine.setClientRole(role);
                }
            }
        });
    }
}
