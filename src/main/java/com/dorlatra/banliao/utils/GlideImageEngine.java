/*
 * Adapts Glide to Matisse's ImageEngine so the picker loads its images through Glide. Thumbnail
 * calls decode a static bitmap sized resize by resize with centerCrop and the given placeholder.
 * Full-size calls fit within resizeX by resizeY at high priority with fitCenter. GIF thumbnails
 * also go through asBitmap, so they show one still frame, while loadGifImage uses asGif so the
 * full view animates, which matches supportAnimatedGif returning true.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideImageEngine implements ImageEngine {
  @Override public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView,
      Uri uri) {
    Glide.with(context)
        .asBitmap().load(uri)
        .apply(new RequestOptions().override(resize, resize)
            .placeholder(placeholder)
            .centerCrop())
        .into(imageView);
  }

  /**
   * Same request as loadThumbnail: asBitmap decodes a single still frame, so grid cells do not
   * animate.
   */
  @Override public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
    Glide.with(context)
        .asBitmap().load(uri)
        .apply(new RequestOptions().override(resize, resize)
            .placeholder(placeholder)
            .centerCrop())
        .into(imageView);
  }

  @Override public void loadImage(Context context, int resizeX, int resizeY,
      ImageView imageView, Uri uri) {
    Glide.with(context)
        .load(uri)
        .apply(new RequestOptions().override(resizeX, resizeY)
            .priority(Priority.HIGH)
            .fitCenter())
        .into(imageView);
  }

  @Override public void loadGifImage(Context context, int resizeX, int resizeY,
      ImageView imageView, Uri uri) {
    Glide.with(context)
        .asGif().load(uri)
        .apply(new RequestOptions().override(resizeX, resizeY)
            .priority(Priority.HIGH)
            .fitCenter())
        .into(imageView);
  }

  @Override public boolean supportAnimatedGif() {
    return true;
  }
}
