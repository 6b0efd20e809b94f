/*
 * Supplies MyInfoActivity with an EditProfilePresenter. create wraps the Provider. injectMembers
 * null-checks the activity and then hands it, with the provider, to the shared base-activity
 * helper.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.EditProfilePresenter;

import javax.inject.Provider;

public final class MyInfoActivityMembersInjector implements MembersInjector<MyInfoActivity> {
  private final Provider<EditProfilePresenter> presenterProvider;

  public MyInfoActivityMembersInjector(Provider<EditProfilePresenter> presenterProvider) {
    // Runs only when assertions are on; otherwise a null provider is accepted silently.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyInfoActivity> create(
      Provider<EditProfilePresenter> presenterProvider) {
    return new MyInfoActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyInfoActivity instance) {
    // A null activity stops injection here, before the helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
