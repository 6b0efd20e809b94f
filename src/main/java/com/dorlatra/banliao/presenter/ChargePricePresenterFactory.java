/*
 * Factory that creates a new ChargePricePresenter on each get call and applies the stored members
 * injector to it.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class ChargePricePresenterFactory implements Factory {
  private final MembersInjector<ChargePricePresenter> provider;

  public ChargePricePresenterFactory(MembersInjector<ChargePricePresenter> provider) {
    // The assert only fires when assertions are enabled; otherwise a null injector is accepted
    // here.
    assert provider != null;
    this.provider = provider;
  }


  public ChargePricePresenter get() {
    return MembersInjectors.injectMembers(provider, new ChargePricePresenter());
  }

  public static Factory<ChargePricePresenter> create(MembersInjector<ChargePricePresenter> provider) {
    return new ChargePricePresenterFactory(provider);
  }
}
