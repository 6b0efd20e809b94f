/*
 * Builds NoticePresenter instances for Dagger. get creates a presenter with its no-argument
 * constructor, then runs it through the stored members injector, so injected fields are filled
 * before it is returned.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class NoticePresenterFactory implements Factory {
  private final MembersInjector<NoticePresenter> provider;

  public NoticePresenterFactory(MembersInjector<NoticePresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public NoticePresenter get() {
    return MembersInjectors.injectMembers(provider, new NoticePresenter());
  }

  public static Factory<NoticePresenter> create(MembersInjector<NoticePresenter> provider) {
    return new NoticePresenterFactory(provider);
  }
}
