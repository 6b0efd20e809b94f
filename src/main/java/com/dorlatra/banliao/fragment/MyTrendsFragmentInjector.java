/*
 * Supplies MyTrendsFragment's dependencies: create wraps a DynamicFeedPresenter provider, and
 * injectMembers hands the fragment and provider to the shared base-fragment helper.
 */
package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.DynamicFeedPresenter;

import javax.inject.Provider;

public final class MyTrendsFragmentInjector implements dagger.MembersInjector<MyTrendsFragment> {
  private final Provider<DynamicFeedPresenter> presenterProvider;
  public MyTrendsFragmentInjector(Provider<DynamicFeedPresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider is stored as
    // given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<MyTrendsFragment> create(
      Provider<DynamicFeedPresenter> presenterProvider) {
    return new MyTrendsFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyTrendsFragment instance) {
    // A null fragment fails here with an explicit message rather than reaching the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
