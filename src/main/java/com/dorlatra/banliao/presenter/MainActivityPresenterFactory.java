/*
 * Produces MainActivityPresenter instances: get() builds a new presenter with its no-argument
 * constructor, runs the stored members injector on it and returns it, so each call yields a fresh,
 * injected instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class MainActivityPresenterFactory implements Factory {
  private final MembersInjector<MainActivityPresenter> provider;

  public MainActivityPresenterFactory(MembersInjector<MainActivityPresenter> provider) {
    // This check runs only when Java assertions are enabled (-ea), so normal builds accept a null
    // injector here.
    assert provider != null;
    this.provider = provider;
  }


  public MainActivityPresenter get() {
    return MembersInjectors.injectMembers(provider, new MainActivityPresenter());
  }

  public static Factory<MainActivityPresenter> create(MembersInjector<MainActivityPresenter> provider) {
    return new MainActivityPresenterFactory(provider);
  }
}
