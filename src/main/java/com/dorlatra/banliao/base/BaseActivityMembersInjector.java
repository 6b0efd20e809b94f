/*
 * Dagger members injector that fills the presenter field of a BaseActivity from a Provider.
 * injectMembers throws NullPointerException on a null instance, while the static injectPresenter
 * does not check. Each call asks the provider again, so whether screens share a presenter depends
 * on the provider's scope.
 */
package com.dorlatra.banliao.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityMembersInjector<T extends MvpPresenter> implements MembersInjector<BaseActivity<T>> {
  private final Provider<T> presenterProvider;

  public BaseActivityMembersInjector(Provider<T> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static <T extends MvpPresenter> MembersInjector<BaseActivity<T>> create(
      Provider<T> presenterProvider) {
    return new BaseActivityMembersInjector<T>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static <T extends MvpPresenter> void injectPresenter(
      BaseActivity<T> instance, Provider<T> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
