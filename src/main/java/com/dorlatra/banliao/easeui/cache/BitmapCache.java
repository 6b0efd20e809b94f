/*
 * Lazily created singleton around an LruCache of bitmaps keyed by string. sizeOf reports each
 * bitmap's byte count, so the limit is a byte budget, and past it the least recently used entries
 * are evicted.
 */
package com.dorlatra.banliao.easeui.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of the chat's image thumbnails, keyed by path, using up to an eighth of the heap.
 */
public class BitmapCache {

    private static BitmapCache instance;

    private final LruCache<String, Bitmap> cache;

    private BitmapCache() {
        // E.g. a 256 MB maxMemory gives a 32 MB budget.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public Bitmap get(String key) {
        // LruCache throws on a null key, so null keys here return null, and put ignores null keys
        // and bitmaps.
        return key == null ? null : cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }
}
