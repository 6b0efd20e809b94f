/*
 * Produces MyPointsPresenter instances: get() builds a new presenter with its no-argument
 * constructor, runs the stored members injector on it and returns that same instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class MyPointsFactory implements Factory {
  private final MembersInjector<MyPointsPresenter> provider;

  public MyPointsFactory(MembersInjector<MyPointsPresenter> provider) {
    // This check runs only with Java assertions enabled, so it does not guard normal builds.
    assert provider != null;
    this.provider = provider;
  }


  public MyPointsPresenter get() {
    return MembersInjectors.injectMembers(provider, new MyPointsPresenter());
  }

  public static Factory<MyPointsPresenter> create(MembersInjector<MyPointsPresenter> provider) {
    return new MyPointsFactory(provider);
  }
}
