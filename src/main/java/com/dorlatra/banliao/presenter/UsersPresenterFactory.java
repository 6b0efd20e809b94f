/*
 * Dagger-style factory: each get() creates a new UsersPresenter and runs the stored
 * MembersInjector over it via MembersInjectors.injectMembers before returning it. The
 * constructor's null check is an assert, so it only fires when assertions are enabled.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class UsersPresenterFactory implements Factory {
  private final MembersInjector<UsersPresenter> provider;

  public UsersPresenterFactory(MembersInjector<UsersPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public UsersPresenter get() {
    return MembersInjectors.injectMembers(provider, new UsersPresenter());
  }

  public static Factory<UsersPresenter> create(MembersInjector<UsersPresenter> provider) {
    return new UsersPresenterFactory(provider);
  }
}
