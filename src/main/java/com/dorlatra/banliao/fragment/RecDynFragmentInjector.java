/*
 * Supplies RecDynFragment's dependencies: create wraps a RecDynPresenter provider, and
 * injectMembers passes the fragment and provider to the shared base-fragment helper.
 */
package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.RecDynPresenter;

import javax.inject.Provider;

public final class RecDynFragmentInjector implements dagger.MembersInjector<RecDynFragment> {
  private final Provider<RecDynPresenter> presenterProvider;
  public RecDynFragmentInjector(Provider<RecDynPresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider is stored as
    // given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<RecDynFragment> create(
      Provider<RecDynPresenter> presenterProvider) {
    return new RecDynFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecDynFragment instance) {
    // A null fragment is rejected before any delegation takes place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
