package com.dorlatra.banliao.presenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Factory;

public final class ProfilePresenterFactory
    implements Factory
{
  private final MembersInjector<ProfilePresenter3> membersInjector;

  public ProfilePresenterFactory(MembersInjector<ProfilePresenter3> membersInjector)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
  }

  public ProfilePresenter3 createPresenter()
  {
    return MembersInjectors.injectMembers(this.membersInjector, new ProfilePresenter3());
  }

  @Override
  public Object get()
  {
    return createPresenter();
  }

  public static Factory<ProfilePresenter3> create(MembersInjector<ProfilePresenter3> membersInjector)
  {
    return new ProfilePresenterFactory(membersInjector);
  }
}
