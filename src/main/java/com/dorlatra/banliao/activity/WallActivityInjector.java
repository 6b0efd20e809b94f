/*
 * Injects a ProfilePresenter into a WallActivity. The constructor records one provider, and
 * BaseActivityMembersInjector.injectPresenter receives it, not a presenter instance, on every call
 * to injectMembers with a non-null activity.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.ProfilePresenter;

import javax.inject.Provider;

public final class WallActivityInjector implements MembersInjector<WallActivity> {
  private final Provider<ProfilePresenter> presenterProvider;

  public WallActivityInjector(Provider<ProfilePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WallActivity> create(
      Provider<ProfilePresenter> presenterProvider) {
    // Equivalent to the constructor, but it returns the MembersInjector interface type instead of
    // the concrete class.
    return new WallActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WallActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
