/*
 * Supplies RoomListPresenter instances to Dagger. get builds a new presenter through its
 * no-argument constructor, then runs the stored MembersInjector over it before returning it. The
 * static create method wraps a given injector in a new factory.
 */
package com.dorlatra.banliao.presenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Factory;

public final class RoomListPresenterFactory
    implements Factory
{
  private final MembersInjector<RoomListPresenter> membersInjector;

  public RoomListPresenterFactory(MembersInjector<RoomListPresenter> membersInjector)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
  }

  public RoomListPresenter createPresenter()
  {
    return MembersInjectors.injectMembers(this.membersInjector, new RoomListPresenter());
  }

  @Override
  public Object get()
  {
    return createPresenter();
  }

  public static Factory<RoomListPresenter> create(MembersInjector<RoomListPresenter> membersInjector)
  {
    return new RoomListPresenterFactory(membersInjector);
  }
}
