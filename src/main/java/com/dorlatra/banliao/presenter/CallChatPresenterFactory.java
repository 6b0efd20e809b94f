/*
 * Dagger factory for CallChatPresenter: get() constructs a new presenter, whose constructor calls
 * startHelper(), then runs the stored MembersInjector over it.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class CallChatPresenterFactory implements Factory {
  private final MembersInjector<CallChatPresenter> provider;

  public CallChatPresenterFactory(MembersInjector<CallChatPresenter> provider) {
    // Only enforced when assertions are enabled at runtime.
    assert provider != null;
    this.provider = provider;
  }


  public CallChatPresenter get() {
    return MembersInjectors.injectMembers(provider, new CallChatPresenter());
  }

  public static Factory<CallChatPresenter> create(MembersInjector<CallChatPresenter> provider) {
    return new CallChatPresenterFactory(provider);
  }
}
