/*
 * Supplies MineFragment's dependencies: create wraps a ProfilePresenter provider, and
 * injectMembers passes the fragment and that provider to the shared base-fragment helper after
 * rejecting null.
 */
package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.ProfilePresenter;

import javax.inject.Provider;

public final class MineFragmentInjector implements dagger.MembersInjector<MineFragment> {
  private final Provider<ProfilePresenter> presenterProvider;
  public MineFragmentInjector(Provider<ProfilePresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<MineFragment> create(
      Provider<ProfilePresenter> presenterProvider) {
    return new MineFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // A null fragment raises NullPointerException with a fixed message instead of reaching the
    // helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
