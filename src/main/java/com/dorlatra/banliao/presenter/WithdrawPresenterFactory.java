/*
 * Dagger factory for WithdrawPresenter: get() constructs a new presenter and runs the stored
 * MembersInjector over it before returning.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class WithdrawPresenterFactory implements Factory {
  private final MembersInjector<WithdrawPresenter> provider;

  public WithdrawPresenterFactory(MembersInjector<WithdrawPresenter> provider) {
    // Checked only when assertions are enabled at runtime.
    assert provider != null;
    this.provider = provider;
  }


  public WithdrawPresenter get() {
    return MembersInjectors.injectMembers(provider, new WithdrawPresenter());
  }

  public static Factory<WithdrawPresenter> create(MembersInjector<WithdrawPresenter> provider) {
    return new WithdrawPresenterFactory(provider);
  }
}
