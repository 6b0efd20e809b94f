/*
 * Factory that creates a fresh DynamicMsgPresenter on each get call and applies the stored members
 * injector to it before returning it.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class DynamicMsgFactory implements Factory {
  private final MembersInjector<DynamicMsgPresenter> provider;

  public DynamicMsgFactory(MembersInjector<DynamicMsgPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public DynamicMsgPresenter get() {
    return MembersInjectors.injectMembers(provider, new DynamicMsgPresenter());
  }

  /**
   * Static entry point that wraps the injector in a new factory, typed as a Factory of
   * DynamicMsgPresenter.
   */
  public static Factory<DynamicMsgPresenter> create(MembersInjector<DynamicMsgPresenter> provider) {
    return new DynamicMsgFactory(provider);
  }
}
