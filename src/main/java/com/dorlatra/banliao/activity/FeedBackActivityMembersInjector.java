package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.FeedBackPresenter;

import javax.inject.Provider;

public final class FeedBackActivityMembersInjector implements MembersInjector<FeedBackActivity> {
  private final Provider<FeedBackPresenter> presenterProvider;

  public FeedBackActivityMembersInjector(Provider<FeedBackPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedBackActivity> create(
      Provider<FeedBackPresenter> presenterProvider) {
    return new FeedBackActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeedBackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
