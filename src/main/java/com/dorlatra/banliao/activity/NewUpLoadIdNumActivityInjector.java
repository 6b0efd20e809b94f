/*
 * Gives NewUpLoadIdNumActivity its IdCardPresenter. The create factory wraps the Provider.
 * injectMembers rejects a null activity, then hands the activity and the provider to the shared
 * base-activity helper.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.IdCardPresenter;

import javax.inject.Provider;

public final class NewUpLoadIdNumActivityInjector implements MembersInjector<NewUpLoadIdNumActivity> {
  private final Provider<IdCardPresenter> presenterProvider;

  public NewUpLoadIdNumActivityInjector(Provider<IdCardPresenter> presenterProvider) {
    // Enforced only with assertions enabled; otherwise a null provider is stored as given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewUpLoadIdNumActivity> create(
      Provider<IdCardPresenter> presenterProvider) {
    return new NewUpLoadIdNumActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewUpLoadIdNumActivity instance) {
    // A null activity throws before the helper is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
