/*
 * Event payload carrying one album, fixed at construction and read through getAlbum.
 */
package com.dorlatra.banliao.voicelive.event;

import com.dorlatra.banliao.voicelive.model.AnchorRecordAlbum;

public class AlbumEvent {
    private AnchorRecordAlbum album;

    public AlbumEvent(AnchorRecordAlbum album) {
        this.album = album;
    }

    public AnchorRecordAlbum getAlbum() {
        return album;
    }
}
