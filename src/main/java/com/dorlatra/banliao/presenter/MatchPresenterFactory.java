package com.dorlatra.banliao.presenter;

/**
 * Each get() builds a new MatchPresenter2 and returns c.a.j.a applied to the provider and that
 * instance.
 */
public final class MatchPresenterFactory implements c.a.e_2 {
  private final c.g_2<MatchPresenter2> provider;

  @Override
  public Object b() {
    return get();
  }

  public MatchPresenterFactory(c.g_2<MatchPresenter2> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public MatchPresenter2 get() {
    return c.a.j.a(provider, new MatchPresenter2());
  }

  public static c.a.e_2<MatchPresenter2> create(c.g_2<MatchPresenter2> provider) {
    return new MatchPresenterFactory(provider);
  }
}
