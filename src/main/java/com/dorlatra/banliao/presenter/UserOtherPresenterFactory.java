/*
 * Builds UserOtherPresenter instances: the no-argument constructor runs first, which starts its
 * helper, and then the stored members injector fills the new object. get delegates to
 * createPresenter, so each call yields a fresh presenter.
 */
package com.dorlatra.banliao.presenter;

public final class UserOtherPresenterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<UserOtherPresenter> membersInjector;

  @Override
  public Object get() {
    return createPresenter();
  }

  public UserOtherPresenterFactory(dagger.MembersInjector<UserOtherPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public UserOtherPresenter createPresenter() {
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new UserOtherPresenter());
  }

  public static dagger.internal.Factory<UserOtherPresenter> create(
      dagger.MembersInjector<UserOtherPresenter> membersInjector) {
    return new UserOtherPresenterFactory(membersInjector);
  }
}
