package com.dorlatra.banliao.presenter;

import c.g_2;
import c.a.j;
import c.a.e_2;

public final class RechargePresenterFactory
    implements e_2
{
  private final g_2<RechargePresenter> membersInjector;

  public RechargePresenterFactory(g_2<RechargePresenter> membersInjector)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
  }

  public RechargePresenter createPresenter()
  {
    return j.a(this.membersInjector, new RechargePresenter());
  }

  @Override
  public Object b()
  {
    return createPresenter();
  }

  public static e_2<RechargePresenter> create(g_2<RechargePresenter> membersInjector)
  {
    return new RechargePresenterFactory(membersInjector);
  }
}
