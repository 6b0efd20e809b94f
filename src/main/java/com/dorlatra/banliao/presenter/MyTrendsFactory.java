/*
 * Produces MyTrendsPresenter instances: get() builds a new presenter with its no-argument
 * constructor, runs the stored members injector on it and returns that same instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class MyTrendsFactory implements Factory {
  private final MembersInjector<MyTrendsPresenter> provider;

  public MyTrendsFactory(MembersInjector<MyTrendsPresenter> provider) {
    // This check runs only with Java assertions enabled, so it does not guard normal builds.
    assert provider != null;
    this.provider = provider;
  }


  public MyTrendsPresenter get() {
    return MembersInjectors.injectMembers(provider, new MyTrendsPresenter());
  }

  public static Factory<MyTrendsPresenter> create(MembersInjector<MyTrendsPresenter> provider) {
    return new MyTrendsFactory(provider);
  }
}
