package com.dorlatra.banliao.voicelive.model.message;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The recent messages a newcomer receives (type 11), as the receiver reads them.
 */
public class SeatItemListMessage extends BaseMessage {
    private int userId;
    private CopyOnWriteArrayList<AiTaMessage> messages;

    public int getUserId() {
        return userId;
    }

    public CopyOnWriteArrayList<AiTaMessage> getMessages() {
        return messages;
    }
}
