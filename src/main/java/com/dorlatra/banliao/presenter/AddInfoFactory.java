/*
 * Factory for AddInfoPresenter: each get call builds a new presenter and passes it through the
 * members injector. With assertions enabled, the injector must be non-null.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class AddInfoFactory implements Factory {
  private final MembersInjector<AddInfoPresenter> provider;

  public AddInfoFactory(MembersInjector<AddInfoPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public AddInfoPresenter get() {
    return MembersInjectors.injectMembers(provider, new AddInfoPresenter());
  }

  public static Factory<AddInfoPresenter> create(MembersInjector<AddInfoPresenter> provider) {
    return new AddInfoFactory(provider);
  }
}
