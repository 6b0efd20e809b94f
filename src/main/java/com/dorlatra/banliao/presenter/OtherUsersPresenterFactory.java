/*
 * Supplies OtherUsersPresenter instances to Dagger. get builds a new presenter through its
 * no-argument constructor, then runs the stored MembersInjector over it before returning it. The
 * static create method wraps a given injector in a new factory.
 */
package com.dorlatra.banliao.presenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Factory;

public final class OtherUsersPresenterFactory
    implements Factory
{
  private final MembersInjector<OtherUsersPresenter> membersInjector;

  public OtherUsersPresenterFactory(MembersInjector<OtherUsersPresenter> membersInjector)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
  }

  public OtherUsersPresenter createPresenter()
  {
    return MembersInjectors.injectMembers(this.membersInjector, new OtherUsersPresenter());
  }

  @Override
  public Object get()
  {
    return createPresenter();
  }

  public static Factory<OtherUsersPresenter> create(MembersInjector<OtherUsersPresenter> membersInjector)
  {
    return new OtherUsersPresenterFactory(membersInjector);
  }
}
