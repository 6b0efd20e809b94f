/*
 * Gives a YouthModelActivity an AuthStatusPresenter. The provider stored at construction is passed
 * unchanged to BaseActivityMembersInjector.injectPresenter on each injectMembers call, and the
 * presenter is set up by that helper, not by this class.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.AuthStatusPresenter;

import javax.inject.Provider;

public final class YouthModelActivityInjector implements MembersInjector<YouthModelActivity> {
  private final Provider<AuthStatusPresenter> presenterProvider;

  public YouthModelActivityInjector(Provider<AuthStatusPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<YouthModelActivity> create(
      Provider<AuthStatusPresenter> presenterProvider) {
    return new YouthModelActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(YouthModelActivity instance) {
    // Checked first so that a null activity fails with a clear message rather than somewhere
    // inside the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
