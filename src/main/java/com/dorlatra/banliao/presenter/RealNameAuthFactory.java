/*
 * Dagger factory that builds a RealNameAuthPresenter on each get call and passes it through the
 * stored members injector.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class RealNameAuthFactory implements Factory {
  private final MembersInjector<RealNameAuthPresenter> provider;

  public RealNameAuthFactory(MembersInjector<RealNameAuthPresenter> provider) {
    // Only evaluated when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }


  public RealNameAuthPresenter get() {
    return MembersInjectors.injectMembers(provider, new RealNameAuthPresenter());
  }

  public static Factory<RealNameAuthPresenter> create(MembersInjector<RealNameAuthPresenter> provider) {
    return new RealNameAuthFactory(provider);
  }
}
