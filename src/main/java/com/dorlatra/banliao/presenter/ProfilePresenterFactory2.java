package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class ProfilePresenterFactory2 implements Factory {
  private final MembersInjector<ProfilePresenter3> provider;

  public ProfilePresenterFactory2(MembersInjector<ProfilePresenter3> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public ProfilePresenter3 get() {
    return MembersInjectors.injectMembers(provider, new ProfilePresenter3());
  }

  public static Factory<ProfilePresenter3> create(MembersInjector<ProfilePresenter3> provider) {
    return new ProfilePresenterFactory2(provider);
  }
}
