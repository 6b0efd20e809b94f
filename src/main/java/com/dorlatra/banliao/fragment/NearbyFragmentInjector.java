/*
 * Supplies NearbyFragment's dependencies from a NearbyPresenter provider, the same presenter type
 * SameCityFragmentInjector uses. injectMembers rejects null, then delegates to the shared
 * base-fragment helper.
 */
package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.NearbyPresenter;

import javax.inject.Provider;

public final class NearbyFragmentInjector implements dagger.MembersInjector<NearbyFragment> {
  private final Provider<NearbyPresenter> presenterProvider;
  public NearbyFragmentInjector(Provider<NearbyPresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<NearbyFragment> create(
      Provider<NearbyPresenter> presenterProvider) {
    return new NearbyFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NearbyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, not a presenter obtained from it here.
    BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
  }
}
