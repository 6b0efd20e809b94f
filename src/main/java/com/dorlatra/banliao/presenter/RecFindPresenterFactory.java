/*
 * Dagger factory that returns a fresh RecFindPresenter from each get call, with its members
 * injected by the stored injector.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class RecFindPresenterFactory implements Factory {
  private final MembersInjector<RecFindPresenter> provider;

  public RecFindPresenterFactory(MembersInjector<RecFindPresenter> provider) {
    // Only evaluated when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }


  public RecFindPresenter get() {
    return MembersInjectors.injectMembers(provider, new RecFindPresenter());
  }

  public static Factory<RecFindPresenter> create(MembersInjector<RecFindPresenter> provider) {
    return new RecFindPresenterFactory(provider);
  }
}
