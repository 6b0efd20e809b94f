package com.dorlatra.banliao.presenter;

public final class BankPresenterFactory implements c.a.e_2 {
  private final c.g_2<BankPresenter> membersInjector;

  @Override
  public Object b() {
    return createPresenter();
  }

  public BankPresenterFactory(c.g_2<BankPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public BankPresenter createPresenter() {
    return c.a.j.a(membersInjector, new BankPresenter());
  }

  public static c.a.e_2<BankPresenter> create(
      c.g_2<BankPresenter> membersInjector) {
    return new BankPresenterFactory(membersInjector);
  }
}
