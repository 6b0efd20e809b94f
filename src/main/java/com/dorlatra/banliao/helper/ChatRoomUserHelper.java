package com.dorlatra.banliao.helper;

/**
 * 直播间用户管理。VoiceAnchorLiveActivity 只声明了该类型的字段，未调用任何成员。
 */
public class ChatRoomUserHelper {
}
