/*
 * Dagger factory whose get creates a new RecDynPresenter and runs the stored members injector on
 * it.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class RecDynPresenterFactory implements Factory {
  private final MembersInjector<RecDynPresenter> provider;

  public RecDynPresenterFactory(MembersInjector<RecDynPresenter> provider) {
    // Only evaluated when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }


  public RecDynPresenter get() {
    return MembersInjectors.injectMembers(provider, new RecDynPresenter());
  }

  public static Factory<RecDynPresenter> create(MembersInjector<RecDynPresenter> provider) {
    return new RecDynPresenterFactory(provider);
  }
}
