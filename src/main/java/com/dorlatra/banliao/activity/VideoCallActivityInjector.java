/*
 * Supplies a VideoCallActivity with a NoticePresenter. Unlike the injectors that use
 * injectPresenter, this one delegates to BaseFragmentActivityMembersInjector.injectActivity,
 * handing it the stored provider unresolved on each injectMembers call.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseFragmentActivityMembersInjector;
import com.dorlatra.banliao.presenter.NoticePresenter;

import javax.inject.Provider;

public final class VideoCallActivityInjector implements MembersInjector<VideoCallActivity> {
  private final Provider<NoticePresenter> presenterProvider;

  public VideoCallActivityInjector(Provider<NoticePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoCallActivity> create(
      Provider<NoticePresenter> presenterProvider) {
    return new VideoCallActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoCallActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This uses the fragment-activity helper's injectActivity, not
    // BaseActivityMembersInjector.injectPresenter, so any change to that helper reaches this
    // activity.
    BaseFragmentActivityMembersInjector.injectActivity(instance, presenterProvider);
  }
}
