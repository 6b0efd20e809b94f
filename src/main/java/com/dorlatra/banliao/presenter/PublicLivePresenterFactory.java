/*
 * Dagger factory that returns a new PublicLivePresenter from every get call, after the stored
 * members injector has run on it.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class PublicLivePresenterFactory implements Factory {
  private final MembersInjector<PublicLivePresenter> provider;

  public PublicLivePresenterFactory(MembersInjector<PublicLivePresenter> provider) {
    // Only evaluated when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }


  public PublicLivePresenter get() {
    return MembersInjectors.injectMembers(provider, new PublicLivePresenter());
  }

  public static Factory<PublicLivePresenter> create(MembersInjector<PublicLivePresenter> provider) {
    return new PublicLivePresenterFactory(provider);
  }
}
