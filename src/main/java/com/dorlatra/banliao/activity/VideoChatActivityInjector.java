/*
 * Gives a VideoChatActivity a CallChatPresenter through a MembersInjector. The provider kept at
 * construction is forwarded to BaseFragmentActivityMembersInjector.injectActivity, the
 * fragment-activity path, each time injectMembers runs on a non-null activity.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseFragmentActivityMembersInjector;
import com.dorlatra.banliao.presenter.CallChatPresenter;

import javax.inject.Provider;

public final class VideoChatActivityInjector implements MembersInjector<VideoChatActivity> {
  private final Provider<CallChatPresenter> presenterProvider;

  public VideoChatActivityInjector(Provider<CallChatPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoChatActivity> create(
      Provider<CallChatPresenter> presenterProvider) {
    return new VideoChatActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoChatActivity instance) {
    // A null activity stops here with NullPointerException, before injectActivity is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentActivityMembersInjector.injectActivity(instance, presenterProvider);
  }
}
