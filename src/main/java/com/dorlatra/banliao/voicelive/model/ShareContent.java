/*
 * Share data: a name, an id kept as a String, a title and a game url, all read-only.
 */
package com.dorlatra.banliao.voicelive.model;


public class ShareContent {
    private String name;
    private String id;
    private String title;
    private String gameUrl;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getGameUrl() {
        return gameUrl;
    }
}
