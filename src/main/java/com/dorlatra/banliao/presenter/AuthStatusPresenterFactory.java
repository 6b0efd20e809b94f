/*
 * Dagger factory for AuthStatusPresenter: create() stores the MembersInjector, and get() pairs it
 * with a freshly constructed presenter.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class AuthStatusPresenterFactory implements Factory {
  private final MembersInjector<AuthStatusPresenter> provider;

  public AuthStatusPresenterFactory(MembersInjector<AuthStatusPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public AuthStatusPresenter get() {
    // Each call returns a new instance, so callers get no sharing unless an outer scope caches it.
    return MembersInjectors.injectMembers(provider, new AuthStatusPresenter());
  }

  public static Factory<AuthStatusPresenter> create(MembersInjector<AuthStatusPresenter> provider) {
    return new AuthStatusPresenterFactory(provider);
  }
}
