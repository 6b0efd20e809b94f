/*
 * Supplies NewRecFindFragment's dependencies: create wraps a RecFindPresenter provider, and
 * injectMembers hands the fragment and provider to the shared base-fragment helper.
 */
package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.RecFindPresenter;

import javax.inject.Provider;

public final class NewRecFindFragmentInjector implements dagger.MembersInjector<NewRecFindFragment> {
  private final Provider<RecFindPresenter> presenterProvider;
  public NewRecFindFragmentInjector(Provider<RecFindPresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider is stored as
    // given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<NewRecFindFragment> create(
      Provider<RecFindPresenter> presenterProvider) {
    return new NewRecFindFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewRecFindFragment instance) {
    // A null fragment fails here with an explicit message rather than reaching the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
