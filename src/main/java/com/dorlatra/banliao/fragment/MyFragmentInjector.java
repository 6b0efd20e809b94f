/*
 * Supplies MyFragment's dependencies using the same ProfilePresenter provider type as
 * MineFragmentInjector. injectMembers rejects a null fragment, then passes it with the provider to
 * the shared base-fragment helper.
 */
package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.ProfilePresenter;

import javax.inject.Provider;

public final class MyFragmentInjector implements dagger.MembersInjector<MyFragment> {
  private final Provider<ProfilePresenter> presenterProvider;
  public MyFragmentInjector(Provider<ProfilePresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<MyFragment> create(Provider<ProfilePresenter> presenterProvider) {
    return new MyFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, not a presenter obtained from it here.
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
