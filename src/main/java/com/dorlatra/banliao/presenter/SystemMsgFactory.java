/*
 * Supplies SystemMsgPresenter objects for injection. get makes a new presenter on every call and
 * runs the stored MembersInjector on it before returning it, so callers never share an instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class SystemMsgFactory implements Factory {
  private final MembersInjector<SystemMsgPresenter> provider;

  public SystemMsgFactory(MembersInjector<SystemMsgPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public SystemMsgPresenter get() {
    return MembersInjectors.injectMembers(provider, new SystemMsgPresenter());
  }

  public static Factory<SystemMsgPresenter> create(MembersInjector<SystemMsgPresenter> provider) {
    return new SystemMsgFactory(provider);
  }
}
