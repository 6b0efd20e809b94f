/*
 * Supplies ProfitFragment's dependencies: create wraps a ProfitPresenter provider, and
 * injectMembers passes the fragment with that provider to the shared base-fragment helper.
 */
package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.ProfitPresenter;

import javax.inject.Provider;

public final class ProfitFragmentInjector implements dagger.MembersInjector<ProfitFragment> {
  private final Provider<ProfitPresenter> presenterProvider;
  public ProfitFragmentInjector(Provider<ProfitPresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider is stored as
    // given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ProfitFragment> create(
      Provider<ProfitPresenter> presenterProvider) {
    return new ProfitFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfitFragment instance) {
    // A null fragment is rejected before any delegation takes place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
