package com.dorlatra.banliao.presenter;

/**
 * Each get() builds a new UserCenterPresenter and returns MembersInjectors.injectMembers applied to the provider and that
 * instance.
 */
public final class UserCenterPresenterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<UserCenterPresenter> provider;


  public UserCenterPresenterFactory(dagger.MembersInjector<UserCenterPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public UserCenterPresenter get() {
    return dagger.internal.MembersInjectors.injectMembers(provider, new UserCenterPresenter());
  }

  public static dagger.internal.Factory<UserCenterPresenter> create(dagger.MembersInjector<UserCenterPresenter> provider) {
    return new UserCenterPresenterFactory(provider);
  }
}
