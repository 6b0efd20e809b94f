package com.dorlatra.banliao.presenter;

/**
 * Each get() builds a new UserListPresenter3 and returns MembersInjectors.injectMembers applied to the provider and that
 * new instance.
 */
public final class UserListPresenterFactory2 implements dagger.internal.Factory {
  private final dagger.MembersInjector<UserListPresenter3> provider;


  public UserListPresenterFactory2(dagger.MembersInjector<UserListPresenter3> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public UserListPresenter3 get() {
    return dagger.internal.MembersInjectors.injectMembers(provider, new UserListPresenter3());
  }

  public static dagger.internal.Factory<UserListPresenter3> create(dagger.MembersInjector<UserListPresenter3> provider) {
    return new UserListPresenterFactory2(provider);
  }
}
