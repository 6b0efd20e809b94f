package com.dorlatra.banliao.presenter;

import c.a.e_2;
import c.a.j;
import c.g_2;

public final class UserOtherPresenterFactory3 implements e_2 {
  private final g_2<UserOtherPresenter3> provider;

  public UserOtherPresenterFactory3(g_2<UserOtherPresenter3> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object b() {
    return get();
  }

  public UserOtherPresenter3 get() {
    return j.a(provider, new UserOtherPresenter3());
  }

  public static e_2<UserOtherPresenter3> create(g_2<UserOtherPresenter3> provider) {
    return new UserOtherPresenterFactory3(provider);
  }
}
