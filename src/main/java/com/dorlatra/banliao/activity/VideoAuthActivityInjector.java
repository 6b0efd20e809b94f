/*
 * Injects a VideoAuthPresenter into a VideoAuthActivity. The provider given at construction is
 * reused for every call and passed whole to BaseActivityMembersInjector.injectPresenter, which
 * means this class never resolves a presenter itself.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.VideoAuthPresenter;

import javax.inject.Provider;

public final class VideoAuthActivityInjector implements MembersInjector<VideoAuthActivity> {
  private final Provider<VideoAuthPresenter> presenterProvider;

  public VideoAuthActivityInjector(Provider<VideoAuthPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoAuthActivity> create(
      Provider<VideoAuthPresenter> presenterProvider) {
    return new VideoAuthActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoAuthActivity instance) {
    // The null target fails fast with a message, so the shared helper only ever gets a real
    // activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
