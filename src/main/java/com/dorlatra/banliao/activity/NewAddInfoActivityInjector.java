/*
 * Gives NewAddInfoActivity an AddInfoPresenter. create and the constructor hold the Provider.
 * injectMembers refuses a null activity, then delegates to the shared base-activity helper.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.AddInfoPresenter;

import javax.inject.Provider;

public final class NewAddInfoActivityInjector implements MembersInjector<NewAddInfoActivity> {
  private final Provider<AddInfoPresenter> presenterProvider;

  public NewAddInfoActivityInjector(Provider<AddInfoPresenter> presenterProvider) {
    // Takes effect only with JVM assertions enabled; without them a null provider is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewAddInfoActivity> create(
      Provider<AddInfoPresenter> presenterProvider) {
    return new NewAddInfoActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewAddInfoActivity instance) {
    // Null activities stop here with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
