/*
 * Dagger factory whose get creates a new RecPresenter and passes it through the stored members
 * injector.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class RecPresenterFactory implements Factory {
  private final MembersInjector<RecPresenter> provider;

  public RecPresenterFactory(MembersInjector<RecPresenter> provider) {
    // Only evaluated when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }


  public RecPresenter get() {
    return MembersInjectors.injectMembers(provider, new RecPresenter());
  }

  public static Factory<RecPresenter> create(MembersInjector<RecPresenter> provider) {
    return new RecPresenterFactory(provider);
  }
}
