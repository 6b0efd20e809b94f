/*
 * Dagger factory for SimplePresenter: create() stores the MembersInjector, and each get() returns
 * a new, member-injected SimplePresenter.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class SimplePresenterFactory implements Factory {
  private final MembersInjector<SimplePresenter> provider;

  public SimplePresenterFactory(MembersInjector<SimplePresenter> provider) {
    // Only enforced when assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }


  public SimplePresenter get() {
    return MembersInjectors.injectMembers(provider, new SimplePresenter());
  }

  public static Factory<SimplePresenter> create(MembersInjector<SimplePresenter> provider) {
    return new SimplePresenterFactory(provider);
  }
}
