package com.dorlatra.banliao.presenter;

import c.a.e_2;
import c.a.j;
import c.g_2;

public final class AuthStatusPresenterFactory implements e_2 {
  private final g_2<AuthStatusPresenter> provider;

  public AuthStatusPresenterFactory(g_2<AuthStatusPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object b() {
    return get();
  }

  public AuthStatusPresenter get() {
    return j.a(provider, new AuthStatusPresenter());
  }

  public static e_2<AuthStatusPresenter> create(g_2<AuthStatusPresenter> provider) {
    return new AuthStatusPresenterFactory(provider);
  }
}
