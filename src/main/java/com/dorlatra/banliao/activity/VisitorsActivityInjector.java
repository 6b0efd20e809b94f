package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.UserOtherPresenter3;

import javax.inject.Provider;

public final class VisitorsActivityInjector implements MembersInjector<VisitorsActivity> {
  private final Provider<UserOtherPresenter3> presenterProvider;

  public VisitorsActivityInjector(Provider<UserOtherPresenter3> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VisitorsActivity> create(
      Provider<UserOtherPresenter3> presenterProvider) {
    return new VisitorsActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VisitorsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
