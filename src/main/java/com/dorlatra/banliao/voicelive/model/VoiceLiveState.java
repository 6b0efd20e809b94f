package com.dorlatra.banliao.voicelive.model;

import java.util.List;

/**
 * The signed-in user's live and wallet state, held in static fields for the whole process.
 * UserPreferences.restoreUser() resets it and copies the stored user into it; screens read it
 * (balance checks before calls and gifts, free call counts, auth states, the host's name and
 * avatar).
 */
public class VoiceLiveState {
    public static int micStatus;
    public static int songCount;
    public static int voiceVolume;
    public static int micSeats;
    public static int heartbeatCount;
    public static int mode;
    public static int fansCount;
    public static int errorCount;
    public static int seatCount;
    public static int anchorLevel;
    public static int totalCoins;
    public static int fansNum;
    public static int followNum;
    public static int presentNum;
    public static int groupStatus;
    public static int groupId;
    public static int sayTimes;
    public static int realNameAuth;
    public static String city;
    public static String cityLive;
    public static String mobile;
    public static String signature;
    public static String cash;
    public static String groupName;
    public static String age;
    public static String hostAvatar;
    public static String hostNickname;
    public static String channelName;
    public static List<RoomTag> labels;

    /** Clears every field back to its default before a stored user is copied in. */
    public static void reset() {
        micStatus = 0;
        songCount = 0;
        voiceVolume = 0;
        micSeats = 0;
        heartbeatCount = 0;
        mode = 0;
        fansCount = 0;
        errorCount = 0;
        seatCount = 0;
        anchorLevel = 0;
        totalCoins = 0;
        fansNum = 0;
        followNum = 0;
        presentNum = 0;
        groupStatus = 0;
        groupId = 0;
        sayTimes = 0;
        realNameAuth = 0;
        city = null;
        cityLive = null;
        mobile = null;
        signature = null;
        cash = null;
        groupName = null;
        age = null;
        hostAvatar = null;
        hostNickname = null;
        channelName = null;
        labels = null;
    }
}
