package com.dorlatra.banliao.presenter;

/**
 * Each get() builds a new IdCardPresenter and returns c.a.j.a applied to the provider and that
 * instance.
 */
public final class IdCardPresenterFactory implements c.a.e_2 {
  private final c.g_2<IdCardPresenter> provider;

  @Override
  public Object b() {
    return get();
  }

  public IdCardPresenterFactory(c.g_2<IdCardPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public IdCardPresenter get() {
    return c.a.j.a(provider, new IdCardPresenter());
  }

  public static c.a.e_2<IdCardPresenter> create(c.g_2<IdCardPresenter> provider) {
    return new IdCardPresenterFactory(provider);
  }
}
