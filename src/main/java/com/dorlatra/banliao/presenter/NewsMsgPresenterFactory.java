/*
 * Builds NewsMsgPresenter instances for Dagger. get creates a presenter with its no-argument
 * constructor, then runs it through the stored members injector, so its injected fields are filled
 * before it is returned.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class NewsMsgPresenterFactory implements Factory {
  private final MembersInjector<NewsMsgPresenter> provider;

  public NewsMsgPresenterFactory(MembersInjector<NewsMsgPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public NewsMsgPresenter get() {
    return MembersInjectors.injectMembers(provider, new NewsMsgPresenter());
  }

  public static Factory<NewsMsgPresenter> create(MembersInjector<NewsMsgPresenter> provider) {
    return new NewsMsgPresenterFactory(provider);
  }
}
