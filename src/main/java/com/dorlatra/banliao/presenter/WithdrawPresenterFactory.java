package com.dorlatra.banliao.presenter;

import c.a.e_2;
import c.a.j;
import c.g_2;

public final class WithdrawPresenterFactory implements e_2 {
  private final g_2<WithdrawPresenter> provider;

  public WithdrawPresenterFactory(g_2<WithdrawPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object b() {
    return get();
  }

  public WithdrawPresenter get() {
    return j.a(provider, new WithdrawPresenter());
  }

  public static e_2<WithdrawPresenter> create(g_2<WithdrawPresenter> provider) {
    return new WithdrawPresenterFactory(provider);
  }
}
