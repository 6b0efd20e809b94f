/*
 * Dagger members injector that fills the presenter field of a BaseFragmentActivity from a
 * Provider. The instance method checks for a null target before writing the field. The static
 * injectActivity writes the same field from a provider the caller passes in.
 */
package com.dorlatra.banliao.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragmentActivityMembersInjector<T extends MvpPresenter> implements MembersInjector<BaseFragmentActivity<T>> {
  private final Provider<T> provider;

  public BaseFragmentActivityMembersInjector(Provider<T> provider) {
    // The assert only runs when assertions are enabled, so a null provider usually surfaces later
    // as a NullPointerException in injectMembers.
    assert provider != null;
    this.provider = provider;
  }

  public static <T extends MvpPresenter> MembersInjector<BaseFragmentActivity<T>> create(Provider<T> provider) {
    return new BaseFragmentActivityMembersInjector<T>(provider);
  }

  @Override
  public void injectMembers(BaseFragmentActivity<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so the provider's scope decides whether activities share
    // one presenter.
    instance.presenter = provider.get();
  }

  /**
   * Unlike injectMembers(), there is no null check; a null instance fails on the field write.
   */
  public static <T extends MvpPresenter> void injectActivity(BaseFragmentActivity<T> instance, Provider<T> presenterProvider) {
    instance.presenter = (presenterProvider.get());
  }
}
