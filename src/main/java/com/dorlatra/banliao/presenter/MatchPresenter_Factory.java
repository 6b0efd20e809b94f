/*
 * Supplies MatchPresenter objects for Dagger: each get or newInstance call builds a fresh
 * presenter with its no-argument constructor and passes it through the stored MembersInjector.
 * Nothing is cached, so every request yields a new instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MatchPresenter_Factory implements Factory {
  private final MembersInjector<MatchPresenter> membersInjector;


  @Override public Object get() {
    return newInstance();
  }

  public MatchPresenter_Factory(MembersInjector<MatchPresenter> membersInjector) {
    // The null check only runs when assertions are enabled; otherwise a null injector is stored
    // and fails later, on the first newInstance call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public MatchPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new MatchPresenter());
  }

  public static Factory<MatchPresenter> create(MembersInjector<MatchPresenter> membersInjector) {
    return new MatchPresenter_Factory(membersInjector);
  }
}
