/*
 * Produces MyStackPresenter instances: get() builds a new presenter with its no-argument
 * constructor, runs the stored members injector on it and returns that same instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class MyStackFactory implements Factory {
  private final MembersInjector<MyStackPresenter> provider;

  public MyStackFactory(MembersInjector<MyStackPresenter> provider) {
    // This check runs only with Java assertions enabled, so it does not guard normal builds.
    assert provider != null;
    this.provider = provider;
  }


  public MyStackPresenter get() {
    return MembersInjectors.injectMembers(provider, new MyStackPresenter());
  }

  public static Factory<MyStackPresenter> create(MembersInjector<MyStackPresenter> provider) {
    return new MyStackFactory(provider);
  }
}
