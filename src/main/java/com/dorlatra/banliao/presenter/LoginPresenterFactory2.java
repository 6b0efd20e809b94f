package com.dorlatra.banliao.presenter;

public final class LoginPresenterFactory2 implements c.a.e_2 {
    private final c.g_2<LoginPresenter2> provider;

    @Override
    public Object b() {
        return createInstance();
    }

    public LoginPresenterFactory2(c.g_2<LoginPresenter2> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public LoginPresenter2 createInstance() {
        return c.a.j.a(provider, new LoginPresenter2());
    }

    public static c.a.e_2<LoginPresenter2> create(
            c.g_2<LoginPresenter2> provider) {
        return new LoginPresenterFactory2(provider);
    }
}
