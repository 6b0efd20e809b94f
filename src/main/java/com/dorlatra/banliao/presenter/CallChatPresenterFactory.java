package com.dorlatra.banliao.presenter;

import c.a.e_2;
import c.a.j;
import c.g_2;

public final class CallChatPresenterFactory implements e_2 {
  private final g_2<CallChatPresenter> provider;

  public CallChatPresenterFactory(g_2<CallChatPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object b() {
    return get();
  }

  public CallChatPresenter get() {
    return j.a(provider, new CallChatPresenter());
  }

  public static e_2<CallChatPresenter> create(g_2<CallChatPresenter> provider) {
    return new CallChatPresenterFactory(provider);
  }
}
