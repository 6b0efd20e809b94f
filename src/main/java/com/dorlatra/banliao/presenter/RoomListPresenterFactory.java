package com.dorlatra.banliao.presenter;

import c.g_2;
import c.a.j;
import c.a.e_2;

public final class RoomListPresenterFactory
    implements e_2
{
  private final g_2<RoomListPresenter> membersInjector;

  public RoomListPresenterFactory(g_2<RoomListPresenter> membersInjector)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
  }

  public RoomListPresenter createPresenter()
  {
    return j.a(this.membersInjector, new RoomListPresenter());
  }

  @Override
  public Object b()
  {
    return createPresenter();
  }

  public static e_2<RoomListPresenter> create(g_2<RoomListPresenter> membersInjector)
  {
    return new RoomListPresenterFactory(membersInjector);
  }
}
