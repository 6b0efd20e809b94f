package com.dorlatra.banliao.voicelive.model.message;

/**
 * A room message sent as RTM channel text (JSON). "type" is the kind the receiver switches on
 * (1 PK state, 2 @-mention, 3 gift, 4 chat, 5 picture, 6 room text, 7 admin control, 8 mic
 * invitation, 9 banner, 10 notice, 11 recent messages, 12 mini game, 13 red packet, 14 PK answer,
 * 15 PK gift, 16 friend-mode seat, 17 linked mic); each message class sets its own in its
 * constructor. The receiver reads "type" through this class first and then parses the same text
 * into the class of that kind. A class whose senders and handlers use a type of their own (a
 * sub-kind) overrides getType/setType with it.
 */
public class BaseMessage {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
