package com.dorlatra.banliao.presenter;

import c.a.e_2;
import c.a.j;
import c.g_2;

public final class GiftPresenterFactory implements e_2 {
  private final g_2<GiftPresenter> provider;

  public GiftPresenterFactory(g_2<GiftPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object b() {
    return get();
  }

  public GiftPresenter get() {
    return j.a(provider, new GiftPresenter());
  }

  public static e_2<GiftPresenter> create(g_2<GiftPresenter> provider) {
    return new GiftPresenterFactory(provider);
  }
}
