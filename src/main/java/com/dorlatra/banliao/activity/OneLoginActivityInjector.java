package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.LoginPresenter2;

import javax.inject.Provider;

public final class OneLoginActivityInjector implements MembersInjector<OneLoginActivity> {
  private final Provider<LoginPresenter2> presenterProvider;

  public OneLoginActivityInjector(Provider<LoginPresenter2> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OneLoginActivity> create(
      Provider<LoginPresenter2> presenterProvider) {
    return new OneLoginActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OneLoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
