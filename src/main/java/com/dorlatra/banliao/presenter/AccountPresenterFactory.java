/*
 * Dagger-style factory that builds an AccountPresenter with its no-argument constructor, then runs
 * the given members injector on it. The static create method is the entry point, and get delegates
 * to createInstance, so each call returns a new instance.
 */
package com.dorlatra.banliao.presenter;

public final class AccountPresenterFactory implements dagger.internal.Factory {
    private final dagger.MembersInjector<AccountPresenter> provider;

    @Override
    public Object get() {
        return createInstance();
    }

    public AccountPresenterFactory(dagger.MembersInjector<AccountPresenter> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public AccountPresenter createInstance() {
        return dagger.internal.MembersInjectors.injectMembers(provider, new AccountPresenter());
    }

    public static dagger.internal.Factory<AccountPresenter> create(
            dagger.MembersInjector<AccountPresenter> provider) {
        return new AccountPresenterFactory(provider);
    }
}
