/*
 * Supplies SearchUserPresenter objects for injection. get makes a new presenter on every call and
 * runs the stored MembersInjector on it before returning it, so callers never share an instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class SearchUserFactory implements Factory {
  private final MembersInjector<SearchUserPresenter> provider;

  public SearchUserFactory(MembersInjector<SearchUserPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public SearchUserPresenter get() {
    return MembersInjectors.injectMembers(provider, new SearchUserPresenter());
  }

  public static Factory<SearchUserPresenter> create(MembersInjector<SearchUserPresenter> provider) {
    return new SearchUserFactory(provider);
  }
}
