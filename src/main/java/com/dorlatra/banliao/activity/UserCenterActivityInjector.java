package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.MatchPresenter2;

import javax.inject.Provider;

public final class UserCenterActivityInjector implements MembersInjector<UserCenterActivity> {
  private final Provider<MatchPresenter2> presenterProvider;

  public UserCenterActivityInjector(Provider<MatchPresenter2> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserCenterActivity> create(
      Provider<MatchPresenter2> presenterProvider) {
    return new UserCenterActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserCenterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
