/*
 * Dagger members injector for MyPointsActivity: create() wraps a MyPointsPresenter provider, and
 * injectMembers() passes the activity and that provider to the shared base injector, which sets
 * the activity's presenter.
 */
package com.dorlatra.banliao.activity;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.MyPointsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPointsActivity_MembersInjector implements MembersInjector<MyPointsActivity> {
  private final Provider<MyPointsPresenter> presenterProvider;

  public MyPointsActivity_MembersInjector(Provider<MyPointsPresenter> presenterProvider) {
    // Java runs this assert only when assertions are enabled, so in a normal run a null provider
    // is stored without complaint.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyPointsActivity> create(
      Provider<MyPointsPresenter> presenterProvider) {
    return new MyPointsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyPointsActivity instance) {
    // A null activity fails at once with a NullPointerException, before any presenter is asked
    // for.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
