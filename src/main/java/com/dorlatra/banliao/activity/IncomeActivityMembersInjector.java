package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.IncomePresenter;

import javax.inject.Provider;

public final class IncomeActivityMembersInjector implements MembersInjector<IncomeActivity> {
  private final Provider<IncomePresenter> presenterProvider;

  public IncomeActivityMembersInjector(Provider<IncomePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IncomeActivity> create(
      Provider<IncomePresenter> presenterProvider) {
    return new IncomeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IncomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
