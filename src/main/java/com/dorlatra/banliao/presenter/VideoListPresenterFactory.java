/*
 * Dagger factory for VideoListPresenter: create() keeps the MembersInjector, and each get()
 * injects it into a newly made presenter.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class VideoListPresenterFactory implements Factory {
  private final MembersInjector<VideoListPresenter> provider;

  public VideoListPresenterFactory(MembersInjector<VideoListPresenter> provider) {
    // Active only when JVM assertions are turned on.
    assert provider != null;
    this.provider = provider;
  }


  public VideoListPresenter get() {
    return MembersInjectors.injectMembers(provider, new VideoListPresenter());
  }

  public static Factory<VideoListPresenter> create(MembersInjector<VideoListPresenter> provider) {
    return new VideoListPresenterFactory(provider);
  }
}
