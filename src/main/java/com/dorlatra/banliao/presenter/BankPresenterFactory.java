/*
 * Builds BankPresenter instances: createPresenter calls the no-argument constructor, then runs the
 * stored members injector on the result through MembersInjectors.injectMembers. get delegates to
 * createPresenter, so each call returns a new presenter.
 */
package com.dorlatra.banliao.presenter;

public final class BankPresenterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<BankPresenter> membersInjector;

  @Override
  public Object get() {
    return createPresenter();
  }

  public BankPresenterFactory(dagger.MembersInjector<BankPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public BankPresenter createPresenter() {
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new BankPresenter());
  }

  public static dagger.internal.Factory<BankPresenter> create(
      dagger.MembersInjector<BankPresenter> membersInjector) {
    return new BankPresenterFactory(membersInjector);
  }
}
