package com.dorlatra.banliao.presenter;

import c.a.e_2;
import c.a.j;
import c.g_2;

public final class VideoListPresenterFactory implements e_2 {
  private final g_2<VideoListPresenter> provider;

  public VideoListPresenterFactory(g_2<VideoListPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object b() {
    return get();
  }

  public VideoListPresenter get() {
    return j.a(provider, new VideoListPresenter());
  }

  public static e_2<VideoListPresenter> create(g_2<VideoListPresenter> provider) {
    return new VideoListPresenterFactory(provider);
  }
}
