package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.PublicLivePresenter;

import javax.inject.Provider;

public final class PublicLiveFragmentInjector implements c.g_2<PublicLiveFragment> {
  private final Provider<PublicLivePresenter> presenterProvider;
  public PublicLiveFragmentInjector(Provider<PublicLivePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static c.g_2<PublicLiveFragment> create(
      Provider<PublicLivePresenter> presenterProvider) {
    return new PublicLiveFragmentInjector(presenterProvider);
  }

  @Override
  public void a(PublicLiveFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
