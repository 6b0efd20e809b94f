package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.OtherUsersPresenter;

import javax.inject.Provider;

public final class BlackListActivityMembersInjector implements MembersInjector<BlackListActivity> {
  private final Provider<OtherUsersPresenter> presenterProvider;

  public BlackListActivityMembersInjector(Provider<OtherUsersPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BlackListActivity> create(
      Provider<OtherUsersPresenter> presenterProvider) {
    return new BlackListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BlackListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
