/*
 * Event carrying one int state, set at construction and read through getState.
 */
package com.dorlatra.banliao.voicelive.event;

public class ConnectMicStateEvent {
    private int state;

    public ConnectMicStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
