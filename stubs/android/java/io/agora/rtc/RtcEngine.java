package io.agora.rtc;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceView;

import io.agora.rtc.internal.RtcEngineImpl;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the Agora RTC SDK's io.agora.rtc.RtcEngine, the voice/video engine. It sends and
 * plays no media (its microphone hears silence, see registerAudioFrameObserver): it keeps the
 * settings it is given and tells the handler, on its own engine thread, what a real engine tells:
 * join success, leave, and the other users of the same channel joining, leaving, muting and
 * showing video. With the JVM system property banliao.server set, the
 * users of a channel meet through the backend stand-in's relay (see RtcRelay), so engines of
 * different processes see each other; without it, engines of this JVM that join the same channel
 * name see each other. One engine per process, as with the SDK: create returns the existing one
 * until destroy.
 */
public class RtcEngine {
    private static RtcEngine instance;
    /** channel name -> engines in it, shared by all engines of the process. */
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();

    private final Context context;
    private IRtcEngineEventHandler handler;
    private final ExecutorService engineThread = Executors.newSingleThreadExecutor();
    /** The audio thread: delivers the microphone's frames to the frame observer. */
    private final ScheduledExecutorService audioThread = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> capturing;

    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private volatile String channel;
    private int uid;
    private RtcRelay relay;
    private long joinedAt;
    private boolean videoEnabled;
    private boolean localAudioMuted;
    private volatile boolean localAudioEnabled = true;
    private boolean allRemoteAudioMuted;
    private boolean inEarMonitoring;
    private boolean speakerphone = true;
    private int audioProfile;
    private int audioScenario;
    private int volumeIndicationInterval;
    private VideoEncoderConfiguration encoderConfiguration;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private final Map<Integer, Boolean> remoteAudioMuted = new HashMap<>();
    private IVideoSource videoSource;
    private IVideoSink localRenderer;
    private volatile IAudioFrameObserver audioFrameObserver;
    private boolean frontCamera = true;

    private String mixingPath;
    private volatile boolean mixing;
    private boolean mixingPaused;
    private long mixingStartedAt;
    private long mixingPlayedMs;
    private int mixingDurationMs;
    private int mixingVolume = 100;
    private String recordingPath;

    private final IAudioEffectManager effectManager = new IAudioEffectManager() {
        @Override
        public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
            // No effect is played: any non-empty path answers 0 without the file being opened, and
            // the sound id, loop count, pitch, pan, gain and publish flag are ignored.
            return TextUtils.isEmpty(filePath) ? -Constants.ERR_INVALID_ARGUMENT : 0;
        }

