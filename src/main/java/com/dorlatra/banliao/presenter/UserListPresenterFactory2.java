package com.dorlatra.banliao.presenter;

/**
 * Each get() builds a new UserListPresenter3 and returns c.a.j.a applied to the provider and that
 * new instance.
 */
public final class UserListPresenterFactory2 implements c.a.e_2 {
  private final c.g_2<UserListPresenter3> provider;

  @Override
  public Object b() {
    return get();
  }

  public UserListPresenterFactory2(c.g_2<UserListPresenter3> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public UserListPresenter3 get() {
    return c.a.j.a(provider, new UserListPresenter3());
  }

  public static c.a.e_2<UserListPresenter3> create(c.g_2<UserListPresenter3> provider) {
    return new UserListPresenterFactory2(provider);
  }
}
