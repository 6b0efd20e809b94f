/*
 * Dagger factory for RankingPresenter: get() creates a new presenter and lets the stored
 * MembersInjector fill its injected members.
 */
package com.dorlatra.banliao.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class RankingPresenterFactory implements Factory {
  private final MembersInjector<RankingPresenter> provider;

  public RankingPresenterFactory(MembersInjector<RankingPresenter> provider) {
    // Checked only when JVM assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }


  public RankingPresenter get() {
    return MembersInjectors.injectMembers(provider, new RankingPresenter());
  }

  public static Factory<RankingPresenter> create(MembersInjector<RankingPresenter> provider) {
    return new RankingPresenterFactory(provider);
  }
}
