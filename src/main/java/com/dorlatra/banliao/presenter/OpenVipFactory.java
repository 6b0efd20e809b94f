/*
 * Builds OpenVipPresenter instances for Dagger. get creates a presenter with its no-argument
 * constructor, then runs it through the stored members injector, so injected fields are filled
 * before it is returned.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class OpenVipFactory implements Factory {
  private final MembersInjector<OpenVipPresenter> provider;

  public OpenVipFactory(MembersInjector<OpenVipPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public OpenVipPresenter get() {
    return MembersInjectors.injectMembers(provider, new OpenVipPresenter());
  }

  public static Factory<OpenVipPresenter> create(MembersInjector<OpenVipPresenter> provider) {
    return new OpenVipFactory(provider);
  }
}
