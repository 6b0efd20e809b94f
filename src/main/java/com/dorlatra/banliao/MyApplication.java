package com.dorlatra.banliao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dorlatra.banliao.agora.RtcEngineThread;
import com.dorlatra.banliao.component.AppComponent;
import com.dorlatra.banliao.component.DaggerAppComponent;
import com.dorlatra.banliao.utils.AddStateStore;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.RecordMusicPrefs;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.utils.RtmManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.concurrent.CopyOnWriteArrayList;

import cn.jpush.android.api.JPushInterface;
import io.agora.rtm.RtmClient;

/**
 * 应用入口：初始化偏好设置、网络、环信、Dagger，并保存各页面共用的通话/直播状态
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    private AppComponent component;
    private Activity currentActivity;
    private int startedActivities;
    private boolean foreground;

    /** 语音直播的 RTC 引擎线程 */
    private RtcEngineThread callThread;
    /** 声网 RTM */
    private RtmManager chatHelper;

    private boolean inCall;
    private boolean smallLiveApp;
    private CopyOnWriteArrayList callItems;
    private boolean volumeSet;
    private boolean playingSound;
    private boolean active;
    private int speakerphone;
    private long connectStartTime;
    private long userConnectMicStartTime;
    private int pingNum;
    private String recordChannel;
    private int recordMusicId;
    private int lastPlayAnchorRecord;

    /** 各音量，负数表示还没保存过 */
    private int anchorMediaVolume = -1;
    private int anchorCallVolume = -1;
    private int anchorConnectMicMediaVolume = -1;
    private int audienceMediaVolume = -1;
    private int audienceCallVolume = -1;
    private int musicVolume = 100;

    static {
        // 各列表的下拉刷新头和上拉加载尾（布局里没有放，由这里统一创建）
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppPrefs.init(this);
        UserPreferences.init(this);
        AddStateStore.init(this);
        RecordMusicPrefs.init(this);
        OkGo.getInstance().init(this);
        EMClient.getInstance().init(this, new EMOptions());
        component = DaggerAppComponent.builder().build();
        chatHelper = new RtmManager(this);
        chatHelper.createClient();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                foreground = true;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                if (startedActivities <= 0) {
                    startedActivities = 0;
                    foreground = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public AppComponent getComponent() {
        return component;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /** 创建并启动 RTC 引擎线程（已有时不重复创建），返回时引擎已就绪 */
    public synchronized void initCallThread() {
        if (callThread == null) {
            callThread = new RtcEngineThread(this);
            callThread.start();
            callThread.waitForReady();
        }
    }

    public synchronized RtcEngineThread getCallThread() {
        return callThread;
    }

    public RtmManager getChatHelper() {
        return chatHelper;
    }

    public RtmClient getRtmClient() {
        return chatHelper.getRtmClient();
    }

    /** 极光推送注册号 */
    public String getRegistrationId() {
        return JPushInterface.getRegistrationID(this);
    }

    public boolean isForeground() {
        return foreground;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public void setInCall(boolean inCall) {
        this.inCall = inCall;
    }

    public boolean isSmallLiveApp() {
        return smallLiveApp;
    }

    public void setSmallLiveApp(boolean smallLiveApp) {
        this.smallLiveApp = smallLiveApp;
    }

    public CopyOnWriteArrayList getCallItems() {
        return callItems;
    }

    public void setCallItems(CopyOnWriteArrayList callItems) {
        this.callItems = callItems;
    }

    public boolean isVolumeSet() {
        return volumeSet;
    }

    public void setVolumeSet(boolean volumeSet) {
        this.volumeSet = volumeSet;
    }

    public void setPlayingSound(boolean playingSound) {
        this.playingSound = playingSound;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setSpeakerphone(int speakerphone) {
        this.speakerphone = speakerphone;
    }

    public void setConnectStartTime(long connectStartTime) {
        this.connectStartTime = connectStartTime;
    }

    public void setUserConnectMicStartTime(long userConnectMicStartTime) {
        this.userConnectMicStartTime = userConnectMicStartTime;
    }

    public int getPingNum() {
        return pingNum;
    }

    public void setPingNum(int pingNum) {
        this.pingNum = pingNum;
    }

    public String getRecordChannel() {
        return recordChannel;
    }

    public void setRecordChannel(String recordChannel) {
        this.recordChannel = recordChannel;
    }

    public int getRecordMusicId() {
        return recordMusicId;
    }

    public void setRecordMusicId(int recordMusicId) {
        this.recordMusicId = recordMusicId;
    }

    public void setLastPlayAnchorRecord(int lastPlayAnchorRecord) {
        this.lastPlayAnchorRecord = lastPlayAnchorRecord;
    }

    public int getAnchorMediaVolume() {
        return anchorMediaVolume;
    }

    public void setAnchorMediaVolume(int anchorMediaVolume) {
        this.anchorMediaVolume = anchorMediaVolume;
    }

    public int getAnchorCallVolume() {
        return anchorCallVolume;
    }

    public void setAnchorCallVolume(int anchorCallVolume) {
        this.anchorCallVolume = anchorCallVolume;
    }

    public int getAnchorConnectMicMediaVolume() {
        return anchorConnectMicMediaVolume;
    }

    public void setAnchorConnectMicMediaVolume(int anchorConnectMicMediaVolume) {
        this.anchorConnectMicMediaVolume = anchorConnectMicMediaVolume;
    }

    public int getAudienceMediaVolume() {
        return audienceMediaVolume;
    }

    public void setAudienceMediaVolume(int audienceMediaVolume) {
        this.audienceMediaVolume = audienceMediaVolume;
    }

    public int getAudienceCallVolume() {
        return audienceCallVolume;
    }

    public void setAudienceCallVolume(int audienceCallVolume) {
        this.audienceCallVolume = audienceCallVolume;
    }

    public int getMusicVolume() {
        return musicVolume;
    }

    public void setMusicVolume(int musicVolume) {
        this.musicVolume = musicVolume;
    }
}
