/*
 * Supplies SelectLabelPresenter objects for injection. get makes a new presenter on every call and
 * runs the stored MembersInjector on it before returning it, so callers never share an instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class SelectLabelFactory implements Factory {
  private final MembersInjector<SelectLabelPresenter> provider;

  public SelectLabelFactory(MembersInjector<SelectLabelPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public SelectLabelPresenter get() {
    return MembersInjectors.injectMembers(provider, new SelectLabelPresenter());
  }

  public static Factory<SelectLabelPresenter> create(MembersInjector<SelectLabelPresenter> provider) {
    return new SelectLabelFactory(provider);
  }
}
