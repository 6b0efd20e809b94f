/*
 * Supplies IdNumPresenter objects for injection. get makes a new presenter on every call and runs
 * the stored MembersInjector on it before returning it, so callers never share an instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class UpLoadIdNumFactory implements Factory {
  private final MembersInjector<IdNumPresenter> provider;

  public UpLoadIdNumFactory(MembersInjector<IdNumPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public IdNumPresenter get() {
    return MembersInjectors.injectMembers(provider, new IdNumPresenter());
  }

  public static Factory<IdNumPresenter> create(MembersInjector<IdNumPresenter> provider) {
    return new UpLoadIdNumFactory(provider);
  }
}
