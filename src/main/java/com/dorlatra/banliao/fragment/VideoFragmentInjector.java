/*
 * Supplies VideoFragment's dependencies: create wraps a VideoListPresenter provider, and
 * injectMembers passes the fragment and provider to the shared base-fragment helper.
 */
package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.VideoListPresenter;

import javax.inject.Provider;

public final class VideoFragmentInjector implements dagger.MembersInjector<VideoFragment> {
  private final Provider<VideoListPresenter> presenterProvider;
  public VideoFragmentInjector(Provider<VideoListPresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider is stored as
    // given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<VideoFragment> create(
      Provider<VideoListPresenter> presenterProvider) {
    return new VideoFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoFragment instance) {
    // A null fragment fails here with an explicit message rather than reaching the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
