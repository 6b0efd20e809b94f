package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.ChatRoomPresenter;

import javax.inject.Provider;

public final class LiveVideoFragmentInjector implements c.g_2<LiveVideoFragment> {
  private final Provider<ChatRoomPresenter> presenterProvider;
  public LiveVideoFragmentInjector(Provider<ChatRoomPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static c.g_2<LiveVideoFragment> create(
      Provider<ChatRoomPresenter> presenterProvider) {
    return new LiveVideoFragmentInjector(presenterProvider);
  }

  @Override
  public void a(LiveVideoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
