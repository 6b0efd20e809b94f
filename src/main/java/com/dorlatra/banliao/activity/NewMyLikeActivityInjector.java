/*
 * Injects a MyLikePresenter into NewMyLikeActivity, as is also done for MyLikeActivity. create
 * builds the injector. injectMembers guards against null, then calls the shared base-activity
 * helper with the provider.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.MyLikePresenter;

import javax.inject.Provider;

public final class NewMyLikeActivityInjector implements MembersInjector<NewMyLikeActivity> {
  private final Provider<MyLikePresenter> presenterProvider;

  public NewMyLikeActivityInjector(Provider<MyLikePresenter> presenterProvider) {
    // Skipped unless assertions are on, so a null provider can be kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewMyLikeActivity> create(
      Provider<MyLikePresenter> presenterProvider) {
    return new NewMyLikeActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewMyLikeActivity instance) {
    // A null target fails here with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
