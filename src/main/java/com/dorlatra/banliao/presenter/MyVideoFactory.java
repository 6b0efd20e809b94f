/*
 * Produces MyVideoPresenter instances: get() builds a new presenter with its no-argument
 * constructor, runs the stored members injector on it and returns that same instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class MyVideoFactory implements Factory {
  private final MembersInjector<MyVideoPresenter> provider;

  public MyVideoFactory(MembersInjector<MyVideoPresenter> provider) {
    // This check runs only with Java assertions enabled, so it does not guard normal builds.
    assert provider != null;
    this.provider = provider;
  }


  public MyVideoPresenter get() {
    return MembersInjectors.injectMembers(provider, new MyVideoPresenter());
  }

  public static Factory<MyVideoPresenter> create(MembersInjector<MyVideoPresenter> provider) {
    return new MyVideoFactory(provider);
  }
}
