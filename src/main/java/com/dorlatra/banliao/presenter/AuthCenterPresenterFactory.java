/*
 * Dagger-style factory that builds a new AuthCenterPresenter on each get call and runs the stored
 * members injector on it before returning it.
 */
package com.dorlatra.banliao.presenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Factory;

public final class AuthCenterPresenterFactory
    implements Factory
{
  private final MembersInjector<AuthCenterPresenter> membersInjector;

  public AuthCenterPresenterFactory(MembersInjector<AuthCenterPresenter> membersInjector)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
  }

  public AuthCenterPresenter createPresenter()
  {
    // A fresh presenter is made on every call and nothing is cached, so each caller gets its own
    // instance.
    return MembersInjectors.injectMembers(this.membersInjector, new AuthCenterPresenter());
  }

  @Override
  public Object get()
  {
    return createPresenter();
  }

  public static Factory<AuthCenterPresenter> create(MembersInjector<AuthCenterPresenter> membersInjector)
  {
    return new AuthCenterPresenterFactory(membersInjector);
  }
}
