/*
 * Supplies a WithdrawActivity with a WithdrawPresenter through a MembersInjector. The provider
 * fixed at construction is forwarded, unresolved, to BaseActivityMembersInjector.injectPresenter
 * each time injectMembers runs, so that provider decides presenter reuse.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.WithdrawPresenter;

import javax.inject.Provider;

public final class WithdrawActivityInjector implements MembersInjector<WithdrawActivity> {
  private final Provider<WithdrawPresenter> presenterProvider;

  public WithdrawActivityInjector(Provider<WithdrawPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WithdrawActivity> create(
      Provider<WithdrawPresenter> presenterProvider) {
    return new WithdrawActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WithdrawActivity instance) {
    // Null input throws at once, so the helper is only ever given a real activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
