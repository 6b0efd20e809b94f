/*
 * Dagger factory that builds a ProfileEditPresenter with its no-argument constructor and runs the
 * stored members injector on it, so each call yields a new injected instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Factory;

public final class ProfileEditPresenterFactory
    implements Factory
{
  private final MembersInjector<ProfileEditPresenter> membersInjector;

  public ProfileEditPresenterFactory(MembersInjector<ProfileEditPresenter> membersInjector)
  {
    // Only checked when Java assertions are enabled at run time.
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
  }

  public ProfileEditPresenter createPresenter()
  {
    return MembersInjectors.injectMembers(this.membersInjector, new ProfileEditPresenter());
  }

  @Override
  public Object get()
  {
    // Untyped entry point required by the raw Factory interface; it delegates to createPresenter.
    return createPresenter();
  }

  public static Factory<ProfileEditPresenter> create(MembersInjector<ProfileEditPresenter> membersInjector)
  {
    return new ProfileEditPresenterFactory(membersInjector);
  }
}
