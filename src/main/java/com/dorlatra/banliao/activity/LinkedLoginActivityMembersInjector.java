package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.EventPresenter;

import javax.inject.Provider;

public final class LinkedLoginActivityMembersInjector implements MembersInjector<LinkedLoginActivity> {
  private final Provider<EventPresenter> presenterProvider;

  public LinkedLoginActivityMembersInjector(Provider<EventPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LinkedLoginActivity> create(
      Provider<EventPresenter> presenterProvider) {
    return new LinkedLoginActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LinkedLoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
