/*
 * Supplies ProfilePresenter objects for Dagger: each get or newInstance call constructs a new
 * presenter and then runs the stored MembersInjector on it. The injector is kept for the factory's
 * life and reused for every instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProfilePresenter_Factory implements Factory {
  private final MembersInjector<ProfilePresenter> membersInjector;


  @Override public Object get() {
    return newInstance();
  }

  public ProfilePresenter_Factory(MembersInjector<ProfilePresenter> membersInjector) {
    // Checked only when assertions are enabled; otherwise a null injector is stored and only fails
    // later, in newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public ProfilePresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new ProfilePresenter());
  }

  public static Factory<ProfilePresenter> create(MembersInjector<ProfilePresenter> membersInjector) {
    return new ProfilePresenter_Factory(membersInjector);
  }
}
