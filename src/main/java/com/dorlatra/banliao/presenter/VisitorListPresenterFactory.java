package com.dorlatra.banliao.presenter;

/**
 * Each get() builds a new VisitorListPresenter and returns MembersInjectors.injectMembers applied to the provider and that
 * new instance.
 */
public final class VisitorListPresenterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<VisitorListPresenter> provider;


  public VisitorListPresenterFactory(dagger.MembersInjector<VisitorListPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public VisitorListPresenter get() {
    return dagger.internal.MembersInjectors.injectMembers(provider, new VisitorListPresenter());
  }

  public static dagger.internal.Factory<VisitorListPresenter> create(dagger.MembersInjector<VisitorListPresenter> provider) {
    return new VisitorListPresenterFactory(provider);
  }
}
