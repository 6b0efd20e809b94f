/*
 * Event carrying whether the anchor's mic is closed, as a boolean fixed at construction.
 */
package com.dorlatra.banliao.voicelive.event;

public class AnchorCloseMicEvent {
    private boolean closed;

    public AnchorCloseMicEvent(boolean closed) {
        this.closed = closed;
    }

    public boolean isClosed() {
        return closed;
    }
}
