package com.dorlatra.banliao.presenter;

public final class LoginPresenterFactory2 implements dagger.internal.Factory {
    private final dagger.MembersInjector<LoginPresenter2> provider;

    @Override
    public Object get() {
        return createInstance();
    }

    public LoginPresenterFactory2(dagger.MembersInjector<LoginPresenter2> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public LoginPresenter2 createInstance() {
        return dagger.internal.MembersInjectors.injectMembers(provider, new LoginPresenter2());
    }

    public static dagger.internal.Factory<LoginPresenter2> create(
            dagger.MembersInjector<LoginPresenter2> provider) {
        return new LoginPresenterFactory2(provider);
    }
}
