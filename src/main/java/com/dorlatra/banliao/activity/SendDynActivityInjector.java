/*
 * Fills a SendDynActivity with a PublishPresenter. Either the constructor or the create factory
 * stores one provider, and each injectMembers call passes that provider itself, not a resolved
 * presenter, to BaseActivityMembersInjector.injectPresenter.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.PublishPresenter;

import javax.inject.Provider;

public final class SendDynActivityInjector implements MembersInjector<SendDynActivity> {
  private final Provider<PublishPresenter> presenterProvider;

  public SendDynActivityInjector(Provider<PublishPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SendDynActivity> create(
      Provider<PublishPresenter> presenterProvider) {
    return new SendDynActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SendDynActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The target has been checked for null by this point, so the helper only ever receives a real
    // activity.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
