/*
 * Builds MediaUploadPresenter instances: create wraps a MembersInjector, and each get() constructs
 * a fresh presenter and returns it after that injector has been applied.
 */
package com.dorlatra.banliao.presenter;

public final class MediaUploadPresenterFactory implements dagger.internal.Factory {
	private final dagger.MembersInjector<MediaUploadPresenter> provider;
	
	public MediaUploadPresenterFactory(dagger.MembersInjector<MediaUploadPresenter> provider) {
		assert provider != null;
		this.provider = provider;
	}


	public MediaUploadPresenter get() {
		return dagger.internal.MembersInjectors.injectMembers(provider, new MediaUploadPresenter());
	}
	
	public static dagger.internal.Factory<MediaUploadPresenter> create(dagger.MembersInjector<MediaUploadPresenter> provider) {
		return new MediaUploadPresenterFactory(provider);
	}
}
