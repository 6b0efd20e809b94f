/*
 * Supplies UserListPresenter objects for Dagger: each get or newInstance call creates a new
 * presenter with its empty constructor and then hands it to the stored MembersInjector. No
 * instance is cached between calls.
 */
package com.dorlatra.banliao.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserListPresenter_Factory implements Factory {
  private final MembersInjector<UserListPresenter> membersInjector;


  @Override public Object get() {
    return newInstance();
  }

  public UserListPresenter_Factory(MembersInjector<UserListPresenter> membersInjector) {
    // Enforced only when assertions are enabled, so in a normal run a null injector passes here
    // and fails later, in newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public UserListPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new UserListPresenter());
  }

  public static Factory<UserListPresenter> create(MembersInjector<UserListPresenter> membersInjector) {
    return new UserListPresenter_Factory(membersInjector);
  }
}
