package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.ProfitPresenter;

import javax.inject.Provider;

public final class ProfitFragmentInjector implements c.g_2<ProfitFragment> {
  private final Provider<ProfitPresenter> presenterProvider;
  public ProfitFragmentInjector(Provider<ProfitPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static c.g_2<ProfitFragment> create(
      Provider<ProfitPresenter> presenterProvider) {
    return new ProfitFragmentInjector(presenterProvider);
  }

  @Override
  public void a(ProfitFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
