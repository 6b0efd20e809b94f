/*
 * Supplies NewsMsgFragment's dependencies: create wraps a NewsMsgPresenter provider, and
 * injectMembers hands the fragment and provider to the shared base-fragment helper.
 */
package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.NewsMsgPresenter;

import javax.inject.Provider;

public final class NewsMsgFragmentInjector implements dagger.MembersInjector<NewsMsgFragment> {
  private final Provider<NewsMsgPresenter> presenterProvider;
  public NewsMsgFragmentInjector(Provider<NewsMsgPresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider is stored as
    // given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<NewsMsgFragment> create(
      Provider<NewsMsgPresenter> presenterProvider) {
    return new NewsMsgFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsMsgFragment instance) {
    // A null fragment fails here with an explicit message rather than reaching the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
