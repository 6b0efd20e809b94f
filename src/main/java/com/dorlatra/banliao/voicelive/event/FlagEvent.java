/*
 * Event wrapping one boolean flag given at construction.
 */
package com.dorlatra.banliao.voicelive.event;

public class FlagEvent {
    private boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }
}
