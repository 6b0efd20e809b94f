/*
 * Builds FollowListPresenter objects for Dagger. Each call to get() makes a new presenter, which
 * also runs its startHelper call, then runs the stored members injector over it and returns it.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class FollowListPresenterFactory implements Factory {
  private final MembersInjector<FollowListPresenter> provider;

  public FollowListPresenterFactory(MembersInjector<FollowListPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public FollowListPresenter get() {
    return MembersInjectors.injectMembers(provider, new FollowListPresenter());
  }

  public static Factory<FollowListPresenter> create(MembersInjector<FollowListPresenter> provider) {
    return new FollowListPresenterFactory(provider);
  }
}
