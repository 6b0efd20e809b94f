package com.dorlatra.banliao.presenter;

import c.a.e_2;
import c.a.j;
import c.g_2;

public final class AllTopicPresenterFactory implements e_2 {
  private final g_2<AllTopicPresenter> provider;

  public AllTopicPresenterFactory(g_2<AllTopicPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object b() {
    return get();
  }

  public AllTopicPresenter get() {
    return j.a(provider, new AllTopicPresenter());
  }

  public static e_2<AllTopicPresenter> create(g_2<AllTopicPresenter> provider) {
    return new AllTopicPresenterFactory(provider);
  }
}
