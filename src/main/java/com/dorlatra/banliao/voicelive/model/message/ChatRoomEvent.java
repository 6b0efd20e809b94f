package com.dorlatra.banliao.voicelive.model.message;

import com.dorlatra.banliao.voicelive.model.ChatUser;

/**
 * A seat change in friend mode (type 16): action is what happened to the seat (read by the audience as a FriendModeMessage), subType what the anchor side reads as its type.
 */
public class ChatRoomEvent extends BaseMessage {
    private int subType;
    private int action;
    private int seatIndex;
    private ChatUser user;

    public ChatRoomEvent() {
        super.setType(16);
    }

    @Override
    public void setType(int subType) {
        this.subType = subType;
    }

    @Override
    public int getType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getIndex() {
        return seatIndex;
    }

    public void setSeq(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public ChatUser getUser() {
        return user;
    }

    public void setUser(ChatUser user) {
        this.user = user;
    }
}
