/*
 * Supplies a SystemMsgActivity with a SystemMsgPresenter through a MembersInjector. The provider
 * is fixed at construction and reused on every injection, being passed whole to
 * BaseActivityMembersInjector.injectPresenter rather than called here.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.SystemMsgPresenter;

import javax.inject.Provider;

public final class SystemMsgActivityInjector implements MembersInjector<SystemMsgActivity> {
  private final Provider<SystemMsgPresenter> presenterProvider;

  public SystemMsgActivityInjector(Provider<SystemMsgPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SystemMsgActivity> create(
      Provider<SystemMsgPresenter> presenterProvider) {
    return new SystemMsgActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SystemMsgActivity instance) {
    // Checked before delegating, so a null activity fails with a clear message instead of inside
    // the shared helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
