package com.dorlatra.banliao.presenter;

public final class UserOtherPresenterFactory implements c.a.e_2 {
  private final c.g_2<UserOtherPresenter> membersInjector;

  @Override
  public Object b() {
    return createPresenter();
  }

  public UserOtherPresenterFactory(c.g_2<UserOtherPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public UserOtherPresenter createPresenter() {
    return c.a.j.a(membersInjector, new UserOtherPresenter());
  }

  public static c.a.e_2<UserOtherPresenter> create(
      c.g_2<UserOtherPresenter> membersInjector) {
    return new UserOtherPresenterFactory(membersInjector);
  }
}
