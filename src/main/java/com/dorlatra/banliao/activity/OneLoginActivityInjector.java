/*
 * Supplies OneLoginActivity with an AccountPresenter. The create factory wraps the Provider.
 * injectMembers rejects a null activity and then delegates to the shared base-activity helper with
 * that provider.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.AccountPresenter;

import javax.inject.Provider;

public final class OneLoginActivityInjector implements MembersInjector<OneLoginActivity> {
  private final Provider<AccountPresenter> presenterProvider;

  public OneLoginActivityInjector(Provider<AccountPresenter> presenterProvider) {
    // Checked only with JVM assertions enabled; otherwise a null provider is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OneLoginActivity> create(
      Provider<AccountPresenter> presenterProvider) {
    return new OneLoginActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OneLoginActivity instance) {
    // A null activity throws before the helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
