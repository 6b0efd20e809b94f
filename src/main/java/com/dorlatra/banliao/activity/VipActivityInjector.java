/*
 * Supplies a VipActivity with an OpenVipPresenter. The provider is stored once and passed
 * unchanged to BaseActivityMembersInjector.injectPresenter on each injectMembers call, after the
 * null check on the activity.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.OpenVipPresenter;

import javax.inject.Provider;

public final class VipActivityInjector implements MembersInjector<VipActivity> {
  private final Provider<OpenVipPresenter> presenterProvider;

  public VipActivityInjector(Provider<OpenVipPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VipActivity> create(
      Provider<OpenVipPresenter> presenterProvider) {
    return new VipActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VipActivity instance) {
    // Guarding here keeps a null activity from ever reaching the shared helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
