package io.agora.rtm;

/**
 * Stand-in for the Agora RTM SDK's io.agora.rtm.RtmMessage: a text message, made by
 * RtmClient.createMessage.
 */
public class RtmMessage {
    private String text;

    RtmMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
