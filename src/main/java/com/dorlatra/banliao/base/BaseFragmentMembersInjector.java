/*
 * Dagger members injector that sets the presenter field of a BaseFragment from a Provider. It has
 * the same two paths as the activity injector: a null-checked instance method and a static method
 * that takes its own provider.
 */
package com.dorlatra.banliao.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragmentMembersInjector<T extends MvpPresenter> implements MembersInjector<BaseFragment<T>> {
  private final Provider<T> provider;

  public BaseFragmentMembersInjector(Provider<T> provider) {
    // This check is skipped unless assertions are enabled, so a null provider fails only when
    // injectMembers first calls get().
    assert provider != null;
    this.provider = provider;
  }

  public static <T extends MvpPresenter> MembersInjector<BaseFragment<T>> create(Provider<T> provider) {
    return new BaseFragmentMembersInjector<T>(provider);
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injecting again replaces the fragment's presenter with whatever the provider hands out at
    // that moment.
    instance.presenter = provider.get();
  }

  /**
   * Skips the null check of injectMembers(); a null instance fails on the write.
   */
  public static <T extends MvpPresenter> void injectFragment(BaseFragment<T> instance, Provider<T> fragmentProvider) {
    instance.presenter = (fragmentProvider.get());
  }
}
