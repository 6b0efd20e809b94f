/*
 * Dagger factory that creates a new ProfileEditPresenter on each get call and passes it through
 * the stored members injector before returning it.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class ProfileEditPresenter_Factory implements Factory {
  private final MembersInjector<ProfileEditPresenter> provider;

  public ProfileEditPresenter_Factory(MembersInjector<ProfileEditPresenter> provider) {
    // Takes effect only when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }


  public ProfileEditPresenter get() {
    return MembersInjectors.injectMembers(provider, new ProfileEditPresenter());
  }

  public static Factory<ProfileEditPresenter> create(MembersInjector<ProfileEditPresenter> provider) {
    return new ProfileEditPresenter_Factory(provider);
  }
}
