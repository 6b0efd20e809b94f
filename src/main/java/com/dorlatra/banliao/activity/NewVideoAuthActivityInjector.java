/*
 * Supplies NewVideoAuthActivity with an AuthPresenter. create and the constructor keep the
 * Provider. injectMembers checks for null and then delegates to the shared base-activity helper.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.AuthPresenter;

import javax.inject.Provider;

public final class NewVideoAuthActivityInjector implements MembersInjector<NewVideoAuthActivity> {
  private final Provider<AuthPresenter> presenterProvider;

  public NewVideoAuthActivityInjector(Provider<AuthPresenter> presenterProvider) {
    // Active only when JVM assertions are enabled; a null provider otherwise passes.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewVideoAuthActivity> create(
      Provider<AuthPresenter> presenterProvider) {
    return new NewVideoAuthActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewVideoAuthActivity instance) {
    // Null targets are refused with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
