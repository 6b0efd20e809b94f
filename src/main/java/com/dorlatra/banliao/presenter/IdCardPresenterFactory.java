package com.dorlatra.banliao.presenter;

/**
 * Each get() builds a new IdCardPresenter and returns MembersInjectors.injectMembers applied to the provider and that
 * instance.
 */
public final class IdCardPresenterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<IdCardPresenter> provider;


  public IdCardPresenterFactory(dagger.MembersInjector<IdCardPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public IdCardPresenter get() {
    return dagger.internal.MembersInjectors.injectMembers(provider, new IdCardPresenter());
  }

  public static dagger.internal.Factory<IdCardPresenter> create(dagger.MembersInjector<IdCardPresenter> provider) {
    return new IdCardPresenterFactory(provider);
  }
}
