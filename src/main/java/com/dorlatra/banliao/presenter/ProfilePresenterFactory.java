package com.dorlatra.banliao.presenter;

import c.g_2;
import c.a.j;
import c.a.e_2;

public final class ProfilePresenterFactory
    implements e_2
{
  private final g_2<ProfilePresenter3> membersInjector;

  public ProfilePresenterFactory(g_2<ProfilePresenter3> membersInjector)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
  }

  public ProfilePresenter3 createPresenter()
  {
    return j.a(this.membersInjector, new ProfilePresenter3());
  }

  @Override
  public Object b()
  {
    return createPresenter();
  }

  public static e_2<ProfilePresenter3> create(g_2<ProfilePresenter3> membersInjector)
  {
    return new ProfilePresenterFactory(membersInjector);
  }
}
