/*
 * Gives SearchUserActivity its SearchUserPresenter. The create factory wraps the Provider.
 * injectMembers guards against a null activity, then hands the activity and the provider to the
 * shared base-activity helper.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.SearchUserPresenter;

import javax.inject.Provider;

public final class SearchUserActivityInjector implements MembersInjector<SearchUserActivity> {
  private final Provider<SearchUserPresenter> presenterProvider;

  public SearchUserActivityInjector(Provider<SearchUserPresenter> presenterProvider) {
    // Active only with JVM assertions enabled; otherwise a null provider is kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchUserActivity> create(
      Provider<SearchUserPresenter> presenterProvider) {
    return new SearchUserActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchUserActivity instance) {
    // Fails fast on a null activity instead of delegating it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
