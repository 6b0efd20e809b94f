/*
 * Injects a SelectLabelPresenter into a SelectLabelActivity through Dagger's MembersInjector
 * contract. The provider is stored at construction and passed as-is to
 * BaseActivityMembersInjector.injectPresenter on each call, so whether presenters are shared is up
 * to that provider.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.SelectLabelPresenter;

import javax.inject.Provider;

public final class SelectLabelActivityInjector implements MembersInjector<SelectLabelActivity> {
  private final Provider<SelectLabelPresenter> presenterProvider;

  public SelectLabelActivityInjector(Provider<SelectLabelPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectLabelActivity> create(
      Provider<SelectLabelPresenter> presenterProvider) {
    return new SelectLabelActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectLabelActivity instance) {
    // A null target is rejected here with a message, before the shared helper is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
