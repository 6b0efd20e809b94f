package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.BankPresenter;

import javax.inject.Provider;

public final class CashWithActivityMembersInjector implements MembersInjector<CashWithActivity> {
  private final Provider<BankPresenter> presenterProvider;

  public CashWithActivityMembersInjector(Provider<BankPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CashWithActivity> create(
      Provider<BankPresenter> presenterProvider) {
    return new CashWithActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CashWithActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
