package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.CommentPresenter;

import javax.inject.Provider;

public final class CommentDetailsActivityMembersInjector implements MembersInjector<CommentDetailsActivity> {
  private final Provider<CommentPresenter> presenterProvider;

  public CommentDetailsActivityMembersInjector(Provider<CommentPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommentDetailsActivity> create(
      Provider<CommentPresenter> presenterProvider) {
    return new CommentDetailsActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommentDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
