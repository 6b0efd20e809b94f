package com.dorlatra.banliao.presenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Factory;

public final class LoginPresenterFactory3
    implements Factory
{
  private final MembersInjector<LoginPresenter3> membersInjector;

  public LoginPresenterFactory3(MembersInjector<LoginPresenter3> membersInjector)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
  }

  public LoginPresenter3 createPresenter()
  {
    return MembersInjectors.injectMembers(this.membersInjector, new LoginPresenter3());
  }

  @Override
  public Object get()
  {
    return createPresenter();
  }

  public static Factory<LoginPresenter3> create(MembersInjector<LoginPresenter3> membersInjector)
  {
    return new LoginPresenterFactory3(membersInjector);
  }
}
