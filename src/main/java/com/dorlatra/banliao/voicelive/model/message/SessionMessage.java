/*
 * Holds a mini-game message and the game info the audience keeps: step, status, titles, icon, game
 * id and URL, owner, opponent, the users involved and the winner. The constructor stores 12
 * through super.setType, and setKind and setMessageType also write that base value. The overridden
 * setType, setSubType and getType all share step.
 */
package com.dorlatra.banliao.voicelive.model.message;

import com.dorlatra.banliao.voicelive.model.ChatUser;
import com.dorlatra.banliao.voicelive.model.User;

/**
 * A mini-game message (type 12): its own type is the game step; also the game info the audience keeps.
 */
public class SessionMessage extends BaseMessage {
    private int step;
    private int status;
    private String title;
    private String subtitle;
    private String icon;
    private String gameId;
    private String gameUrl;
    private User owner;
    private String opponent;
    private User user;
    private User matchUser;
    private ChatUser winner;

    public SessionMessage() {
        super.setType(12);
    }

    public void setKind(int type) {
        super.setType(type);
    }

    public void setMessageType(int type) {
        super.setType(type);
    }

    @Override
    public void setType(int step) {
        this.step = step;
    }

    @Override
    public int getType() {
        return step;
    }

    public void setSubType(int step) {
        this.step = step;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Writes the game state into status, which getStatus reads back.
     */
    public void setGameStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes the same field as setTitle; whichever of the two runs last decides what getTitle
     * returns.
     */
    public void setGameTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public void setOpponent(String opponent) {
        this.opponent = opponent;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getMatchUser() {
        return matchUser;
    }

    public ChatUser getWinner() {
        return winner;
    }
}
