package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.DynamicMsgPresenter;

import javax.inject.Provider;

public final class DynamicMsgActivityMembersInjector implements MembersInjector<DynamicMsgActivity> {
  private final Provider<DynamicMsgPresenter> presenterProvider;

  public DynamicMsgActivityMembersInjector(Provider<DynamicMsgPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DynamicMsgActivity> create(
      Provider<DynamicMsgPresenter> presenterProvider) {
    return new DynamicMsgActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DynamicMsgActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
