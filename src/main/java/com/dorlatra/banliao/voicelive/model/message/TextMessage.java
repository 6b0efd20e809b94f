package com.dorlatra.banliao.voicelive.model.message;

/**
 * A room text change (type 6): its own type is the kind (1 room closed, 4 topic), content the text.
 */
public class TextMessage extends BaseMessage {
    private int subType;
    private String content;

    public TextMessage() {
        super.setType(6);
    }

    public void setKind(int type) {
        super.setType(type);
    }

    public void setMessageType(int type) {
        super.setType(type);
    }

    @Override
    public void setType(int subType) {
        this.subType = subType;
    }

    @Override
    public int getType() {
        return subType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
