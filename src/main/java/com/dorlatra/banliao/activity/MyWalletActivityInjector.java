/*
 * Injects a MyWalletPresenter into MyWalletActvity. create builds the injector from the Provider.
 * injectMembers rejects null and then passes the activity and the provider to the shared
 * base-activity helper.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.MyWalletPresenter;

import javax.inject.Provider;

public final class MyWalletActivityInjector implements MembersInjector<MyWalletActvity> {
  private final Provider<MyWalletPresenter> presenterProvider;

  public MyWalletActivityInjector(Provider<MyWalletPresenter> presenterProvider) {
    // Only checked with assertions on; otherwise a null provider is kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyWalletActvity> create(
      Provider<MyWalletPresenter> presenterProvider) {
    return new MyWalletActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyWalletActvity instance) {
    // A null target throws here, before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
