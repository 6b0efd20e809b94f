/*
 * Injects an IncomePresenterImpl, taken from the contract package, into MyCradBagActivity. create
 * and the constructor hold the Provider. injectMembers rejects a null activity and then delegates
 * to the shared base-activity helper.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.contract.IncomePresenterImpl;

import javax.inject.Provider;

public final class MyCardBagActivityMembersInjector implements MembersInjector<MyCradBagActivity> {
  private final Provider<IncomePresenterImpl> presenterProvider;

  public MyCardBagActivityMembersInjector(Provider<IncomePresenterImpl> presenterProvider) {
    // Only evaluated with JVM assertions enabled; a null provider otherwise passes through.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyCradBagActivity> create(
      Provider<IncomePresenterImpl> presenterProvider) {
    return new MyCardBagActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyCradBagActivity instance) {
    // Null activities are refused here with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
