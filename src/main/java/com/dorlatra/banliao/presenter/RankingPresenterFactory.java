package com.dorlatra.banliao.presenter;

import c.a.e_2;
import c.a.j;
import c.g_2;

public final class RankingPresenterFactory implements e_2 {
  private final g_2<RankingPresenter> provider;

  public RankingPresenterFactory(g_2<RankingPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object b() {
    return get();
  }

  public RankingPresenter get() {
    return j.a(provider, new RankingPresenter());
  }

  public static e_2<RankingPresenter> create(g_2<RankingPresenter> provider) {
    return new RankingPresenterFactory(provider);
  }
}
