package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.AddInfoPresenter;

import javax.inject.Provider;

public final class AddInfoActivityInjector implements MembersInjector<AddInfoActivity> {
  private final Provider<AddInfoPresenter> presenterProvider;

  public AddInfoActivityInjector(Provider<AddInfoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddInfoActivity> create(
      Provider<AddInfoPresenter> presenterProvider) {
    return new AddInfoActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
