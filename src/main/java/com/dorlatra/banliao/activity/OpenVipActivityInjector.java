/*
 * Gives OpenVipActivity its OpenVipPresenter. The create factory builds the injector around the
 * Provider. injectMembers null-checks the activity, then delegates to the shared base-activity
 * helper.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.OpenVipPresenter;

import javax.inject.Provider;

public final class OpenVipActivityInjector implements MembersInjector<OpenVipActivity> {
  private final Provider<OpenVipPresenter> presenterProvider;

  public OpenVipActivityInjector(Provider<OpenVipPresenter> presenterProvider) {
    // This assert runs only with assertions enabled; otherwise null is accepted.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OpenVipActivity> create(
      Provider<OpenVipPresenter> presenterProvider) {
    return new OpenVipActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OpenVipActivity instance) {
    // A null activity fails here, before any delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
