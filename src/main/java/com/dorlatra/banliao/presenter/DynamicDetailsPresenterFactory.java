/*
 * Factory that returns a new DynamicDetailsPresenter on each get call after applying the stored
 * members injector, so every caller receives a separate injected instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class DynamicDetailsPresenterFactory implements Factory {
  private final MembersInjector<DynamicDetailsPresenter> provider;

  public DynamicDetailsPresenterFactory(MembersInjector<DynamicDetailsPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public DynamicDetailsPresenter get() {
    // Building the presenter here also runs its constructor, which starts the base helper.
    return MembersInjectors.injectMembers(provider, new DynamicDetailsPresenter());
  }

  public static Factory<DynamicDetailsPresenter> create(MembersInjector<DynamicDetailsPresenter> provider) {
    return new DynamicDetailsPresenterFactory(provider);
  }
}
