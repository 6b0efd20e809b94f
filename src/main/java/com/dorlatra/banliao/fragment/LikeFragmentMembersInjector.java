/*
 * create is a static factory over the constructor, and injectMembers throws NullPointerException
 * for a null fragment before doing any injection.
 */
package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.UserOtherListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for LikeFragment. It hands the UserOtherListPresenter provider to the
 * shared base fragment injector.
 */
public final class LikeFragmentMembersInjector
    implements MembersInjector<LikeFragment> {
  private final Provider<UserOtherListPresenter> presenterProvider;

  public LikeFragmentMembersInjector(Provider<UserOtherListPresenter> presenterProvider) {
    // Checked only when Java assertions are enabled; without them a null provider is stored and
    // fails only when injection uses it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LikeFragment> create(
      Provider<UserOtherListPresenter> presenterProvider) {
    return new LikeFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LikeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
