package com.dorlatra.banliao.easeui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the chat screens that are open (the newest first) and the chat settings.
 */
public class EaseManager {

    private static EaseManager instance;

    private final List<Activity> activityList = new ArrayList<>();
    private final EaseSettings settings = new EaseSettings();

    public static synchronized EaseManager getInstance() {
        if (instance == null) {
            instance = new EaseManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    public EaseSettings getSettings() {
        return settings;
    }

    /**
     * Chat settings: voice messages play through the loudspeaker unless this is switched off.
     */
    public static class EaseSettings {
        private boolean speakerphoneOn = true;

        public boolean isSpeakerphoneOn() {
            return speakerphoneOn;
        }

        public void setSpeakerphoneOn(boolean speakerphoneOn) {
            this.speakerphoneOn = speakerphoneOn;
        }
    }
}
