/*
 * Glide module that sets the app-wide caches and the default decode format, and routes every
 * GlideUrl fetch through an OkHttp client with 20-second connect and read timeouts. Glide calls
 * applyOptions while it builds its instance and registerComponents after that, where the
 * URL-to-stream loader is swapped.
 */
package com.dorlatra.banliao.utils.glide;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class GlideModelConfig extends OkHttpGlideModule {

    /**
     * 250 MB expressed in bytes: 1024 * 1024 * 250 = 262,144,000.
     */
    int diskCacheSize = 1024 * 1024 * 250;
    /**
     * One third of the heap limit; for example, 268,435,456 bytes gives 89,478,485. It is used
     * below only as an upper cap.
     */
    int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory()) / 3;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSize));
        // Disk cache lives in the app's external cache directory under the folder "cache", capped
        // at diskCacheSize.
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, "cache", diskCacheSize));
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        // The memory cache and the bitmap pool each get the smaller of that third of the heap and
        // Glide's own device-based estimate.
        builder.setMemoryCache(new LruResourceCache(Math.min(memoryCacheSize, calculator.getMemoryCacheSize())));
        builder.setBitmapPool(new LruBitmapPool(Math.min(memoryCacheSize, calculator.getBitmapPoolSize())));
        // ARGB_8888 is only the default here; ImageLoader methods that apply PREFER_RGB_565
        // override it per request.
        builder.setDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        //使用okhttp加载图片
        OkHttpClient client = OkHttpClientFactory.createClient();
        // replace drops Glide's default GlideUrl-to-InputStream loaders, so network images are
        // fetched only by this client.
        registry.replace(GlideUrl.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(client));
    }

    public static class OkHttpClientFactory {
        public static OkHttpClient createClient() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);

            return builder.build();
        }

    }
}
