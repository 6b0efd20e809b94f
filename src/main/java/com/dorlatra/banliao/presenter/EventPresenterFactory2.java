package com.dorlatra.banliao.presenter;

import c.a.e_2;
import c.a.j;
import c.g_2;

public final class EventPresenterFactory2 implements e_2 {
  private final g_2<EventPresenter2> provider;

  public EventPresenterFactory2(g_2<EventPresenter2> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object b() {
    return get();
  }

  public EventPresenter2 get() {
    return j.a(provider, new EventPresenter2());
  }

  public static e_2<EventPresenter2> create(g_2<EventPresenter2> provider) {
    return new EventPresenterFactory2(provider);
  }
}
