/*
 * Supplies AllTopicPresenter objects to Dagger: create() wraps a MembersInjector, and each get()
 * builds a new presenter and injects its members through it.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class AllTopicPresenterFactory implements Factory {
  private final MembersInjector<AllTopicPresenter> provider;

  public AllTopicPresenterFactory(MembersInjector<AllTopicPresenter> provider) {
    // Checked only when JVM assertions are enabled; otherwise a null injector is stored.
    assert provider != null;
    this.provider = provider;
  }


  public AllTopicPresenter get() {
    return MembersInjectors.injectMembers(provider, new AllTopicPresenter());
  }

  public static Factory<AllTopicPresenter> create(MembersInjector<AllTopicPresenter> provider) {
    return new AllTopicPresenterFactory(provider);
  }
}
