/*
 * Gives MyLikeActivity its MyLikePresenter. The create factory builds an injector around the
 * Provider. injectMembers refuses a null activity, then delegates to the shared base-activity
 * helper.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.MyLikePresenter;

import javax.inject.Provider;

public final class MyLikeActivityMembersInjector implements MembersInjector<MyLikeActivity> {
  private final Provider<MyLikePresenter> presenterProvider;

  public MyLikeActivityMembersInjector(Provider<MyLikePresenter> presenterProvider) {
    // Active only with assertions enabled; without them a null provider is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyLikeActivity> create(
      Provider<MyLikePresenter> presenterProvider) {
    return new MyLikeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyLikeActivity instance) {
    // Throws on a null target instead of delegating it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
