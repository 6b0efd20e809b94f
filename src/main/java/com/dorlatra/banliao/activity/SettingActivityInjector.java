/*
 * Gives a SettingActivity its SettingPresenter by way of Dagger's MembersInjector interface.
 * Construction only keeps the provider, and nothing is resolved until injectMembers hands it to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.SettingPresenter;

import javax.inject.Provider;

public final class SettingActivityInjector implements MembersInjector<SettingActivity> {
  private final Provider<SettingPresenter> presenterProvider;

  public SettingActivityInjector(Provider<SettingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SettingPresenter> presenterProvider) {
    return new SettingActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // Null input throws NullPointerException immediately, so nothing is injected and the helper is
    // never called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
