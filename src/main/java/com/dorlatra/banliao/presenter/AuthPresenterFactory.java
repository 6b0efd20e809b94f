package com.dorlatra.banliao.presenter;

/**
 * Each get() builds a new AuthPresenter and returns c.a.j.a applied to the provider and that
 * instance.
 */
public final class AuthPresenterFactory implements c.a.e_2 {
  private final c.g_2<AuthPresenter> provider;

  @Override
  public Object b() {
    return get();
  }

  public AuthPresenterFactory(c.g_2<AuthPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public AuthPresenter get() {
    return c.a.j.a(provider, new AuthPresenter());
  }

  public static c.a.e_2<AuthPresenter> create(c.g_2<AuthPresenter> provider) {
    return new AuthPresenterFactory(provider);
  }
}
