package com.dorlatra.banliao.voicelive.model;

import java.util.List;

/**
 * The signed-in user's live and wallet state, held in static fields for the whole process.
 * UserPreferences.restoreUser() resets it and copies the stored user into it; screens read it
 * (balance checks before calls and gifts, free call counts, auth states, the user's name and
 * avatar).
 */
public class VoiceLiveState {
    public static int userId;
    public static int songCount;
    public static int voiceVolume;
    public static int micSeats;
    public static int truePersonAuth;
    public static int gender;
    public static int levelWealth;
    public static int errorCount;
    public static int needAddInfo;
    public static int anchorLevel;
    public static int anchorAuth;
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
    public static String avatar;
    public static String nickname;
    public static String channelName;
    public static List<RoomTag> labels;

    /** Clears every field back to its default before a stored user is copied in. */
    public static void reset() {
        userId = 0;
        songCount = 0;
        voiceVolume = 0;
        micSeats = 0;
        truePersonAuth = 0;
        gender = 0;
        levelWealth = 0;
        errorCount = 0;
        needAddInfo = 0;
        anchorLevel = 0;
        anchorAuth = 0;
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
        avatar = null;
        nickname = null;
        channelName = null;
        labels = null;
    }
}
