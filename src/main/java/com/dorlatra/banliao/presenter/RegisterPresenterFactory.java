/*
 * Builds RegisterPresenter objects for dependency injection. Each call makes a new presenter with
 * its no-argument constructor, and the stored MembersInjector then fills its injected members
 * before it is returned.
 */
package com.dorlatra.banliao.presenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Factory;

public final class RegisterPresenterFactory
    implements Factory
{
  private final MembersInjector<RegisterPresenter> membersInjector;

  public RegisterPresenterFactory(MembersInjector<RegisterPresenter> membersInjector)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
  }

  public RegisterPresenter createPresenter()
  {
    // Dagger's MembersInjectors.injectMembers returns the same instance it injected, so every call
    // yields a fresh, fully injected presenter.
    return MembersInjectors.injectMembers(this.membersInjector, new RegisterPresenter());
  }

  @Override
  public Object get()
  {
    return createPresenter();
  }

  public static Factory<RegisterPresenter> create(MembersInjector<RegisterPresenter> membersInjector)
  {
    return new RegisterPresenterFactory(membersInjector);
  }
}
