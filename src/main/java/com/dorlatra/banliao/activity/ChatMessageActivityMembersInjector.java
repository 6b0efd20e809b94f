package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.UserOtherPresenter;

import javax.inject.Provider;

public final class ChatMessageActivityMembersInjector implements MembersInjector<ChatMessageActivity> {
  private final Provider<UserOtherPresenter> presenterProvider;

  public ChatMessageActivityMembersInjector(Provider<UserOtherPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatMessageActivity> create(
      Provider<UserOtherPresenter> presenterProvider) {
    return new ChatMessageActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatMessageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
