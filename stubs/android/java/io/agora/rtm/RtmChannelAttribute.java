package io.agora.rtm;

/**
 * Stand-in for the Agora RTM SDK's io.agora.rtm.RtmChannelAttribute: one key/value attribute of a
 * channel, as given to RtmChannelListener.onAttributesUpdated.
 */
public class RtmChannelAttribute {
    private final String key;
    private final String value;

    RtmChannelAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
