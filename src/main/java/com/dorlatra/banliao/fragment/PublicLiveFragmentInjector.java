/*
 * Supplies PublicLiveFragment's dependencies: create wraps a PublicLivePresenter provider, and
 * injectMembers hands the fragment and provider to the shared base-fragment helper.
 */
package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.PublicLivePresenter;

import javax.inject.Provider;

public final class PublicLiveFragmentInjector implements dagger.MembersInjector<PublicLiveFragment> {
  private final Provider<PublicLivePresenter> presenterProvider;
  public PublicLiveFragmentInjector(Provider<PublicLivePresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider is stored as
    // given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<PublicLiveFragment> create(
      Provider<PublicLivePresenter> presenterProvider) {
    return new PublicLiveFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PublicLiveFragment instance) {
    // A null fragment fails here with an explicit message rather than reaching the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
