/*
 * Builds FeedBackPresenter objects for Dagger. Each call to get() makes a new presenter, runs the
 * stored members injector over it and then returns it.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class FeedBackFactory implements Factory {
  private final MembersInjector<FeedBackPresenter> provider;

  public FeedBackFactory(MembersInjector<FeedBackPresenter> provider) {
    // The assert is checked only when JVM assertions are enabled. With assertions off, a null
    // injector is stored without complaint.
    assert provider != null;
    this.provider = provider;
  }


  public FeedBackPresenter get() {
    return MembersInjectors.injectMembers(provider, new FeedBackPresenter());
  }

  public static Factory<FeedBackPresenter> create(MembersInjector<FeedBackPresenter> provider) {
    return new FeedBackFactory(provider);
  }
}
