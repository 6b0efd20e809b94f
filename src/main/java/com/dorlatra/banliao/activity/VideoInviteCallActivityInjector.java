/*
 * Injects a GiftPresenter into a VideoInviteCallActivity. Like the other video-call injectors it
 * goes through BaseFragmentActivityMembersInjector.injectActivity instead of injectPresenter, and
 * passes the stored provider rather than a resolved presenter.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseFragmentActivityMembersInjector;
import com.dorlatra.banliao.presenter.GiftPresenter;

import javax.inject.Provider;

public final class VideoInviteCallActivityInjector implements MembersInjector<VideoInviteCallActivity> {
  private final Provider<GiftPresenter> presenterProvider;

  public VideoInviteCallActivityInjector(Provider<GiftPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoInviteCallActivity> create(
      Provider<GiftPresenter> presenterProvider) {
    return new VideoInviteCallActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoInviteCallActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The stored provider is passed on as-is, so each call may get a fresh or a shared
    // GiftPresenter depending on that provider.
    BaseFragmentActivityMembersInjector.injectActivity(instance, presenterProvider);
  }
}
