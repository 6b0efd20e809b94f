package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.UserInfoPresenter2;

import javax.inject.Provider;

public final class AuthCenterActivityInjector implements MembersInjector<AuthCenterActivity> {
  private final Provider<UserInfoPresenter2> presenterProvider;

  public AuthCenterActivityInjector(Provider<UserInfoPresenter2> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthCenterActivity> create(
      Provider<UserInfoPresenter2> presenterProvider) {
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
