/*
 * Factory that builds a new DynamicFeedPresenter on each get call and injects its members through
 * the stored injector before returning it.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class DynamicFeedPresenterFactory implements Factory {
  private final MembersInjector<DynamicFeedPresenter> provider;

  public DynamicFeedPresenterFactory(MembersInjector<DynamicFeedPresenter> provider) {
    assert provider != null;
    // The injector is kept for the factory's lifetime and reused by every get call.
    this.provider = provider;
  }


  public DynamicFeedPresenter get() {
    return MembersInjectors.injectMembers(provider, new DynamicFeedPresenter());
  }

  public static Factory<DynamicFeedPresenter> create(MembersInjector<DynamicFeedPresenter> provider) {
    return new DynamicFeedPresenterFactory(provider);
  }
}
