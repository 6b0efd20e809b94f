/*
 * Supplies an UpLoadIdNumActivity with an IdNumPresenter. The constructor stores a single
 * provider, and each injection forwards that provider, not a presenter, to
 * BaseActivityMembersInjector.injectPresenter, so the provider decides whether instances are new
 * or shared.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.IdNumPresenter;

import javax.inject.Provider;

public final class UpLoadIdNumActivityInjector implements MembersInjector<UpLoadIdNumActivity> {
  private final Provider<IdNumPresenter> presenterProvider;

  public UpLoadIdNumActivityInjector(Provider<IdNumPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpLoadIdNumActivity> create(
      Provider<IdNumPresenter> presenterProvider) {
    return new UpLoadIdNumActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UpLoadIdNumActivity instance) {
    // A null activity throws before any injection happens, leaving nothing half-set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
