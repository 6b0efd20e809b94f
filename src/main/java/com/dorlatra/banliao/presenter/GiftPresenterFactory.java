/*
 * Dagger factory for GiftPresenter: create() keeps the MembersInjector, and each get() applies it
 * to a brand-new GiftPresenter.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class GiftPresenterFactory implements Factory {
  private final MembersInjector<GiftPresenter> provider;

  public GiftPresenterFactory(MembersInjector<GiftPresenter> provider) {
    // The null check runs only with JVM assertions enabled.
    assert provider != null;
    this.provider = provider;
  }


  public GiftPresenter get() {
    return MembersInjectors.injectMembers(provider, new GiftPresenter());
  }

  public static Factory<GiftPresenter> create(MembersInjector<GiftPresenter> provider) {
    return new GiftPresenterFactory(provider);
  }
}
