package com.dorlatra.banliao.voicelive.model;

/**
 * EventBus event: the speakerphone was switched on or off.
 */
public class ToggleState {
    private boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
