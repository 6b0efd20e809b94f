package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class DynamicPresenter2Factory implements Factory {
  private final MembersInjector<DynamicPresenter2> provider;

  public DynamicPresenter2Factory(MembersInjector<DynamicPresenter2> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public DynamicPresenter2 get() {
    return MembersInjectors.injectMembers(provider, new DynamicPresenter2());
  }

  public static Factory<DynamicPresenter2> create(MembersInjector<DynamicPresenter2> provider) {
    return new DynamicPresenter2Factory(provider);
  }
}
