package io.agora.rtm;

import java.util.List;

/**
 * Stand-in for the Agora RTM SDK's io.agora.rtm.RtmChannelListener: events of a joined channel,
 * called on the client's callback thread.
 */
public interface RtmChannelListener {
    void onMemberCountUpdated(int memberCount);

    void onAttributesUpdated(List<RtmChannelAttribute> attributeList);

    void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);

    void onMemberJoined(RtmChannelMember member);

    void onMemberLeft(RtmChannelMember member);
}
