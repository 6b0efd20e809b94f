/*
 * Supplies RealNameAuthActivity with a RealNameAuthPresenter. create wraps the Provider.
 * injectMembers rejects a null activity and then passes the activity and the provider to the
 * shared base-activity helper.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.RealNameAuthPresenter;

import javax.inject.Provider;

public final class RealNameAuthActivityInjector implements MembersInjector<RealNameAuthActivity> {
  private final Provider<RealNameAuthPresenter> presenterProvider;

  public RealNameAuthActivityInjector(Provider<RealNameAuthPresenter> presenterProvider) {
    // Enforced only when JVM assertions are enabled; a null provider otherwise stays in the field.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RealNameAuthActivity> create(
      Provider<RealNameAuthPresenter> presenterProvider) {
    return new RealNameAuthActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RealNameAuthActivity instance) {
    // Null activities throw NullPointerException here.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
