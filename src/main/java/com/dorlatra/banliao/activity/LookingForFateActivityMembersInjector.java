/*
 * Injects a LookingForFatePresenter into a LookingForFateActivity. create builds an injector
 * around the Provider. injectMembers checks the activity for null before handing it and the
 * provider to the shared base-activity helper, which does the assignment.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.LookingForFatePresenter;

import javax.inject.Provider;

public final class LookingForFateActivityMembersInjector implements MembersInjector<LookingForFateActivity> {
  private final Provider<LookingForFatePresenter> presenterProvider;

  public LookingForFateActivityMembersInjector(Provider<LookingForFatePresenter> presenterProvider) {
    // Enforced only with assertions on; with them off a null provider is kept, and nothing fails
    // until injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LookingForFateActivity> create(
      Provider<LookingForFatePresenter> presenterProvider) {
    return new LookingForFateActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LookingForFateActivity instance) {
    // A null activity throws NullPointerException before the helper is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
