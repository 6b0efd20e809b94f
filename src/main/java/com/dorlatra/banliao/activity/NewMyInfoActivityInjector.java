/*
 * Supplies NewMyInfoActivity with an EditProfilePresenter, the same presenter type that
 * MyInfoActivity receives. create wraps the Provider. injectMembers null-checks the activity and
 * delegates to the shared base-activity helper.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.EditProfilePresenter;

import javax.inject.Provider;

public final class NewMyInfoActivityInjector implements MembersInjector<NewMyInfoActivity> {
  private final Provider<EditProfilePresenter> presenterProvider;

  public NewMyInfoActivityInjector(Provider<EditProfilePresenter> presenterProvider) {
    // Runs only when assertions are enabled; otherwise a null provider passes.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewMyInfoActivity> create(
      Provider<EditProfilePresenter> presenterProvider) {
    return new NewMyInfoActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewMyInfoActivity instance) {
    // Rejects a null activity before delegating.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
