package com.dorlatra.banliao.presenter;

public final class PublishPresenterFactory implements c.a.e_2 {
    private final c.g_2<PublishPresenter> provider;

    @Override
    public Object b() {
        return createInstance();
    }

    public PublishPresenterFactory(c.g_2<PublishPresenter> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public PublishPresenter createInstance() {
        return c.a.j.a(provider, new PublishPresenter());
    }

    public static c.a.e_2<PublishPresenter> create(
            c.g_2<PublishPresenter> provider) {
        return new PublishPresenterFactory(provider);
    }
}
