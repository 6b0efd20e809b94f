/*
 * Supplies NewUsersFragment's dependencies: create wraps a UsersPresenter provider, and
 * injectMembers passes the fragment and provider to the shared base-fragment helper.
 */
package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.UsersPresenter;

import javax.inject.Provider;

public final class NewUsersFragmentInjector implements dagger.MembersInjector<NewUsersFragment> {
  private final Provider<UsersPresenter> presenterProvider;
  public NewUsersFragmentInjector(Provider<UsersPresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider is stored as
    // given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<NewUsersFragment> create(
      Provider<UsersPresenter> presenterProvider) {
    return new NewUsersFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewUsersFragment instance) {
    // A null fragment fails here with an explicit message rather than reaching the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
