/*
 * Supplies a LoginMobileActivity with its LoginPresenter. The static create factory wraps the
 * Provider in a new injector. injectMembers rejects a null activity, then passes the activity and
 * the provider to the shared base-activity helper.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.LoginPresenter;

import javax.inject.Provider;

public final class LoginMobileActivityMembersInjector implements MembersInjector<LoginMobileActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  public LoginMobileActivityMembersInjector(Provider<LoginPresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider is stored as
    // given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginMobileActivity> create(
      Provider<LoginPresenter> presenterProvider) {
    return new LoginMobileActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginMobileActivity instance) {
    // Fails at once on a null activity, so the helper never receives one.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
