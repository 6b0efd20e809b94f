package com.dorlatra.banliao.easeui.utils;

import android.content.Context;
import android.os.Environment;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.dorlatra.banliao.R;

/**
 * Small helpers of the chat UI.
 */
public class EaseCommonUtils {

    /**
     * The conversation type of a chat type number: 1 single chat, 2 group, 3 chat room.
     */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == 1) {
            return EMConversation.EMConversationType.Chat;
        } else if (chatType == 2) {
            return EMConversation.EMConversationType.GroupChat;
        } else {
            return EMConversation.EMConversationType.ChatRoom;
        }
    }

    /**
     * One line telling what a message is: its text, or a label for pictures, voices, videos and files.
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message == null) {
            return "";
        }
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return context.getString(R.string.picture);
            case VOICE:
                return context.getString(R.string.voice_prefix);
            case VIDEO:
                return context.getString(R.string.video);
            case FILE:
                return context.getString(R.string.file);
            case LOCATION:
                return context.getString(R.string.location_prefix);
            default:
                return "";
        }
    }

    public static boolean isSdcardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
