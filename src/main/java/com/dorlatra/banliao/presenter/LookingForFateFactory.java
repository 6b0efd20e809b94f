/*
 * Builds LookingForFatePresenter objects for Dagger. Each call to get() makes a new presenter,
 * runs the stored members injector over it, and returns that injected instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class LookingForFateFactory implements Factory {
  private final MembersInjector<LookingForFatePresenter> provider;

  public LookingForFateFactory(MembersInjector<LookingForFatePresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public LookingForFatePresenter get() {
    return MembersInjectors.injectMembers(provider, new LookingForFatePresenter());
  }

  public static Factory<LookingForFatePresenter> create(MembersInjector<LookingForFatePresenter> provider) {
    return new LookingForFateFactory(provider);
  }
}
