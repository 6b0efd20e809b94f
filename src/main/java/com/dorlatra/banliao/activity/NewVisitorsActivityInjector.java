package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.UserListPresenter3;

import javax.inject.Provider;

public final class NewVisitorsActivityInjector implements MembersInjector<NewVisitorsActivity> {
  private final Provider<UserListPresenter3> presenterProvider;

  public NewVisitorsActivityInjector(Provider<UserListPresenter3> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewVisitorsActivity> create(
      Provider<UserListPresenter3> presenterProvider) {
    return new NewVisitorsActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewVisitorsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
