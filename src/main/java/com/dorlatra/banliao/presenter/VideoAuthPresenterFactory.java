package com.dorlatra.banliao.presenter;

import c.a.e_2;
import c.a.j;
import c.g_2;

public final class VideoAuthPresenterFactory implements e_2 {
  private final g_2<VideoAuthPresenter> provider;

  public VideoAuthPresenterFactory(g_2<VideoAuthPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object b() {
    return get();
  }

  public VideoAuthPresenter get() {
    return j.a(provider, new VideoAuthPresenter());
  }

  public static e_2<VideoAuthPresenter> create(g_2<VideoAuthPresenter> provider) {
    return new VideoAuthPresenterFactory(provider);
  }
}
