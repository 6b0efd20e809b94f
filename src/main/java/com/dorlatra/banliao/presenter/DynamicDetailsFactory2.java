package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class DynamicDetailsFactory2 implements Factory {
  private final MembersInjector<DynamicDetailsPresenter> provider;

  public DynamicDetailsFactory2(MembersInjector<DynamicDetailsPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public DynamicDetailsPresenter get() {
    return MembersInjectors.injectMembers(provider, new DynamicDetailsPresenter());
  }

  public static Factory<DynamicDetailsPresenter> create(MembersInjector<DynamicDetailsPresenter> provider) {
    return new DynamicDetailsFactory2(provider);
  }
}
