/*
 * Supplies SettingPresenter objects for injection. get makes a new presenter on every call and
 * runs the stored MembersInjector on it before returning it, so callers never share an instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class SettingFactory implements Factory {
  private final MembersInjector<SettingPresenter> provider;

  public SettingFactory(MembersInjector<SettingPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public SettingPresenter get() {
    return MembersInjectors.injectMembers(provider, new SettingPresenter());
  }

  public static Factory<SettingPresenter> create(MembersInjector<SettingPresenter> provider) {
    return new SettingFactory(provider);
  }
}
