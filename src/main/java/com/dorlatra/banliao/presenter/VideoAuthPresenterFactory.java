/*
 * Dagger factory for VideoAuthPresenter: get() builds a new presenter with the empty constructor,
 * then applies the stored MembersInjector.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class VideoAuthPresenterFactory implements Factory {
  private final MembersInjector<VideoAuthPresenter> provider;

  public VideoAuthPresenterFactory(MembersInjector<VideoAuthPresenter> provider) {
    // The assertion fires only when the runtime has assertions enabled.
    assert provider != null;
    this.provider = provider;
  }


  public VideoAuthPresenter get() {
    return MembersInjectors.injectMembers(provider, new VideoAuthPresenter());
  }

  public static Factory<VideoAuthPresenter> create(MembersInjector<VideoAuthPresenter> provider) {
    return new VideoAuthPresenterFactory(provider);
  }
}
