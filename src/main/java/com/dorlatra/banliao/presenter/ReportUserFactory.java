/*
 * Supplies ReportUserPresenter objects for injection. get makes a new presenter on every call and
 * runs the stored MembersInjector on it before returning it, so callers never share an instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class ReportUserFactory implements Factory {
  private final MembersInjector<ReportUserPresenter> provider;

  public ReportUserFactory(MembersInjector<ReportUserPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }


  public ReportUserPresenter get() {
    return MembersInjectors.injectMembers(provider, new ReportUserPresenter());
  }

  public static Factory<ReportUserPresenter> create(MembersInjector<ReportUserPresenter> provider) {
    return new ReportUserFactory(provider);
  }
}
