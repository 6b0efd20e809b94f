package com.dorlatra.banliao.activity;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.DynamicPresenter3;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets a DynamicPresenter3 from the provider through the shared base
 * injector.
 */
public final class MyTrendsActivity_MembersInjector implements MembersInjector<MyTrendsActivity> {
  private final Provider<DynamicPresenter3> presenterProvider;

  public MyTrendsActivity_MembersInjector(Provider<DynamicPresenter3> presenterProvider) {
    // The assert runs only with assertions enabled. Otherwise a null provider is accepted here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyTrendsActivity> create(
      Provider<DynamicPresenter3> presenterProvider) {
    return new MyTrendsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyTrendsActivity instance) {
    // A null instance is rejected before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
