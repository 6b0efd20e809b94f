package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.RecDynPresenter;

import javax.inject.Provider;

public final class RecDynFragmentInjector implements c.g_2<RecDynFragment> {
  private final Provider<RecDynPresenter> presenterProvider;
  public RecDynFragmentInjector(Provider<RecDynPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static c.g_2<RecDynFragment> create(
      Provider<RecDynPresenter> presenterProvider) {
    return new RecDynFragmentInjector(presenterProvider);
  }

  @Override
  public void a(RecDynFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
