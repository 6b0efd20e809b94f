/*
 * Dagger members injector for FriendDynFragment: create wraps a FriendDynPresenter provider, and
 * injectMembers throws NullPointerException for a null fragment before passing it and the provider
 * to BaseFragmentMembersInjector.injectFragment.
 */
package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.FriendDynPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendDynFragmentMembersInjector 
implements MembersInjector<FriendDynFragment> {
  private final Provider<FriendDynPresenter> presenterProvider;

  public FriendDynFragmentMembersInjector(Provider<FriendDynPresenter> presenterProvider) {
    // Checked only when Java assertions are enabled; without them a null provider is stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FriendDynFragment> create(
      Provider<FriendDynPresenter> presenterProvider) {
    return new FriendDynFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FriendDynFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
