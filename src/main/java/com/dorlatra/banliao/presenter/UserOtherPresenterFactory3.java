package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class UserOtherPresenterFactory3 implements Factory {
  private final MembersInjector<UserOtherPresenter3> provider;

  public UserOtherPresenterFactory3(MembersInjector<UserOtherPresenter3> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public UserOtherPresenter3 get() {
    return MembersInjectors.injectMembers(provider, new UserOtherPresenter3());
  }

  public static Factory<UserOtherPresenter3> create(MembersInjector<UserOtherPresenter3> provider) {
    return new UserOtherPresenterFactory3(provider);
  }
}
