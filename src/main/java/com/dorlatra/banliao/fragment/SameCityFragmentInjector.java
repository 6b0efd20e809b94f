/*
 * Supplies SameCityFragment's dependencies from a NearbyPresenter provider, the same presenter
 * type NearbyFragmentInjector uses. injectMembers rejects null, then delegates to the shared
 * base-fragment helper.
 */
package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.NearbyPresenter;

import javax.inject.Provider;

public final class SameCityFragmentInjector implements dagger.MembersInjector<SameCityFragment> {
  private final Provider<NearbyPresenter> presenterProvider;
  public SameCityFragmentInjector(Provider<NearbyPresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<SameCityFragment> create(
      Provider<NearbyPresenter> presenterProvider) {
    return new SameCityFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SameCityFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, not a presenter obtained from it here.
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
