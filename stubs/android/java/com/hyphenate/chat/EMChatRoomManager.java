package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK chat room manager. The app joins no IM chat rooms, so
 * leaving one has nothing to undo.
 */
public class EMChatRoomManager {
    public void leaveChatRoom(String chatRoomId) {
    }
}
