package com.dorlatra.banliao.voicelive.model;

/**
 * An entry of the anchor's recent-message cache, sent to a newcomer in a SeatListMessage and
 * read there as an AiTaMessage: the seat number is the message type, the nickname the text (the
 * avatar for a picture line, the lock state for a banner address).
 */
public class SeatInfo {
    private int type;
    private User sender;
    private String content;
    private AiTaUserInfo aiTaUser;
    private String giftContent;
    private String giftName;

    public void setSeatNo(int seatNo) {
        this.type = seatNo;
    }

    public void setUser(User user) {
        this.sender = user;
    }

    public void setNickname(String nickname) {
        this.content = nickname;
    }

    public void setAiTaInfo(AiTaUserInfo aiTaInfo) {
        this.aiTaUser = aiTaInfo;
    }

    public void setAvatar(String avatar) {
        this.giftContent = avatar;
    }

    public void setLockState(String lockState) {
        this.giftName = lockState;
    }
}
