/*
 * Injects an AccountPresenter into a SpleahActivity. The stored provider travels unchanged from
 * the constructor to BaseActivityMembersInjector.injectPresenter, which is called once for each
 * injectMembers call on a non-null activity.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.AccountPresenter;

import javax.inject.Provider;

public final class SpleahActivityInjector implements MembersInjector<SpleahActivity> {
  private final Provider<AccountPresenter> presenterProvider;

  public SpleahActivityInjector(Provider<AccountPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SpleahActivity> create(
      Provider<AccountPresenter> presenterProvider) {
    // Same as calling the constructor, and it returns the instance typed as the MembersInjector
    // interface.
    return new SpleahActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SpleahActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
