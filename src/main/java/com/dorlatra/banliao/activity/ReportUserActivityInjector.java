/*
 * Injects a ReportUserPresenter into ReportUserActivity. create and the constructor keep the
 * Provider. injectMembers refuses null, then delegates to the shared base-activity helper with the
 * provider.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.ReportUserPresenter;

import javax.inject.Provider;

public final class ReportUserActivityInjector implements MembersInjector<ReportUserActivity> {
  private final Provider<ReportUserPresenter> presenterProvider;

  public ReportUserActivityInjector(Provider<ReportUserPresenter> presenterProvider) {
    // Skipped unless assertions are enabled, so a null provider may be stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReportUserActivity> create(
      Provider<ReportUserPresenter> presenterProvider) {
    return new ReportUserActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReportUserActivity instance) {
    // A null target is rejected before the helper sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
