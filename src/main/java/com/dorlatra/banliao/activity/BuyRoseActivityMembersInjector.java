package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.RechargePresenter;

import javax.inject.Provider;

public final class BuyRoseActivityMembersInjector implements MembersInjector<BuyRoseActivity> {
  private final Provider<RechargePresenter> presenterProvider;

  public BuyRoseActivityMembersInjector(Provider<RechargePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BuyRoseActivity> create(
      Provider<RechargePresenter> presenterProvider) {
    return new BuyRoseActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BuyRoseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
