package com.dorlatra.banliao.presenter;

import c.a.e_2;
import c.a.j;
import c.g_2;

public final class SimplePresenterFactory implements e_2 {
  private final g_2<SimplePresenter> provider;

  public SimplePresenterFactory(g_2<SimplePresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object b() {
    return get();
  }

  public SimplePresenter get() {
    return j.a(provider, new SimplePresenter());
  }

  public static e_2<SimplePresenter> create(g_2<SimplePresenter> provider) {
    return new SimplePresenterFactory(provider);
  }
}
