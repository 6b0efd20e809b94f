package com.dorlatra.banliao.presenter;

import c.g_2;
import c.a.j;
import c.a.e_2;

public final class AuxPresenterFactory
    implements e_2
{
  private final g_2<UserInfoPresenter2> membersInjector;

  public AuxPresenterFactory(g_2<UserInfoPresenter2> membersInjector)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
  }

  public UserInfoPresenter2 createPresenter()
  {
    return j.a(this.membersInjector, new UserInfoPresenter2());
  }

  @Override
  public Object b()
  {
    return createPresenter();
  }

  public static e_2<UserInfoPresenter2> create(g_2<UserInfoPresenter2> membersInjector)
  {
    return new AuxPresenterFactory(membersInjector);
  }
}
