package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.AllTopicPresenter;

import javax.inject.Provider;

public final class AllTopicActivityInjector implements MembersInjector<AllTopicActivity> {
  private final Provider<AllTopicPresenter> presenterProvider;

  public AllTopicActivityInjector(Provider<AllTopicPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AllTopicActivity> create(
      Provider<AllTopicPresenter> presenterProvider) {
    return new AllTopicActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AllTopicActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
