package com.dorlatra.banliao.utils.glide;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.b.g_2;
import com.bumptech.glide.load.engine.a.k;
import com.bumptech.glide.load.engine.b.f_2;
import com.bumptech.glide.load.engine.b.h;
import com.bumptech.glide.load.engine.b.i;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class GlideModelConfig extends OkHttpGlideModule {

    /**
     * 1024 * 1024 * 250 = 262,144,000 bytes (250 MiB), the same budget for both disk settings
     * below.
     */
    int diskCacheSize = 1024 * 1024 * 250;
    /**
     * One third of the heap limit; for example, a 256 MiB heap gives 89,478,485 bytes, about 85
     * MiB.
     */
    int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory()) / 3;

    @Override
    public void a(Context context, e_2 builder) {
        builder.a(new h(context, diskCacheSize));
        builder.a(new f_2(context, "cache", diskCacheSize));
        builder.a(new i(memoryCacheSize));
        builder.a(new k(memoryCacheSize));
        builder.a(new com.bumptech.glide.g.h().a(DecodeFormat.PREFER_ARGB_8888));
    }

    @Override
    public void a(Context context, d_2 glide, Registry registry) {
        //使用okhttp加载图片
        OkHttpClient client = OkHttpClientFactory.createClient();
        // Image requests go through the client built below, with 20 s connect and 20 s read
        // timeouts.
        registry.c(g_2.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.c_2.a_2(client));
    }

    public static class OkHttpClientFactory {
        public static OkHttpClient createClient() {
            // Each call builds a new client with its own connection pool.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);

            final OkHttpClient okHttpClient = builder.build();
            return okHttpClient;
        }

    }
}
