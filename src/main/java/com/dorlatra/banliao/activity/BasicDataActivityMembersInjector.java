package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.ProfileEditPresenter;

import javax.inject.Provider;

public final class BasicDataActivityMembersInjector implements MembersInjector<BasicDataActivity> {
  private final Provider<ProfileEditPresenter> presenterProvider;

  public BasicDataActivityMembersInjector(Provider<ProfileEditPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BasicDataActivity> create(
      Provider<ProfileEditPresenter> presenterProvider) {
    return new BasicDataActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BasicDataActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
