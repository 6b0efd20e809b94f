package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.ProfilePresenter;

import javax.inject.Provider;

public final class MyFragmentInjector implements c.g_2<MyFragment> {
  private final Provider<ProfilePresenter> presenterProvider;
  public MyFragmentInjector(Provider<ProfilePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static c.g_2<MyFragment> create(Provider<ProfilePresenter> presenterProvider) {
    return new MyFragmentInjector(presenterProvider);
  }

  @Override
  public void a(MyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
