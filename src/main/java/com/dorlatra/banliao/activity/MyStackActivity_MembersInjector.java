/*
 * Dagger members injector for MyStackActivity: create() wraps a MyStackPresenter provider, and
 * injectMembers() passes the activity and that provider to the shared base injector, which sets
 * the activity's presenter.
 */
package com.dorlatra.banliao.activity;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.MyStackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyStackActivity_MembersInjector implements MembersInjector<MyStackActivity> {
  private final Provider<MyStackPresenter> presenterProvider;

  public MyStackActivity_MembersInjector(Provider<MyStackPresenter> presenterProvider) {
    // Java runs this assert only when assertions are enabled, so in a normal run a null provider
    // is stored without complaint.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyStackActivity> create(
      Provider<MyStackPresenter> presenterProvider) {
    return new MyStackActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyStackActivity instance) {
    // A null activity fails at once with a NullPointerException, before any presenter is asked
    // for.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
