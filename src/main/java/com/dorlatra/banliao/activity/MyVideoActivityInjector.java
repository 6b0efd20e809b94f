/*
 * Supplies MyVideoActivity with a MyVideoPresenter. The static create factory wraps the Provider.
 * injectMembers checks for a null activity and then delegates to the shared base-activity helper.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.MyVideoPresenter;

import javax.inject.Provider;

public final class MyVideoActivityInjector implements MembersInjector<MyVideoActivity> {
  private final Provider<MyVideoPresenter> presenterProvider;

  public MyVideoActivityInjector(Provider<MyVideoPresenter> presenterProvider) {
    // This guard is skipped when assertions are disabled, leaving a null provider in place.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyVideoActivity> create(
      Provider<MyVideoPresenter> presenterProvider) {
    return new MyVideoActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyVideoActivity instance) {
    // Fails fast with NullPointerException on a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
