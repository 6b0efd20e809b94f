/*
 * Builds FriendDynPresenter objects for Dagger. Each call to get() makes a new presenter, runs the
 * stored members injector over it, and returns that injected instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class FriendDynPresenterFactory implements Factory {
  private final MembersInjector<FriendDynPresenter> provider;

  public FriendDynPresenterFactory(MembersInjector<FriendDynPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public FriendDynPresenter get() {
    return MembersInjectors.injectMembers(provider, new FriendDynPresenter());
  }

  public static Factory<FriendDynPresenter> create(MembersInjector<FriendDynPresenter> provider) {
    return new FriendDynPresenterFactory(provider);
  }
}
