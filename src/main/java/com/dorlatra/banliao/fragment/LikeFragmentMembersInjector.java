package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.UserOtherPresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for LikeFragment. It hands the UserOtherPresenter2 provider to the
 * shared base fragment injector.
 */
public final class LikeFragmentMembersInjector
    implements MembersInjector<LikeFragment> {
  private final Provider<UserOtherPresenter2> presenterProvider;

  public LikeFragmentMembersInjector(Provider<UserOtherPresenter2> presenterProvider) {
    // Only checked when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LikeFragment> create(
      Provider<UserOtherPresenter2> presenterProvider) {
    return new LikeFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LikeFragment instance) {
    // A null target fails fast with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
