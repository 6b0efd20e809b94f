/*
 * One seat's record: the user on it, the seat number, two long time values and several mic and
 * mute states. Callers move users and states in through setters. state, connectTime and
 * userMicState have getters only, while time and absentMuteState have setters only.
 */
package com.dorlatra.banliao.voicelive.model;


public class SeatRecord {
    private User user;
    private int seatNo;
    private long time;
    private int state;
    private long connectTime;
    private int userMicState;
    private int muteState;
    private int status;
    private int absentMuteState;

    public User getUser() {
        return user;
    }

    /**
     * Setting null leaves the seat number and states untouched, so clearing a seat takes separate
     * calls.
     */
    public void setUser(User user) {
        this.user = user;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(int seatNo) {
        this.seatNo = seatNo;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getState() {
        return state;
    }

    public long getConnectTime() {
        return connectTime;
    }

    public int getUserMicState() {
        return userMicState;
    }

    public int getMuteState() {
        return muteState;
    }

    public void setMuteState(int muteState) {
        this.muteState = muteState;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAbsentMuteState(int absentMuteState) {
        this.absentMuteState = absentMuteState;
    }
}
