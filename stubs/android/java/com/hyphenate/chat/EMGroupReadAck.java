package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK group read receipt. The app has no group chats, so none
 * is ever made; the type only appears in {@link com.hyphenate.EMMessageListener}.
 */
public class EMGroupReadAck {
}