        @Override
        public int stopAllEffects() {
            return 0;
        }
    };

    protected RtcEngine(Context context, IRtcEngineEventHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("NEED TO check rtc sdk init fatal error: invalid context or app id");
        }
        if (instance == null) {
            instance = new RtcEngineImpl(context.getApplicationContext(), handler);
        } else {
            instance.handler = handler;
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
            instance.engineThread.shutdown();
            instance.audioThread.shutdownNow();
            instance = null;
        }
    }

    /**
     * Gives a plain SurfaceView that nothing ever draws into, whereas the SDK's renderer view is
     * where the engine shows the video bound through setupLocalVideo or setupRemoteVideo.
     */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        synchronized (CHANNELS) {
            int old = clientRole;
            clientRole = role;
            if (relay != null) {
                relay.setSeen(isSeenBy(this));
            } else if (channel != null && old != role) {
                for (RtcEngine other : others()) {
                    if (isSeenBy(this)) {
                        other.post(h -> h.onUserJoined(uid, 0));
                        if (videoEnabled && other.videoEnabled) {
                            other.post(h -> h.onFirstRemoteVideoDecoded(uid, width(), height(), 0));
                        }
                    } else {
                        other.post(h -> h.onUserOffline(uid, Constants.USER_OFFLINE_BECOME_AUDIENCE));
                    }
                }
            }
        }
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (TextUtils.isEmpty(channelName)) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        synchronized (CHANNELS) {
            if (channel != null) {
                return -Constants.ERR_REFUSED;
            }
            channel = channelName;
            // A uid of 0 gets a random one in 1..Integer.MAX_VALUE-1, picked locally; the SDK has
            // its server assign the uid instead.
            uid = optionalUid != 0 ? optionalUid : (new Random().nextInt(Integer.MAX_VALUE - 1) + 1);
            joinedAt = SystemClock.elapsedRealtime();
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelName, members);
            }
            final String joined = channelName;
            final int myUid = uid;
            post(h -> h.onJoinChannelSuccess(joined, myUid, 0));
            if (videoEnabled && videoSource != null) {
                engineThread.execute(() -> videoSource.onStart());
            }
            relay = RtcRelay.start(channelName, uid, isSeenBy(this), new RtcRelay.Peers() {
                @Override
                public void joined(int other) {
                    post(h -> h.onUserJoined(other, 0));
                    if (videoEnabled) {
                        // The relay carries no video size, so the remote user's size is given as
                        // this engine's own encoder dimensions (640x360 without a configuration),
                        // where the SDK reports the size of the decoded remote stream.
                        post(h -> h.onFirstRemoteVideoDecoded(other, width(), height(), 0));
                    }
                }

                @Override
                public void left(int other) {
                    post(h -> h.onUserOffline(other, Constants.USER_OFFLINE_QUIT));
                }

                @Override
                public void muted(int other, boolean muted) {
                    post(h -> h.onUserMuteAudio(other, muted));
                }
            });
            if (relay == null) {
                members.add(this);
            }
            for (RtcEngine other : others()) {
                if (isSeenBy(other)) {
                    final int otherUid = other.uid;
                    post(h -> h.onUserJoined(otherUid, 0));
                    if (other.localAudioMuted) {
                        post(h -> h.onUserMuteAudio(otherUid, true));
                    }
                    if (videoEnabled && other.videoEnabled) {
                        post(h -> h.onFirstRemoteVideoDecoded(otherUid, other.width(), other.height(), 0));
                    }
                }
                if (isSeenBy(this)) {
                    other.post(h -> h.onUserJoined(myUid, 0));
                    if (videoEnabled && other.videoEnabled) {
                        other.post(h -> h.onFirstRemoteVideoDecoded(myUid, width(), height(), 0));
                    }
                }
            }
        }
        return 0;
    }

    public int leaveChannel() {
        synchronized (CHANNELS) {
            if (channel == null) {
                return 0;
            }
            final int myUid = uid;
            boolean seen = isSeenBy(this);
            for (RtcEngine other : others()) {
                if (seen) {
                    other.post(h -> h.onUserOffline(myUid, Constants.USER_OFFLINE_QUIT));
                }
            }
            List<RtcEngine> members = CHANNELS.get(channel);
            if (members != null) {
                members.remove(this);
                if (members.isEmpty()) {
                    CHANNELS.remove(channel);
                }
            }
            if (relay != null) {
                relay.stop();
                relay = null;
            }
            final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
            // users counts the engines of this process still in the channel plus this one, leaving
            // out peers met through the relay; the SDK counts every user in the channel.
            stats.users = (members == null ? 0 : members.size()) + 1;
            channel = null;
            remoteCanvases.clear();
            if (videoSource != null) {
                engineThread.execute(() -> videoSource.onStop());
            }
            stopAudioMixing();
            post(h -> h.onLeaveChannel(stats));
        }
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        if (canvas.view == null) {
            remoteCanvases.remove(canvas.uid);
        } else {
            remoteCanvases.put(canvas.uid, canvas);
        }
        return 0;
    }

    public int setVideoSource(IVideoSource source) {
        videoSource = source;
        return 0;
    }

    public boolean setLocalVideoRenderer(IVideoSink render) {
        // The sink is kept but never handed a frame, unlike the SDK, which renders the local video
        // into it.
        localRenderer = render;
        return true;
    }

    public int switchCamera() {
        // Only flips a flag and opens no camera, unlike the SDK, which switches between the front
        // and rear camera.
        frontCamera = !frontCamera;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        synchronized (CHANNELS) {
            if (localAudioMuted != muted) {
                localAudioMuted = muted;
                final RtcRelay r = relay;
                if (r != null) {
                    engineThread.execute(() -> r.mute(muted));
                } else if (channel != null && isSeenBy(this)) {
                    final int myUid = uid;
                    for (RtcEngine other : others()) {
                        other.post(h -> h.onUserMuteAudio(myUid, muted));
                    }
                }
            }
        }
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        remoteAudioMuted.put(uid, muted);
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return 0;
    }

    public int enableInEarMonitoring(boolean enabled) {
        inEarMonitoring = enabled;
        return 0;
    }

    /** Volume reports would come every interval ms; the stand-in hears nobody, so none come. */
    public int enableAudioVolumeIndication(int interval, int smooth) {
        volumeIndicationInterval = interval;
        return 0;
    }

    /**
     * Nothing is played and loopback, replace and cycle are ignored: the position just runs on the
     * clock from here, where the SDK plays the file and repeats it cycle times, with -1 meaning
     * endlessly.
     */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (TextUtils.isEmpty(filePath)) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        mixingPath = filePath;
        mixing = true;
        mixingPaused = false;
        mixingPlayedMs = 0;
        mixingStartedAt = SystemClock.elapsedRealtime();
        mixingDurationMs = readDuration(filePath);
        return 0;
    }

    public int stopAudioMixing() {
        mixing = false;
        mixingPaused = false;
        mixingPlayedMs = 0;
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixing && !mixingPaused) {
            mixingPlayedMs += SystemClock.elapsedRealtime() - mixingStartedAt;
            mixingPaused = true;
        }
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixing && mixingPaused) {
            mixingStartedAt = SystemClock.elapsedRealtime();
            mixingPaused = false;
        }
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        mixingVolume = volume;
        return 0;
    }

    public int getAudioMixingDuration() {
        return mixing ? mixingDurationMs : 0;
    }

    public int getAudioMixingCurrentPosition() {
        if (!mixing) {
            return 0;
        }
        long played = mixingPlayedMs + (mixingPaused ? 0 : SystemClock.elapsedRealtime() - mixingStartedAt);
        if (mixingDurationMs > 0 && played > mixingDurationMs) {
            played = mixingDurationMs;
        }
        return (int) played;
    }

    /**
     * Makes the file the engine would record into; the stand-in encodes nothing into it (its silence reaches the app as
     * frames, see registerAudioFrameObserver).
     */
    public int startAudioRecording(String filePath, int quality) {
        if (TextUtils.isEmpty(filePath)) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        try {
            File file = new File(filePath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
        } catch (IOException e) {
            return -1;
        }
        recordingPath = filePath;
        return 0;
    }

    public int stopAudioRecording() {
        recordingPath = null;
        return 0;
    }

    /**
     * While the engine is in a channel and captures (local audio on, or music mixing in), the observer gets what the
     * microphone hears, at a device's pace: a frame of 10 ms (441 samples, 16-bit mono, 44.1 kHz) on the audio thread
     * every 10 ms. The stand-in's microphone hears silence, so the samples are 0.
     */
    public int registerAudioFrameObserver(IAudioFrameObserver observer) {
        synchronized (audioThread) {
            audioFrameObserver = observer;
            if (observer != null && capturing == null && !audioThread.isShutdown()) {
                capturing = audioThread.scheduleWithFixedDelay(this::capture, 10, 10, TimeUnit.MILLISECONDS);
            } else if (observer == null && capturing != null) {
                capturing.cancel(false);
                capturing = null;
            }
        }
        return 0;
    }

    private void capture() {
        IAudioFrameObserver observer = audioFrameObserver;
        if (observer != null && channel != null && (localAudioEnabled || mixing)) {
            observer.onRecordFrame(new byte[441 * 2], 441, 2, 1, 44100);
        }
    }

    public IAudioEffectManager getAudioEffectManager() {
        return effectManager;
    }

    private interface Callback {
        void call(IRtcEngineEventHandler handler);
    }

    private void post(Callback callback) {
        if (engineThread.isShutdown()) {
            return;
        }
        engineThread.execute(() -> {
            IRtcEngineEventHandler h = handler;
            if (h != null) {
                callback.call(h);
            }
        });
    }

    private List<RtcEngine> others() {
        List<RtcEngine> result = new ArrayList<>();
        List<RtcEngine> members = channel == null ? null : CHANNELS.get(channel);
        if (members != null) {
            for (RtcEngine e : members) {
                if (e != this) {
                    result.add(e);
                }
            }
        }
        return result;
    }

    /** In a live channel only broadcasters are reported to the others; in a call everyone is. */
    private static boolean isSeenBy(RtcEngine engine) {
        return engine.channelProfile != Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
                || engine.clientRole == Constants.CLIENT_ROLE_BROADCASTER;
    }

    private int width() {
        return encoderConfiguration != null ? encoderConfiguration.dimensions.width : 640;
    }

    private int height() {
        return encoderConfiguration != null ? encoderConfiguration.dimensions.height : 360;
    }

    private static int readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
