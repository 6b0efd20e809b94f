/*
 * Builds OpenVip2Presenter instances for Dagger. get creates a presenter with its no-argument
 * constructor, then runs it through the stored members injector, so injected fields are filled
 * before it is returned.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class OpenVip2Factory implements Factory {
  private final MembersInjector<OpenVip2Presenter> provider;

  public OpenVip2Factory(MembersInjector<OpenVip2Presenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public OpenVip2Presenter get() {
    return MembersInjectors.injectMembers(provider, new OpenVip2Presenter());
  }

  public static Factory<OpenVip2Presenter> create(MembersInjector<OpenVip2Presenter> provider) {
    return new OpenVip2Factory(provider);
  }
}
