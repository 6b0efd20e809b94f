/*
 * Dagger members injector for AcondtionsActivity: create() wraps a UserInfoPresenter provider, and
 * injectMembers() passes the activity and that provider to the shared base injector, which sets
 * the activity's presenter.
 */
package com.dorlatra.banliao.activity;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.UserInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AcondtionsActivity_MembersInjector implements MembersInjector<AcondtionsActivity> {
  private final Provider<UserInfoPresenter> presenterProvider;

  public AcondtionsActivity_MembersInjector(Provider<UserInfoPresenter> presenterProvider) {
    // Java runs this assert only when assertions are enabled, so in a normal run a null provider
    // is stored without complaint.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AcondtionsActivity> create(Provider<UserInfoPresenter> presenterProvider) {
    return new AcondtionsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AcondtionsActivity instance) {
    // A null activity fails at once with a NullPointerException, before any presenter is asked
    // for.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
