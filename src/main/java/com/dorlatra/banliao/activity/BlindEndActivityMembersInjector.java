package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.RoomListPresenter;

import javax.inject.Provider;

public final class BlindEndActivityMembersInjector implements MembersInjector<BlindEndActivity> {
  private final Provider<RoomListPresenter> presenterProvider;

  public BlindEndActivityMembersInjector(Provider<RoomListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BlindEndActivity> create(
      Provider<RoomListPresenter> presenterProvider) {
    return new BlindEndActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BlindEndActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
