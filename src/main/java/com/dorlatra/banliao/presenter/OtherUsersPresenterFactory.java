package com.dorlatra.banliao.presenter;

import c.g_2;
import c.a.j;
import c.a.e_2;

public final class OtherUsersPresenterFactory
    implements e_2
{
  private final g_2<OtherUsersPresenter> membersInjector;

  public OtherUsersPresenterFactory(g_2<OtherUsersPresenter> membersInjector)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
  }

  public OtherUsersPresenter createPresenter()
  {
    return j.a(this.membersInjector, new OtherUsersPresenter());
  }

  @Override
  public Object b()
  {
    return createPresenter();
  }

  public static e_2<OtherUsersPresenter> create(g_2<OtherUsersPresenter> membersInjector)
  {
    return new OtherUsersPresenterFactory(membersInjector);
  }
}
