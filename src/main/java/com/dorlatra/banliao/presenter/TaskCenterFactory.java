/*
 * Supplies TaskCenterPresenter objects for injection. get makes a new presenter on every call and
 * runs the stored MembersInjector on it before returning it, so callers never share an instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class TaskCenterFactory implements Factory {
  private final MembersInjector<TaskCenterPresenter> provider;

  public TaskCenterFactory(MembersInjector<TaskCenterPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public TaskCenterPresenter get() {
    return MembersInjectors.injectMembers(provider, new TaskCenterPresenter());
  }

  public static Factory<TaskCenterPresenter> create(MembersInjector<TaskCenterPresenter> provider) {
    return new TaskCenterFactory(provider);
  }
}
