package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class MyTrendsFactory implements Factory {
  private final MembersInjector<DynamicPresenter3> provider;

  public MyTrendsFactory(MembersInjector<DynamicPresenter3> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public DynamicPresenter3 get() {
    return MembersInjectors.injectMembers(provider, new DynamicPresenter3());
  }

  public static Factory<DynamicPresenter3> create(MembersInjector<DynamicPresenter3> provider) {
    return new MyTrendsFactory(provider);
  }
}
