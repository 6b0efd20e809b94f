package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.DynamicDetailsPresenter;

import javax.inject.Provider;

public final class DynamicDetailsActivityMembersInjector implements MembersInjector<DynamicDetailsActivity> {
  private final Provider<DynamicDetailsPresenter> presenterProvider;

  public DynamicDetailsActivityMembersInjector(Provider<DynamicDetailsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DynamicDetailsActivity> create(
      Provider<DynamicDetailsPresenter> presenterProvider) {
    return new DynamicDetailsActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DynamicDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
