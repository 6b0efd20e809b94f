package com.dorlatra.banliao.voicelive.model.message;

import com.dorlatra.banliao.voicelive.model.ChatUser;

/**
 * A friend-mode seat change (type 16, sent as a ChatRoomEvent) as the audience reads it: its type is the seat action.
 */
public class FriendModeMessage extends BaseMessage {
    private int action;
    private int seatIndex;
    private ChatUser user;

    @Override
    public int getType() {
        return action;
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    public ChatUser getUser() {
        return user;
    }
}
