package com.dorlatra.banliao.presenter;

/**
 * Each get() builds a new MatchPresenter2 and returns MembersInjectors.injectMembers applied to the provider and that
 * instance.
 */
public final class MatchPresenterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<MatchPresenter2> provider;


  public MatchPresenterFactory(dagger.MembersInjector<MatchPresenter2> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public MatchPresenter2 get() {
    return dagger.internal.MembersInjectors.injectMembers(provider, new MatchPresenter2());
  }

  public static dagger.internal.Factory<MatchPresenter2> create(dagger.MembersInjector<MatchPresenter2> provider) {
    return new MatchPresenterFactory(provider);
  }
}
