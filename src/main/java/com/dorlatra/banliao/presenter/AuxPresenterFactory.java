package com.dorlatra.banliao.presenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Factory;

public final class AuxPresenterFactory
    implements Factory
{
  private final MembersInjector<UserInfoPresenter2> membersInjector;

  public AuxPresenterFactory(MembersInjector<UserInfoPresenter2> membersInjector)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
  }

  public UserInfoPresenter2 createPresenter()
  {
    return MembersInjectors.injectMembers(this.membersInjector, new UserInfoPresenter2());
  }

  @Override
  public Object get()
  {
    return createPresenter();
  }

  public static Factory<UserInfoPresenter2> create(MembersInjector<UserInfoPresenter2> membersInjector)
  {
    return new AuxPresenterFactory(membersInjector);
  }
}
