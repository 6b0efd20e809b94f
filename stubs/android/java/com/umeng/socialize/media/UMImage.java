package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK's com.umeng.socialize.media.UMImage: a shared picture, from a
 * resource or a URL.
 */
public class UMImage {
    private final int resource;
    private final String url;

    public UMImage(Context context, int resource) {
        this.resource = resource;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resource = 0;
        this.url = url;
    }
}
