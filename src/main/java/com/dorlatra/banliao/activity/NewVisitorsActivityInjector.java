/*
 * Dagger members injector for NewVisitorsActivity: the constructor or create keeps a Provider of
 * VisitorListPresenter, and injectMembers passes each activity and that provider to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.VisitorListPresenter;

import javax.inject.Provider;

public final class NewVisitorsActivityInjector implements MembersInjector<NewVisitorsActivity> {
  private final Provider<VisitorListPresenter> presenterProvider;

  public NewVisitorsActivityInjector(Provider<VisitorListPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewVisitorsActivity> create(
      Provider<VisitorListPresenter> presenterProvider) {
    return new NewVisitorsActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewVisitorsActivity instance) {
    // A null activity fails at once with NullPointerException, before the provider is passed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
