/*
 * Supplies LiveVideoFragment's dependencies: create wraps a ChatRoomPresenter provider in a new
 * injector, and injectMembers hands the fragment and that provider to the shared base-fragment
 * helper.
 */
package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.ChatRoomPresenter;

import javax.inject.Provider;

public final class LiveVideoFragmentInjector implements dagger.MembersInjector<LiveVideoFragment> {
  private final Provider<ChatRoomPresenter> presenterProvider;
  public LiveVideoFragmentInjector(Provider<ChatRoomPresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider is stored as
    // given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<LiveVideoFragment> create(
      Provider<ChatRoomPresenter> presenterProvider) {
    return new LiveVideoFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LiveVideoFragment instance) {
    // A null fragment fails here with an explicit message before the shared helper is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
