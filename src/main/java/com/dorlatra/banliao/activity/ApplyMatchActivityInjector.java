package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.SimplePresenter;

import javax.inject.Provider;

public final class ApplyMatchActivityInjector implements MembersInjector<ApplyMatchActivity> {
  private final Provider<SimplePresenter> presenterProvider;

  public ApplyMatchActivityInjector(Provider<SimplePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ApplyMatchActivity> create(
      Provider<SimplePresenter> presenterProvider) {
    return new ApplyMatchActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ApplyMatchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
