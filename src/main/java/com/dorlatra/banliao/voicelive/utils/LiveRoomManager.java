/*
 * Keeps one JSON entry per user in a private SharedPreferences file. saveRoom and saveRecord write
 * that entry, and getRoomDetail reads it back as a RoomDetail. Both save methods write the same
 * key, so a later save replaces the earlier room or record, and nothing in the class deletes an
 * entry.
 */
package com.dorlatra.banliao.voicelive.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.voicelive.model.RoomDetail;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 每个用户“当前所在”的直播间或正在收听的录音，存在 SharedPreferences 里，
 * 房间页、录音播放页、播放服务和首页的悬浮小窗共用它：
 * 进房/最小化/退房时记下房间（roomId 不为 0），播放录音时记下录音（roomId 为 0）。
 * RoomDetail 各字段的含义：
 * 房间：status 主播 id，cover 声网频道名，roomId 房间 id，roomName 房间封面，
 * maxSeats 身份（0 观众，1 主播），onlineCount 状态标记（播放中/录制中/静音等，0 或 1）；
 * 录音：status 主播 id，cover 录音地址，roomName 封面，level 录音 id。
 */
public class LiveRoomManager {

    private static final String PREFS_NAME = "qianqian_live_room";
    /**
     * Created lazily on the first getInstance call; the synchronized method keeps two concurrent
     * first calls from building two instances.
     */
    private static LiveRoomManager instance;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private LiveRoomManager(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized LiveRoomManager getInstance() {
        if (instance == null) {
            instance = new LiveRoomManager(MyApplication.getContext());
        }
        return instance;
    }

    /** 记下用户当前的直播间 */
    public void saveRoom(int userId, int hostId, String channelName, int roomId, String cover, int role, int state) {
        JsonObject room = new JsonObject();
        room.addProperty("status", hostId);
        room.addProperty("cover", channelName);
        room.addProperty("roomId", roomId);
        room.addProperty("roomName", cover);
        room.addProperty("maxSeats", role);
        room.addProperty("onlineCount", state);
        // apply writes to disk in the background but updates the in-memory map at once, so a
        // getRoomDetail right after it in this process already sees the new entry.
        prefs.edit().putString(key(userId), room.toString()).apply();
    }

    /** 记下用户正在收听的录音（时长、标题、收听人数随之保存，供以后取用） */
    public void saveRecord(int userId, int anchorId, String cover, String url, int recordId, String duration, String title, String userNum) {
        // Gson matches these property names to RoomDetail fields when the entry is read back, so
        // renaming a key here changes which field it fills.
        JsonObject record = new JsonObject();
        record.addProperty("status", anchorId);
        record.addProperty("roomName", cover);
        record.addProperty("cover", url);
        record.addProperty("level", recordId);
        record.addProperty("duration", duration);
        record.addProperty("title", title);
        record.addProperty("userNum", userNum);
        prefs.edit().putString(key(userId), record.toString()).apply();
    }

    /** 没有记录时为 null */
    public RoomDetail getRoomDetail(int userId) {
        String json = prefs.getString(key(userId), null);
        // Gson fills fields by property name and skips any property with no matching field in
        // RoomDetail.
        return json == null ? null : gson.fromJson(json, RoomDetail.class);
    }

    private static String key(int userId) {
        // Example: user 42 is stored under room_42.
        return "room_" + userId;
    }
}
