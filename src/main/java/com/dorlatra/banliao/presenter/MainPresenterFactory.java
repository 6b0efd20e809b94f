/*
 * Produces MainPresenter instances: get() builds a new presenter with its no-argument constructor,
 * runs the stored members injector on it and returns that same instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class MainPresenterFactory implements Factory {
  private final MembersInjector<MainPresenter> provider;

  public MainPresenterFactory(MembersInjector<MainPresenter> provider) {
    // This check runs only with Java assertions enabled, so it does not guard normal builds.
    assert provider != null;
    this.provider = provider;
  }


  public MainPresenter get() {
    return MembersInjectors.injectMembers(provider, new MainPresenter());
  }

  public static Factory<MainPresenter> create(MembersInjector<MainPresenter> provider) {
    return new MainPresenterFactory(provider);
  }
}
