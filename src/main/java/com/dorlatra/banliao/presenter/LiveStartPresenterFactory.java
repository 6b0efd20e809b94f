/*
 * Builds LiveStartPresenter instances for Dagger. Each get call creates a fresh presenter with its
 * no-argument constructor and then lets the stored MembersInjector fill its injected members. The
 * static create method wraps a given injector in a new factory.
 */
package com.dorlatra.banliao.presenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Factory;

public final class LiveStartPresenterFactory
    implements Factory
{
  private final MembersInjector<LiveStartPresenter> membersInjector;

  public LiveStartPresenterFactory(MembersInjector<LiveStartPresenter> membersInjector)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
  }

  public LiveStartPresenter createPresenter()
  {
    return MembersInjectors.injectMembers(this.membersInjector, new LiveStartPresenter());
  }

  @Override
  public Object get()
  {
    return createPresenter();
  }

  public static Factory<LiveStartPresenter> create(MembersInjector<LiveStartPresenter> membersInjector)
  {
    return new LiveStartPresenterFactory(membersInjector);
  }
}
