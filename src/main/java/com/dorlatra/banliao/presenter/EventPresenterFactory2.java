package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class EventPresenterFactory2 implements Factory {
  private final MembersInjector<EventPresenter2> provider;

  public EventPresenterFactory2(MembersInjector<EventPresenter2> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public EventPresenter2 get() {
    return MembersInjectors.injectMembers(provider, new EventPresenter2());
  }

  public static Factory<EventPresenter2> create(MembersInjector<EventPresenter2> provider) {
    return new EventPresenterFactory2(provider);
  }
}
