package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.AuthCenterPresenter;

import javax.inject.Provider;

public final class AuthCenterActivityInjector implements MembersInjector<AuthCenterActivity> {
  private final Provider<AuthCenterPresenter> presenterProvider;

  public AuthCenterActivityInjector(Provider<AuthCenterPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthCenterActivity> create(
      Provider<AuthCenterPresenter> presenterProvider) {
    return new AuthCenterActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthCenterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
