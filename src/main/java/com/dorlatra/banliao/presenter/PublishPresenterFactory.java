/*
 * Dagger factory that builds PublishPresenter with its no-argument constructor and then runs the
 * supplied members injector on it; get and the static create both lead to createInstance.
 */
package com.dorlatra.banliao.presenter;

public final class PublishPresenterFactory implements dagger.internal.Factory {
    private final dagger.MembersInjector<PublishPresenter> provider;

    @Override
    public Object get() {
        return createInstance();
    }

    public PublishPresenterFactory(dagger.MembersInjector<PublishPresenter> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public PublishPresenter createInstance() {
        // Each call builds a fresh presenter, so instances are never shared.
        return dagger.internal.MembersInjectors.injectMembers(provider, new PublishPresenter());
    }

    public static dagger.internal.Factory<PublishPresenter> create(
            dagger.MembersInjector<PublishPresenter> provider) {
        return new PublishPresenterFactory(provider);
    }
}
