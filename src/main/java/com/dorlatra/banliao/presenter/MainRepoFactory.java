package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class MainRepoFactory implements Factory {
  private final MembersInjector<MainPresenter2> provider;

  public MainRepoFactory(MembersInjector<MainPresenter2> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public MainPresenter2 get() {
    return MembersInjectors.injectMembers(provider, new MainPresenter2());
  }

  public static Factory<MainPresenter2> create(MembersInjector<MainPresenter2> provider) {
    return new MainRepoFactory(provider);
  }
}
