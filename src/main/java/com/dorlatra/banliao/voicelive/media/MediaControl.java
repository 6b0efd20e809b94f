/*
 * Playback commands a client can issue to a URL-based player.
 */
package com.dorlatra.banliao.voicelive.media;

public interface MediaControl {
    void play(String url);
    void pause();
    void resume();
    void seekTo(int mesc);
}
