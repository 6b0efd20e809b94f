/*
 * Supplies RechargePresenter instances to Dagger. get builds a new presenter through its
 * no-argument constructor, then runs the stored MembersInjector over it before returning it. The
 * static create method wraps a given injector in a new factory.
 */
package com.dorlatra.banliao.presenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Factory;

public final class RechargePresenterFactory
    implements Factory
{
  private final MembersInjector<RechargePresenter> membersInjector;

  public RechargePresenterFactory(MembersInjector<RechargePresenter> membersInjector)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
  }

  public RechargePresenter createPresenter()
  {
    return MembersInjectors.injectMembers(this.membersInjector, new RechargePresenter());
  }

  @Override
  public Object get()
  {
    return createPresenter();
  }

  public static Factory<RechargePresenter> create(MembersInjector<RechargePresenter> membersInjector)
  {
    return new RechargePresenterFactory(membersInjector);
  }
}
