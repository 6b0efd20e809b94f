package com.dorlatra.banliao.presenter;

/**
 * Each get() builds a new AuthPresenter and returns MembersInjectors.injectMembers applied to the provider and that
 * instance.
 */
public final class AuthPresenterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<AuthPresenter> provider;


  public AuthPresenterFactory(dagger.MembersInjector<AuthPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public AuthPresenter get() {
    return dagger.internal.MembersInjectors.injectMembers(provider, new AuthPresenter());
  }

  public static dagger.internal.Factory<AuthPresenter> create(dagger.MembersInjector<AuthPresenter> provider) {
    return new AuthPresenterFactory(provider);
  }
}
