/*
 * Dagger factory whose get creates a new ProfitPresenter and runs the stored members injector on
 * it before returning it.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class ProfitPresenter_Factory implements Factory {
  private final MembersInjector<ProfitPresenter> provider;

  public ProfitPresenter_Factory(MembersInjector<ProfitPresenter> provider) {
    // Only evaluated when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }


  public ProfitPresenter get() {
    return MembersInjectors.injectMembers(provider, new ProfitPresenter());
  }

  public static Factory<ProfitPresenter> create(MembersInjector<ProfitPresenter> provider) {
    return new ProfitPresenter_Factory(provider);
  }
}
