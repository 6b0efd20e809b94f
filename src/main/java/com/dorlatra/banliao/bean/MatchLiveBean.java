package com.dorlatra.banliao.bean;

import java.io.Serializable;

public class MatchLiveBean {
    private String agoraChannelName;

    public String getAgoraChannelName() {
        return agoraChannelName;
    }

    public static class RoomBean implements Serializable {
        private UserOtherBean host;
        private String female;
        private String type;

        public UserOtherBean getHost() {
            return host;
        }

        public String getFemale() {
            return female;
        }

        public String getType() {
            return type;
        }
    }
}
