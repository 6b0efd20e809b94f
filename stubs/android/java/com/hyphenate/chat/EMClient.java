/*
 * Unlike the SDK, which keeps an open connection to its servers and checks passwords, this client
 * accepts any password and, when the relay is configured, polls it for messages and notices of a
 * login on another device; an init for a new application context discards the logged-in user,
 * conversations, blacklists and listeners.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.util.DeviceUuidFactory;
import com.hyphenate.util.PathUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK client. Login state, the current user and the
 * managers live here. When the JVM system property "banliao.server" names the backend stand-in, the
 * client logs in at its IM relay (stubs/server/java/backend/RelayHandler.java), sends there, and
 * polls it on a background thread for what other users sent; a login of the same user from another
 * device ends this session with USER_LOGIN_ANOTHER_DEVICE. Without the property it works locally.
 * Callbacks and listeners run on the main thread.
 */
public class EMClient {
    /**
     * The SDK pushes messages over its open connection, while here a message waits for the next
     * poll, so it can arrive up to this long plus one request late.
     */
    private static final long POLL_INTERVAL_MS = 300;
    private static EMClient instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "hyphenate-send");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager();
    private EMOptions options = new EMOptions();
    private Context appContext;
    private String deviceId = UUID.randomUUID().toString();
    private volatile String currentUser;
    private volatile boolean connected;
    /** Counts sessions; a poller stops when the session it was started for has ended. */
    private volatile int session;

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /**
     * Sets the client up for the application. Nothing outlives the process here, so an init for
     * another application object (a new process, or the next test of the Robolectric host) starts
     * afresh: no one logged in, no conversations, no listeners.
     */
    public void init(Context context, EMOptions options) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (appContext != null && appContext != app) {
            synchronized (this) {
                currentUser = null;
                connected = false;
                session++;
            }
            connectionListeners.clear();
            chatManager.clear();
            contactManager.clear();
        }
        this.appContext = app;
        this.options = options;
        this.deviceId = new DeviceUuidFactory(appContext).getDeviceUuid().toString();
    }

    public EMOptions getOptions() {
        return options;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Logs the user in at the relay (or locally); a second login without logout fails with USER_ALREADY_LOGIN. */
    public void login(final String username, final String password, final EMCallBack callback) {
        if (currentUser != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(EMError.USER_ALREADY_LOGIN, "User is already login");
                }
            });
            return;
        }
        runInBackground(new Runnable() {
            @Override
            public void run() {
                if (Relay.server() != null) {
                    try {
                        Relay.post("/relay/login", userJson(username));
                    } catch (final IOException e) {
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(EMError.SERVER_NOT_REACHABLE, String.valueOf(e.getMessage()));
                            }
                        });
                        return;
                    }
                }
                File base = appContext != null ? new File(appContext.getFilesDir(), "hyphenate")
                        : new File(System.getProperty("java.io.tmpdir"), "hyphenate");
                PathUtil.getInstance().initDirs(base, username);
                final int mySession;
                synchronized (EMClient.this) {
                    currentUser = username;
                    connected = true;
                    mySession = ++session;
                }
                if (Relay.server() != null) {
                    startPolling(username, mySession);
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        for (EMConnectionListener listener : connectionListeners) {
                            listener.onConnected();
                        }
                        callback.onSuccess();
                    }
                });
            }
        });
    }

    /** Ends the session at once; the relay is told in the background. */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        final String user;
        synchronized (this) {
            user = currentUser;
            currentUser = null;
            connected = false;
            session++;
        }
        runInBackground(new Runnable() {
            @Override
            public void run() {
                if (user != null && Relay.server() != null) {
                    try {
                        Relay.post("/relay/logout", userJson(user));
                    } catch (IOException ignored) {
                        // the relay forgets the device at the next login anyway
                    }
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            }
        });
    }

    private JSONObject userJson(String user) throws IOException {
        try {
            return new JSONObject().put("user", user).put("device", deviceId);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void startPolling(final String user, final int mySession) {
        Thread poller = new Thread(new Runnable() {
            @Override
            public void run() {
                while (session == mySession) {
                    poll(user, mySession);
                    try {
                        Thread.sleep(POLL_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "hyphenate-poll");
        poller.setDaemon(true);
        poller.start();
    }

    private void poll(String user, final int mySession) {
        JSONObject answer;
        try {
            answer = Relay.get("/relay/im/poll?user=" + Relay.encode(user) + "&device=" + Relay.encode(deviceId));
        } catch (IOException e) {
            changeConnection(mySession, false, EMError.SERVER_NOT_REACHABLE);
            return;
        }
        changeConnection(mySession, true, 0);
        if (answer.optBoolean("kicked")) {
            synchronized (this) {
                if (session != mySession) {
                    return;
                }
                currentUser = null;
                connected = false;
                session++;
            }
            notifyDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
            return;
        }
        JSONArray array = answer.optJSONArray("messages");
        if (array == null || array.length() == 0) {
            return;
        }
        final List<JSONObject> delivered = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                downloadAttachment(json);
                delivered.add(json);
            }
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (session == mySession) {
                    chatManager.onRelayMessages(delivered);
                }
            }
        });
    }

    /** Fetches the file of a received voice, image or file message into the user's folders. */
    private void downloadAttachment(JSONObject json) {
        JSONObject body = json.optJSONObject("body");
        String remoteUrl = body == null ? null : body.optString("remoteUrl", null);
        // Here the whole file is fetched whenever thumbnail auto-download is on; the SDK fetches
        // only the thumbnail automatically and leaves the full file to an explicit download.
        if (remoteUrl == null || !options.getAutodownloadThumbnail()) {
            return;
        }
        String type = json.optString("type");
        PathUtil paths = PathUtil.getInstance();
        File dir = "VOICE".equals(type) ? paths.getVoicePath() : "IMAGE".equals(type) ? paths.getImagePath() : paths.getFilePath();
        File target = new File(dir, json.optString("msgId") + "_" + body.optString("fileName", "file"));
        try {
            body.put("localUrl", target.getAbsolutePath());
            try {
                Relay.download(remoteUrl, target);
                body.put("downloadStatus", EMFileMessageBody.EMDownloadStatus.SUCCESSED.name());
            } catch (IOException e) {
                body.put("downloadStatus", EMFileMessageBody.EMDownloadStatus.FAILED.name());
            }
        } catch (JSONException ignored) {
            // put with a non-null string key does not fail
        }
    }

    private void changeConnection(int mySession, boolean nowConnected, int error) {
        synchronized (this) {
            if (session != mySession || connected == nowConnected) {
                return;
            }
            connected = nowConnected;
        }
        if (nowConnected) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    for (EMConnectionListener listener : connectionListeners) {
                        listener.onConnected();
                    }
                }
            });
        } else {
            notifyDisconnected(error);
        }
    }

    private void notifyDisconnected(final int error) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onDisconnected(error);
                }
            }
        });
    }

    void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    void runInBackground(Runnable runnable) {
        worker.execute(runnable);
    }
}
