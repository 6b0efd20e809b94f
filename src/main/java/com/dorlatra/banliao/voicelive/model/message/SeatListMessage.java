package com.dorlatra.banliao.voicelive.model.message;

import com.dorlatra.banliao.voicelive.model.SeatInfo;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The recent messages sent to a newcomer (type 11), as the anchor writes them.
 */
public class SeatListMessage extends BaseMessage {
    private int userId;
    private CopyOnWriteArrayList<SeatInfo> messages;

    public SeatListMessage() {
        super.setType(11);
    }

    public void setCount(int type) {
        super.setType(type);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setSeats(CopyOnWriteArrayList<SeatInfo> messages) {
        this.messages = messages;
    }
}
