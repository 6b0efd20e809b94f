/*
 * Supplies LiveVoiceFragment's dependencies with a ChatRoomListPresenter provider, unlike the
 * video injector's ChatRoomPresenter. injectMembers rejects a null fragment, then delegates to the
 * shared base-fragment helper.
 */
package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.ChatRoomListPresenter;

import javax.inject.Provider;

public final class LiveVoiceFragmentInjector implements dagger.MembersInjector<LiveVoiceFragment> {
  private final Provider<ChatRoomListPresenter> presenterProvider;
  public LiveVoiceFragmentInjector(Provider<ChatRoomListPresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled, so it is no guarantee in normal runs.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<LiveVoiceFragment> create(
      Provider<ChatRoomListPresenter> presenterProvider) {
    return new LiveVoiceFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LiveVoiceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The same helper serves every fragment injector in this package, so only the presenter type
    // differs.
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
