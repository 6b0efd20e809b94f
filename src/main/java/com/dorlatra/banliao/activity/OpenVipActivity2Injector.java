/*
 * Injects an OpenVip2Presenter into OpenVipActivity2. create and the constructor hold the
 * Provider. injectMembers guards against null, then hands the activity and the provider to the
 * shared base-activity helper.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.OpenVip2Presenter;

import javax.inject.Provider;

public final class OpenVipActivity2Injector implements MembersInjector<OpenVipActivity2> {
  private final Provider<OpenVip2Presenter> presenterProvider;

  public OpenVipActivity2Injector(Provider<OpenVip2Presenter> presenterProvider) {
    // Only evaluated when assertions are on, so a null provider can slip through.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OpenVipActivity2> create(
      Provider<OpenVip2Presenter> presenterProvider) {
    return new OpenVipActivity2Injector(presenterProvider);
  }

  @Override
  public void injectMembers(OpenVipActivity2 instance) {
    // Refuses a null target with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
