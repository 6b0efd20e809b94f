package com.dorlatra.banliao.presenter;

import c.g_2;
import c.a.j;
import c.a.e_2;

public final class LiveStartPresenterFactory
    implements e_2
{
  private final g_2<LiveStartPresenter> membersInjector;

  public LiveStartPresenterFactory(g_2<LiveStartPresenter> membersInjector)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
  }

  public LiveStartPresenter createPresenter()
  {
    return j.a(this.membersInjector, new LiveStartPresenter());
  }

  @Override
  public Object b()
  {
    return createPresenter();
  }

  public static e_2<LiveStartPresenter> create(g_2<LiveStartPresenter> membersInjector)
  {
    return new LiveStartPresenterFactory(membersInjector);
  }
}
