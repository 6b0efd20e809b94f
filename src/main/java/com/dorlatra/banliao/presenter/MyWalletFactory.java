/*
 * Builds MyWalletPresenter instances for Dagger. get creates a presenter with its no-argument
 * constructor, then runs it through the stored members injector, so its injected fields are filled
 * before it is returned.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class MyWalletFactory implements Factory {
  private final MembersInjector<MyWalletPresenter> provider;

  public MyWalletFactory(MembersInjector<MyWalletPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public MyWalletPresenter get() {
    return MembersInjectors.injectMembers(provider, new MyWalletPresenter());
  }

  public static Factory<MyWalletPresenter> create(MembersInjector<MyWalletPresenter> provider) {
    return new MyWalletFactory(provider);
  }
}
