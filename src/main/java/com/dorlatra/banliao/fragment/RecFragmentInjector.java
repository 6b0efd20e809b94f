/*
 * Supplies RecFragment's dependencies: create wraps a RecPresenter provider, and injectMembers
 * hands the fragment and provider to the shared base-fragment helper.
 */
package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.RecPresenter;

import javax.inject.Provider;

public final class RecFragmentInjector implements dagger.MembersInjector<RecFragment> {
  private final Provider<RecPresenter> presenterProvider;
  public RecFragmentInjector(Provider<RecPresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider is stored as
    // given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<RecFragment> create(Provider<RecPresenter> presenterProvider) {
    return new RecFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecFragment instance) {
    // A null fragment fails here rather than reaching the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
