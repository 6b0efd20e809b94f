/*
 * Injects a TopicDetailPresenter into a TopicDateilActivity through Dagger's MembersInjector
 * contract. The provider is kept from construction and handed, unresolved, to
 * BaseActivityMembersInjector.injectPresenter each time injectMembers runs on a non-null activity.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.TopicDetailPresenter;

import javax.inject.Provider;

public final class TopicDateilActivityInjector implements MembersInjector<TopicDateilActivity> {
  private final Provider<TopicDetailPresenter> presenterProvider;

  public TopicDateilActivityInjector(Provider<TopicDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TopicDateilActivity> create(
      Provider<TopicDetailPresenter> presenterProvider) {
    return new TopicDateilActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TopicDateilActivity instance) {
    // Rejecting null here means the helper below never has to handle a missing activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
