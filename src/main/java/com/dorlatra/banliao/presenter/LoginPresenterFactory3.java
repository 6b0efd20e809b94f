package com.dorlatra.banliao.presenter;

import c.g_2;
import c.a.j;
import c.a.e_2;

public final class LoginPresenterFactory3
    implements e_2
{
  private final g_2<LoginPresenter3> membersInjector;

  public LoginPresenterFactory3(g_2<LoginPresenter3> membersInjector)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
  }

  public LoginPresenter3 createPresenter()
  {
    return j.a(this.membersInjector, new LoginPresenter3());
  }

  @Override
  public Object b()
  {
    return createPresenter();
  }

  public static e_2<LoginPresenter3> create(g_2<LoginPresenter3> membersInjector)
  {
    return new LoginPresenterFactory3(membersInjector);
  }
}
