package com.dorlatra.banliao.manager;

/**
 * 主播直播间的房间管理。VoiceAnchorLiveActivity 只声明了该类型的字段，未调用任何成员。
 */
public class RoomManager {
}
