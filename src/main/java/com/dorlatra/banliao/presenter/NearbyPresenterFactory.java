/*
 * Builds NearbyPresenter instances for Dagger. get creates a presenter with its no-argument
 * constructor, then runs it through the stored members injector, so injected fields are filled
 * before it is returned.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class NearbyPresenterFactory implements Factory {
  private final MembersInjector<NearbyPresenter> provider;

  public NearbyPresenterFactory(MembersInjector<NearbyPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public NearbyPresenter get() {
    return MembersInjectors.injectMembers(provider, new NearbyPresenter());
  }

  public static Factory<NearbyPresenter> create(MembersInjector<NearbyPresenter> provider) {
    return new NearbyPresenterFactory(provider);
  }
}
