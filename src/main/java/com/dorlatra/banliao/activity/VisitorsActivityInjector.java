/*
 * Gives a VisitorsActivity a FollowListPresenter by way of Dagger's MembersInjector interface.
 * Construction only keeps the provider, and each injection hands that provider to
 * BaseActivityMembersInjector.injectPresenter instead of creating a presenter here.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.FollowListPresenter;

import javax.inject.Provider;

public final class VisitorsActivityInjector implements MembersInjector<VisitorsActivity> {
  private final Provider<FollowListPresenter> presenterProvider;

  public VisitorsActivityInjector(Provider<FollowListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VisitorsActivity> create(
      Provider<FollowListPresenter> presenterProvider) {
    return new VisitorsActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VisitorsActivity instance) {
    // A null target is rejected with a message, so no injection is attempted for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
