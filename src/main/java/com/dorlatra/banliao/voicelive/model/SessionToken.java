package com.dorlatra.banliao.voicelive.model;

/**
 * EventBus event: an audio file is ready at the given path.
 */
public class SessionToken {
    private String file;

    public SessionToken(String file) {
        this.file = file;
    }
}
