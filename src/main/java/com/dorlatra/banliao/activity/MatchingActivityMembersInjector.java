/*
 * Gives a MatchingActivity its MatchPresenter. The create factory and the constructor both keep
 * the Provider. injectMembers guards against a null activity, then delegates to the shared
 * base-activity helper with that provider.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.MatchPresenter;

import javax.inject.Provider;

public final class MatchingActivityMembersInjector implements MembersInjector<MatchingActivity> {
  private final Provider<MatchPresenter> presenterProvider;

  public MatchingActivityMembersInjector(Provider<MatchPresenter> presenterProvider) {
    // This assert is skipped unless assertions are enabled, so it does not always reject a null
    // provider.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MatchingActivity> create(
      Provider<MatchPresenter> presenterProvider) {
    return new MatchingActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MatchingActivity instance) {
    // Rejects a null target before any delegation happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
