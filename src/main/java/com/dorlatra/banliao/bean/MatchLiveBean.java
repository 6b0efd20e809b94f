/*
 * Holds a channel name; the nested RoomBean pairs two UserOtherBean profiles, host and female,
 * with a type string.
 */
package com.dorlatra.banliao.bean;

import java.io.Serializable;

public class MatchLiveBean {
    private String agoraChannelName;

    public String getAgoraChannelName() {
        return agoraChannelName;
    }

    /**
     * Static and Serializable, so it serializes without the outer class; its UserOtherBean fields
     * are Serializable too.
     */
    public static class RoomBean implements Serializable {
        private UserOtherBean host;
        private UserOtherBean female;
        private String type;

        public UserOtherBean getHost() {
            return host;
        }

        public UserOtherBean getFemale() {
            return female;
        }

        public String getType() {
            return type;
        }
    }
}
