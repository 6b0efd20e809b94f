/*
 * Factory that returns a new DynamicPresenter from each get call after running the stored members
 * injector on it.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class DynamicPresenterFactory implements Factory {
  private final MembersInjector<DynamicPresenter> provider;

  public DynamicPresenterFactory(MembersInjector<DynamicPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public DynamicPresenter get() {
    return MembersInjectors.injectMembers(provider, new DynamicPresenter());
  }

  public static Factory<DynamicPresenter> create(MembersInjector<DynamicPresenter> provider) {
    // Static creation helper, exposed as a typed Factory of DynamicPresenter.
    return new DynamicPresenterFactory(provider);
  }
}
