/*
 * Dagger members injector for DynamicFragment: create wraps a DynamicPresenter provider, and
 * injectMembers throws NullPointerException on a null fragment, otherwise passing the fragment and
 * the provider to BaseFragmentMembersInjector.injectFragment.
 */
package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.DynamicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicFragmentMembersInjector implements
    MembersInjector<DynamicFragment> {
  private final Provider<DynamicPresenter> presenterProvider;

  public DynamicFragmentMembersInjector(Provider<DynamicPresenter> presenterProvider) {
    // Checked only when Java assertions are enabled; without them a null provider is stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DynamicFragment> create(
      Provider<DynamicPresenter> presenterProvider) {
    return new DynamicFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DynamicFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
