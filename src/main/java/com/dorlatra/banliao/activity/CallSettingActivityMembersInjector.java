package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.ChargePricePresenter;

import javax.inject.Provider;

public final class CallSettingActivityMembersInjector implements MembersInjector<CallSettingActivity> {
  private final Provider<ChargePricePresenter> presenterProvider;

  public CallSettingActivityMembersInjector(Provider<ChargePricePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CallSettingActivity> create(
      Provider<ChargePricePresenter> presenterProvider) {
    return new CallSettingActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CallSettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
