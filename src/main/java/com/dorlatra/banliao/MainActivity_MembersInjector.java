/*
 * Injects a MainActivityPresenter from its Provider into a MainActivity through the shared
 * BaseActivityMembersInjector helper, and rejects a null activity with NullPointerException.
 */
package com.dorlatra.banliao;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.MainActivityPresenter;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainActivityPresenter> presenterProvider;

  public MainActivity_MembersInjector(Provider<MainActivityPresenter> presenterProvider) {
    // This check runs only when assertions are enabled; with them off, a null provider is stored
    // without complaint.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainActivityPresenter> presenterProvider) {
    return new MainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
