package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.NearbyPresenter;

import javax.inject.Provider;

public final class SameCityFragmentInjector implements c.g_2<SameCityFragment> {
  private final Provider<NearbyPresenter> presenterProvider;
  public SameCityFragmentInjector(Provider<NearbyPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static c.g_2<SameCityFragment> create(
      Provider<NearbyPresenter> presenterProvider) {
    return new SameCityFragmentInjector(presenterProvider);
  }

  @Override
  public void a(SameCityFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
