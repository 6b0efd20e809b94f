/*
 * Supplies NewMainFragment's dependencies: create wraps a MainPresenter provider, and
 * injectMembers passes the fragment with that provider to the shared base-fragment helper.
 */
package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.MainPresenter;

import javax.inject.Provider;

public final class NewMainFragmentInjector implements dagger.MembersInjector<NewMainFragment> {
  private final Provider<MainPresenter> presenterProvider;
  public NewMainFragmentInjector(Provider<MainPresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider is stored as
    // given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<NewMainFragment> create(
      Provider<MainPresenter> presenterProvider) {
    return new NewMainFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewMainFragment instance) {
    // A null fragment is rejected before any delegation takes place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
