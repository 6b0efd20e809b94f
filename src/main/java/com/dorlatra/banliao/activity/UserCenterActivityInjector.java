/*
 * Gives a UserCenterActivity a UserCenterPresenter by way of a MembersInjector. Construction only
 * records the provider, and BaseActivityMembersInjector.injectPresenter receives it on every
 * injectMembers call once the target passes the null check.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.UserCenterPresenter;

import javax.inject.Provider;

public final class UserCenterActivityInjector implements MembersInjector<UserCenterActivity> {
  private final Provider<UserCenterPresenter> presenterProvider;

  public UserCenterActivityInjector(Provider<UserCenterPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserCenterActivity> create(
      Provider<UserCenterPresenter> presenterProvider) {
    // Static factory with the same effect as the constructor, returning the interface type for
    // callers.
    return new UserCenterActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserCenterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
