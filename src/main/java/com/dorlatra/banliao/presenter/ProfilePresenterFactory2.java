package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class ProfilePresenterFactory2 implements Factory {
  private final MembersInjector<ProfilePresenter2> provider;

  public ProfilePresenterFactory2(MembersInjector<ProfilePresenter2> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public ProfilePresenter2 get() {
    return MembersInjectors.injectMembers(provider, new ProfilePresenter2());
  }

  public static Factory<ProfilePresenter2> create(MembersInjector<ProfilePresenter2> provider) {
    return new ProfilePresenterFactory2(provider);
  }
}
