/*
 * thumbnailLocalPath and thumbnailDownloadStatus give the full picture's path and status, whereas
 * the SDK keeps a separate, smaller thumbnail file.
 */
package com.hyphenate.chat;

import android.graphics.BitmapFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK image body: the picture, its size in pixels, and the
 * thumbnail (here the downloaded picture itself).
 */
public class EMImageMessageBody extends EMFileMessageBody {
    private final int width;
    private final int height;

    public EMImageMessageBody(File imageFile) {
        super(imageFile);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
    }

    EMImageMessageBody(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String thumbnailLocalPath() {
        return localUrl;
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        return downloadStatus;
    }

    @Override
    void write(JSONObject json) throws JSONException {
        super.write(json);
        json.put("width", width);
        json.put("height", height);
    }
}
