package com.dorlatra.banliao.presenter;

import c.a.e_2;
import c.a.j;
import c.g_2;

public final class ProfilePresenterFactory2 implements e_2 {
  private final g_2<ProfilePresenter2> provider;

  public ProfilePresenterFactory2(g_2<ProfilePresenter2> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object b() {
    return get();
  }

  public ProfilePresenter2 get() {
    return j.a(provider, new ProfilePresenter2());
  }

  public static e_2<ProfilePresenter2> create(g_2<ProfilePresenter2> provider) {
    return new ProfilePresenterFactory2(provider);
  }
}
