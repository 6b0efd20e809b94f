/*
 * Holds one presenter provider per injector, created through the static create() factory, and
 * hands it with the activity to the shared base injector on each injectMembers() call.
 */
package com.dorlatra.banliao.activity;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.MyTrendsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets a MyTrendsPresenter from the provider through the shared base
 * injector.
 */
public final class MyTrendsActivity_MembersInjector implements MembersInjector<MyTrendsActivity> {
  private final Provider<MyTrendsPresenter> presenterProvider;

  public MyTrendsActivity_MembersInjector(Provider<MyTrendsPresenter> presenterProvider) {
    // Java runs this assert only when assertions are enabled, so in a normal run a null provider
    // is stored without complaint.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyTrendsActivity> create(
      Provider<MyTrendsPresenter> presenterProvider) {
    return new MyTrendsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyTrendsActivity instance) {
    // A null activity fails at once with a NullPointerException, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Nothing more is set here, because the base injector does all the assignment.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
