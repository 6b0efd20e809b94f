/*
 * Supplies TopicDetailPresenter objects for injection. get makes a new presenter on every call and
 * runs the stored MembersInjector on it before returning it, so callers never share an instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class TopicDetailFactory implements Factory {
  private final MembersInjector<TopicDetailPresenter> provider;

  public TopicDetailFactory(MembersInjector<TopicDetailPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public TopicDetailPresenter get() {
    return MembersInjectors.injectMembers(provider, new TopicDetailPresenter());
  }

  public static Factory<TopicDetailPresenter> create(MembersInjector<TopicDetailPresenter> provider) {
    return new TopicDetailFactory(provider);
  }
}
